package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.billing.VipBillingActivityAddLimited;
import com.cyveria.invoice.fragment.InvoiceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

import app.billing.VipBillingHelper;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void unpaid() {
        BillingClient.ownedPurchases.clear();
    }

    /** The home screen's "new invoice" button, as the user taps it, once the free invoices are used up. */
    private static Activity createInvoicePastFreeCount(MainActivity main) {
        App.instance.preferences.setInvoiceTimes(VipBillingHelper.getVipStyle());
        // the template chosen in the first start's guide opened the invoice editor: the user is back home
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
        }
        InvoiceFragment fragment = (InvoiceFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InvoiceFragment).findFirst().get();
        fragment.getView().findViewById(id(main, "fab_btn")).performClick();
        AppFlow.settle();
        return AppFlow.next(main);
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static TextView text(Activity activity, View root, String name) {
        return root.findViewById(id(activity, name));
    }

    /** Gate, paywall with the store's prices, a purchase that ends unpaid: the gate stays closed. */
    @Test
    public void gateOpensPaywallAndPurchaseEndsUnpaid() {
        MainActivity main = AppFlow.startToMain();
        Activity paywall = createInvoicePastFreeCount(main);
        assertTrue(paywall instanceof VipBillingActivityAddLimited);
        AppFlow.wait(2500);
        View sku = paywall.findViewById(id(paywall, "vip_sku1"));
        assertEquals("$2.49", text(paywall, sku, "vip_month_realprice1").getText().toString());
        assertEquals("$29.99", text(paywall, sku, "vip_year_realprice1").getText().toString());
        assertEquals("$59.99", text(paywall, sku, "vip_all_price1").getText().toString());

        AppFlow.click(paywall, "vip_year1");
        AppFlow.click(paywall, "vip_btn");
        AppFlow.wait(500);
        assertFalse(App.instance.isVip());
        assertTrue(paywall.findViewById(id(paywall, "vip_btn")).isEnabled());

        assertTrue(createInvoicePastFreeCount(main) instanceof VipBillingActivityAddLimited);
    }

    /** A subscription the store reports (set among the tests) makes the user VIP: the gate opens. */
    @Test
    public void ownedSubscriptionOpensGate() throws Exception {
        BillingClient.ownedPurchases.put(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"vip_yearly\",\"purchaseTime\":1,\"purchaseToken\":\"t1\","
                        + "\"purchaseState\":1,\"autoRenewing\":true}", "")));
        MainActivity main = AppFlow.startToMain();
        AppFlow.wait(1500);
        assertTrue(App.instance.isVip());
        assertTrue(createInvoicePastFreeCount(main) instanceof InvoiceInputActivity);
    }
}
