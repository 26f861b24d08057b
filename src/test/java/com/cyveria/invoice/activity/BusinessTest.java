package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputBusinessInfoActivity;
import com.cyveria.invoice.activity.input.InputLogoActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    private static View view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    /** Clicks a view of the drawer the home screen shows (V2). */
    private static void clickDrawer(MainActivity main, String idName) {
        main.getDrawerFragmentV2().getView().findViewById(
                main.getResources().getIdentifier(idName, "id", main.getPackageName())).performClick();
        AppFlow.settle();
    }

    private static String drawerText(MainActivity main, String idName) {
        return ((TextView) main.getDrawerFragmentV2().getView().findViewById(
                main.getResources().getIdentifier(idName, "id", main.getPackageName()))).getText().toString();
    }

    /** Fills the business form from the drawer header, saves it, and hands the result back to the drawer. */
    private static void nameBusiness(MainActivity main, String header, String name) {
        clickDrawer(main, header);
        InputBusinessInfoActivity info = AppFlow.next(main);
        AppFlow.type(info, "input_invoice_business_name_edit", name);
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(main, info);
    }

    /** Edited in the drawer header, with a template logo that the sheet then deletes: the header and a new invoice show the business; a bad e-mail or an empty name keeps the form open. */
    @Test
    public void editedBusinessInDrawerAndOnNewInvoice() {
        MainActivity main = AppFlow.startToMain();
        clickDrawer(main, "drawer_business_name");
        InputBusinessInfoActivity info = AppFlow.next(main);
        AppFlow.type(info, "input_invoice_business_name_edit", "");
        AppFlow.type(info, "input_invoice_business_email_edit", "not-an-email");
        AppFlow.click(info, "toolbar_right_btn1");
        assertFalse(info.isFinishing());
        assertEquals(info.nameEdit.getText().toString(), View.VISIBLE, info.nameErrorGroup.getVisibility());
        assertEquals(View.VISIBLE, info.emailErrorGroup.getVisibility());

        AppFlow.type(info, "input_invoice_business_name_edit", "Acme Ltd");
        AppFlow.type(info, "input_invoice_business_email_edit", "office@acme.example");
        AppFlow.type(info, "input_invoice_business_address_edit1", "1 Main Street");
        // a logo from the template list: the form's logo, the sheet's first action, the first logo, save
        AppFlow.click(info, "input_invoice_business_logo");
        ShadowDialog.getLatestDialog().findViewById(
                info.getResources().getIdentifier("dialog_action1", "id", info.getPackageName())).performClick();
        AppFlow.settle();
        InputLogoActivity logo = AppFlow.next(info);
        RecyclerView logos = (RecyclerView) view(logo, "logo_rv");
        logos.findViewHolderForAdapterPosition(0).itemView.findViewById(
                logo.getResources().getIdentifier("logo_page", "id", logo.getPackageName())).performClick();
        AppFlow.click(logo, "toolbar_right_btn1");
        AppFlow.finishTo(info, logo);
        assertTrue(info.business.getLogo(), info.business.getLogo().endsWith("logo_10001.png"));
        // reopened, the list marks the business's logo
        AppFlow.click(info, "input_invoice_business_logo");
        ShadowDialog.getLatestDialog().findViewById(
                info.getResources().getIdentifier("dialog_action1", "id", info.getPackageName())).performClick();
        logo = AppFlow.next(info);
        assertEquals(View.VISIBLE, ((RecyclerView) view(logo, "logo_rv")).findViewHolderForAdapterPosition(0).itemView.findViewById(
                logo.getResources().getIdentifier("logo_page_select", "id", logo.getPackageName())).getVisibility());
        // with a logo the sheet's delete row shows, and removes it
        AppFlow.click(info, "input_invoice_business_logo");
        View delete = ShadowDialog.getLatestDialog().findViewById(
                info.getResources().getIdentifier("dialog_action4", "id", info.getPackageName()));
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(null, info.business.getLogo());

        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(main, info);
        assertEquals("Acme Ltd", drawerText(main, "drawer_business_name"));

        InvoiceInputActivity invoice = InvoiceJobsTest.newInvoice(main);
        assertEquals("Acme Ltd", text(invoice, "input_invoice_business_name"));
        assertEquals("1 Main Street", text(invoice, "input_invoice_business_address1"));
    }

    /** A second business is added by a paid user; an unpaid user meets the paywall on adding and on switching to it. */
    @Test
    public void secondBusinessAndVipGateOnSwitching() {
        MainActivity main = AppFlow.startToMain();
        // with no name yet the "manage businesses" row opens the form
        nameBusiness(main, "drawer_add_business", "First");
        clickDrawer(main, "drawer_add_business");
        CompanyActivity company = AppFlow.next(main);
        RecyclerView list = (RecyclerView) view(company, "company_recyclerview");
        assertEquals(2, list.getAdapter().getItemCount());

        // adding: unpaid -> paywall
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(
                company.getResources().getIdentifier("company_item", "id", company.getPackageName())).performClick();
        AppFlow.settle();
        Intent paywall = Shadows.shadowOf(company).getNextStartedActivity();
        assertTrue(paywall.getComponent().getClassName(), paywall.getComponent().getClassName().contains("VipBilling"));

        App.instance.preferences.setSubsAlreadyBuy(true);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(
                company.getResources().getIdentifier("company_item", "id", company.getPackageName())).performClick();
        AppFlow.settle();
        InputBusinessInfoActivity info = AppFlow.next(company);
        int[] told = AppFlow.toldCount(list.getAdapter());
        AppFlow.type(info, "input_invoice_business_name_edit", "Second");
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(company, info);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, told[0]);
        assertEquals(2, InvoiceManager.getInstance().businesses.size());

        // switching to the (VIP) second business as an unpaid user: paywall, the screen stays
        App.instance.preferences.setSubsAlreadyBuy(false);
        AppFlow.settle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(
                company.getResources().getIdentifier("company_item", "id", company.getPackageName())).performClick();
        AppFlow.click(company, "toolbar_right_btn0");
        paywall = Shadows.shadowOf(company).getNextStartedActivity();
        assertTrue(paywall.getComponent().getClassName().contains("VipBilling"));
        assertFalse(company.isFinishing());
        assertEquals("First", InvoiceManager.getInstance().getPrimaryBusiness().getName());

        // paid: the switch goes through and the drawer header follows
        App.instance.preferences.setSubsAlreadyBuy(true);
        AppFlow.click(company, "toolbar_right_btn0");
        assertTrue(company.isFinishing());
        assertEquals("Second", InvoiceManager.getInstance().getPrimaryBusiness().getName());
        assertEquals("Second", drawerText(main, "drawer_business_name"));
    }
}
