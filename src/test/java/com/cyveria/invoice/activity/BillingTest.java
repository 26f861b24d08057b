package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.billing.VipBillingActivity3;
import com.cyveria.invoice.billing.VipBillingActivityAddLimited;
import com.cyveria.invoice.billing.VipBillingActivitySecond;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.DrawerType;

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

    /** Settings, from the home screen's drawer row. */
    private static Activity openSettings(MainActivity main) {
        // the drawer's Settings row hands its tap to this callback (the closed drawer's list is not laid out here)
        main.onMenuClicked(DrawerType.SETTING);
        AppFlow.wait(500);
        return AppFlow.next(main);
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
        // closed, the paywall offers its limited prices: the yearly row's monthly figure is the offer's
        paywall.onBackPressed();
        AppFlow.settle();
        android.app.Dialog limit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("$14.99", ((TextView) limit.findViewById(id(paywall, "vip_limit_year_real_price"))).getText().toString());
        assertEquals("$1.24", ((TextView) limit.findViewById(id(paywall, "vip_limit_year_price"))).getText().toString());
    }

    /** A paywall's feature row (the report's locked "more", then "Tax") opens the feature page with the plans' prices. */
    @Test
    public void featureRowOpensFeaturePage() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "toolbar_right_btn1");
        Activity report = AppFlow.next(main);
        AppFlow.click(report, "report_client_more");
        Activity paywall = AppFlow.next(report);
        assertTrue(paywall instanceof VipBillingActivity3);
        AppFlow.click(paywall, "vip_tax");
        VipBillingActivitySecond feature = AppFlow.next(paywall);
        AppFlow.wait(2500);
        assertEquals("$29.99", feature.yearPriceText.getText().toString());
    }

    /** The store stand-in reports an owned, auto-renewing subscription of that product (set among the tests only). */
    static void ownSubscription(String number, String product) throws Exception {
        BillingClient.ownedPurchases.put(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"orderId\":\"GPA." + number + "\",\"productId\":\"" + product + "\",\"purchaseTime\":1,\"purchaseToken\":\"t" + number + "\","
                        + "\"purchaseState\":1,\"autoRenewing\":true}", "")));
    }

    /** A subscription the store reports (set among the tests) makes the user VIP: the gate opens. */
    @Test
    public void ownedSubscriptionOpensGate() throws Exception {
        ownSubscription("1", "vip_yearly");
        MainActivity main = AppFlow.startToMain();
        AppFlow.wait(1500);
        assertTrue(App.instance.isVip());
        assertTrue(createInvoicePastFreeCount(main) instanceof InvoiceInputActivity);
    }

    /** A subscriber sees the subscription in Settings and goes through the cancel reason and confirm screens. */
    @Test
    public void subscriptionListAndCancel() throws Exception {
        ownSubscription("2", "vip_monthly");
        MainActivity main = AppFlow.startToMain();
        AppFlow.wait(1500);
        Activity settings = openSettings(main);
        AppFlow.click(settings, "setting_subs_layout");
        Activity list = AppFlow.next(settings);
        AppFlow.wait(1500);
        assertEquals(View.VISIBLE, list.findViewById(id(list, "subs_cancel")).getVisibility());
        assertEquals(1, ((SubsListActivity) list).adapter.getItemCount());

        AppFlow.click(list, "subs_cancel");
        Activity reason = AppFlow.next(list);
        assertFalse(reason.findViewById(id(reason, "subs_cancel_reason_btn")).isEnabled());
        AppFlow.click(reason, "subs_cancel_reason_2");
        assertEquals("Not using it enough", text(reason, reason.getWindow().getDecorView(), "subs_cancel_reason_2_radiobtn").getText().toString());
        AppFlow.click(reason, "subs_cancel_reason_btn");
        Activity confirm = AppFlow.next(reason);
        AppFlow.click(confirm, "subs_cancel_confirm_cancel");
        Intent play = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertTrue(play.getDataString().contains("play.google.com/store/account/subscriptions"));
        assertTrue(confirm.isFinishing());
        assertTrue(reason.isFinishing());
    }

    /** Long-pressing the Settings translate row opens the billing debug screen with the store's answers. */
    @Test
    public void billingDebugScreen() {
        Activity settings = openSettings(AppFlow.startToMain());
        settings.findViewById(id(settings, "setting_translate_layout")).performLongClick();
        DebugShowActivity debug = AppFlow.next(settings);
        AppFlow.wait(500);
        assertTrue(debug.debugText1.getText().toString().contains("Code 0"));
        assertEquals(View.GONE, debug.loadingView.getVisibility());
    }
}
