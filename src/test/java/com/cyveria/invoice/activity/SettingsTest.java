package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.model.CurrencyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
    }

    /** Home, then the drawer's Settings row (the fourth). */
    private MainActivity main;

    private SettingActivity openSettings() {
        main = AppFlow.startToMain();
        main.getDrawerLayout().openDrawer(GravityCompat.START);
        AppFlow.settle();
        RecyclerView drawer = main.getDrawerFragmentV2().getView().findViewById(id(main, "drawer_recycle"));
        drawer.scrollToPosition(3);
        AppFlow.settle();
        drawer.findViewHolderForAdapterPosition(3).itemView.findViewById(id(main, "drawer_item")).performClick();
        AppFlow.wait(400);
        return AppFlow.next(main);
    }

    /** Picks a row of the list dialog shown last and saves. */
    private static void choose(Activity activity, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(id(activity, "dialog_rv"));
        list.scrollToPosition(position);
        AppFlow.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        dialog.findViewById(id(activity, "dialog_ok")).performClick();
        AppFlow.settle();
    }

    /** Currency and date format changed in Settings show on a new invoice; the paid-stamp row flips its switch and preference. */
    @Test
    public void currencyNumberAndDateFormatOnNewInvoice() {
        SettingActivity settings = openSettings();
        int euro = 0;
        while (!"EUR".equals(((CurrencyData) InvoiceManager.getInstance().currencyList.get(euro)).currenyCode)) {
            euro++;
        }
        AppFlow.click(settings, "setting_currency_layout");
        choose(settings, euro);
        String symbol = ((CurrencyData) InvoiceManager.getInstance().currencyList.get(euro)).currenySymbol;
        assertEquals("EUR " + symbol, text(settings, "currency_tv_hint"));

        AppFlow.click(settings, "setting_date_format_layout");
        choose(settings, 5);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "/12/31", text(settings, "date_format_tv_hint"));

        String sample = text(settings, "number_format_tv_hint");
        AppFlow.click(settings, "setting_number_format_layout");
        choose(settings, 2);
        assertEquals(2, InvoiceManager.getInstance().getPrimaryBusiness().getNumFormat());
        assertTrue(sample, !sample.equals(text(settings, "number_format_tv_hint")));

        boolean paid = App.instance.preferences.getTemplateShowPaid();
        AppFlow.click(settings, "setting_paid_layout");
        assertEquals(!paid, App.instance.preferences.getTemplateShowPaid());

        // a new invoice, from the home screen's create button
        AppFlow.click(main, "fab_btn");
        InvoiceInputActivity invoice = AppFlow.next(main);
        assertEquals("EUR " + symbol, text(invoice, "input_invoice_currency_text"));
        long due = InvoiceManager.getInstance().getInvoice().getDueDate();
        assertTrue(text(invoice, "input_invoice_due_date").endsWith(DateFormat.format("yyyy/MM/dd", due).toString()));
    }

    /** Feedback starts an e-mail to the support address; "share the app" sends the store link; "rate us" opens the store; "help translate" writes an e-mail. */
    @Test
    public void supportRows() {
        SettingActivity settings = openSettings();
        AppFlow.click(settings, "setting_feedback_layout");
        Intent mail = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        AppFlow.click(settings, "setting_share_layout");
        AppFlow.confirmDialog();
        Intent chooser = Shadows.shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + settings.getPackageName()));

        AppFlow.click(settings, "setting_rate_us_layout");
        ShadowDialog.getLatestDialog().findViewById(id(settings, "dialog_rate")).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getDataString());

        AppFlow.click(settings, "setting_translate_layout");
        HelpTranslateActivity translate = AppFlow.next(settings);
        AppFlow.click(translate, "translate_want_btn");
        assertEquals(Intent.ACTION_SEND, Shadows.shadowOf(translate).getNextStartedActivity().getAction());
    }
}
