/*
 * Tests the Settings screen, opened from the fourth row of the home screen's drawer by
 * openSettings(), which also keeps the home activity in main. Later steps in a test use main to
 * start a new invoice and see the settings take effect. Views are looked up by resource name
 * through id() and text(). row(), checked() and choose() act on the RecyclerView of whichever list
 * dialog was shown last, so each must follow the click that opened that dialog. The tests cover
 * currency, date, number and due-term formats, the support rows, the shortcut rows, the privacy
 * link and the five-star prompt after a first save.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputAddPaymentActivity;
import com.cyveria.invoice.activity.input.InputAddSignatureActivity;
import com.cyveria.invoice.activity.input.InputAddTaxActivity;
import com.cyveria.invoice.activity.input.InputAddTermsActivity;
import com.cyveria.invoice.activity.input.InputBusinessInfoActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.model.CurrencyData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * getIdentifier() returns 0 for an unknown name, and a lookup by 0 finds no view, so a
     * misspelt id fails at the caller.
     */
    private static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
    }

    /** Home, then the drawer's Settings row (the fourth). */
    private MainActivity main;

    /**
     * Sets main as a side effect; tests that later call InvoiceJobsTest.newInvoice(main) depend on
     * openSettings() having run first.
     */
    private SettingActivity openSettings() {
        main = AppFlow.startToMain();
        main.getDrawerLayout().openDrawer(GravityCompat.START);
        AppFlow.settle();
        RecyclerView drawer = main.getDrawerFragmentV2().getView().findViewById(id(main, "drawer_recycle"));
        // findViewHolderForAdapterPosition() returns null for a row that is not laid out.
        // Scrolling and settling first makes row 3 bound before it is clicked.
        drawer.scrollToPosition(3);
        AppFlow.settle();
        drawer.findViewHolderForAdapterPosition(3).itemView.findViewById(id(main, "drawer_item")).performClick();
        // The Settings activity is read as the next started activity only after this wait.
        AppFlow.wait(400);
        return AppFlow.next(main);
    }

    /** That row of the list dialog shown last, scrolled into view. */
    private static View row(Activity activity, int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(id(activity, "dialog_rv"));
        // Scrolled and settled for the same reason as the drawer: far rows, such as 14 in the
        // due-term list, have no view holder until they are on screen.
        list.scrollToPosition(position);
        AppFlow.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(Activity activity, int position) {
        // A row counts as checked when its check mark view is visible; no checked state is read
        // from the adapter.
        return row(activity, position).findViewById(id(activity, "input_type_check")).getVisibility() == View.VISIBLE;
    }

    /** Picks a row of the list dialog shown last and saves. */
    private static void choose(Activity activity, int position) {
        row(activity, position).performClick();
        AppFlow.settle();
        // The choice is saved only by the dialog's ok, so a row click alone changes nothing
        // stored.
        AppFlow.dialogClick(activity, "dialog_ok", -1);
    }

    /** Currency and date format changed in Settings show on a new invoice; the paid-stamp row flips its switch and preference. */
    @Test
    public void currencyNumberAndDateFormatOnNewInvoice() {
        SettingActivity settings = openSettings();
        int euro = InvoiceJobsTest.currencyIndex("EUR");
        AppFlow.click(settings, "setting_currency_layout");
        // The currency's position comes from InvoiceJobsTest.currencyIndex, and the same index
        // into InvoiceManager's currencyList gives the symbol for the expected hint "EUR " +
        // symbol.
        choose(settings, euro);
        String symbol = ((CurrencyData) InvoiceManager.getInstance().currencyList.get(euro)).currenySymbol;
        assertEquals("EUR " + symbol, text(settings, "currency_tv_hint"));

        AppFlow.click(settings, "setting_date_format_layout");
        choose(settings, 5);
        // Format 5 shows its sample as this year followed by "/12/31".
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "/12/31", text(settings, "date_format_tv_hint"));

        // The sample is read before the change, so the check only needs the hint to differ once
        // format 2 is saved.
        String sample = text(settings, "number_format_tv_hint");
        AppFlow.click(settings, "setting_number_format_layout");
        choose(settings, 2);
        assertEquals(2, InvoiceManager.getInstance().getPrimaryBusiness().getNumFormat());
        assertTrue(sample, !sample.equals(text(settings, "number_format_tv_hint")));

        boolean paid = App.instance.preferences.getTemplateShowPaid();
        AppFlow.click(settings, "setting_paid_layout");
        // The paid-stamp row toggles on a single click, with no dialog, so the preference is
        // simply inverted.
        assertEquals(!paid, App.instance.preferences.getTemplateShowPaid());

        // a new invoice, from the home screen's create button
        InvoiceInputActivity invoice = InvoiceJobsTest.newInvoice(main);
        assertEquals("EUR " + symbol, text(invoice, "input_invoice_currency_text"));
        long due = InvoiceManager.getInstance().getInvoice().getDueDate();
        // The due date is compared with yyyy/MM/dd, the pattern picked above as format 5, and
        // endsWith() allows a label before it.
        assertTrue(text(invoice, "input_invoice_due_date").endsWith(DateFormat.format("yyyy/MM/dd", due).toString()));
    }

    /** Feedback starts an e-mail to the support address; "share the app" sends the store link; "rate us" opens the store, its "Later" only closes it, its "Done" closes it with thanks; "help translate" writes an e-mail. */
    @Test
    public void supportRows() {
        SettingActivity settings = openSettings();
        AppFlow.click(settings, "setting_feedback_layout");
        Intent mail = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The feedback mail is addressed to exactly one recipient.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        AppFlow.click(settings, "setting_share_layout");
        // Sharing first asks for confirmation; only after it is the chooser started, with the
        // share intent inside EXTRA_INTENT.
        AppFlow.confirmDialog();
        Intent chooser = Shadows.shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + settings.getPackageName()));

        AppFlow.click(settings, "setting_rate_us_layout");
        // "Later" closes the dialog and shows no toast, so the latest toast text stays null.
        ShadowDialog.getLatestDialog().findViewById(id(settings, "dialog_cancel")).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppFlow.click(settings, "setting_rate_us_layout");
        ShadowDialog.getLatestDialog().findViewById(id(settings, "dialog_done")).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(settings.getString(R.string.toast_feedback_done), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppFlow.click(settings, "setting_rate_us_layout");
        // The third opening of the dialog checks "rate", which starts a market URI for this
        // package.
        ShadowDialog.getLatestDialog().findViewById(id(settings, "dialog_rate")).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(),
                Shadows.shadowOf(settings).getNextStartedActivity().getDataString());

        AppFlow.click(settings, "setting_translate_layout");
        HelpTranslateActivity translate = AppFlow.next(settings);
        AppFlow.click(translate, "translate_want_btn");
        assertEquals(Intent.ACTION_SEND, Shadows.shadowOf(translate).getNextStartedActivity().getAction());
    }

    /**
     * Due terms: "30 days" is saved and checked when the dialog opens again; "Due tomorrow" (a label slot,
     * stored as 1) replaces it there and is checked in turn; a new invoice is then due tomorrow.
     */
    @Test
    public void dueTermsOnNewInvoice() {
        SettingActivity settings = openSettings();
        AppFlow.click(settings, "setting_due_term_layout");
        // Row 14 of the due-term list reads "30 days".
        choose(settings, 14);
        assertEquals("30 days", text(settings, "due_term_tv_hint"));

        AppFlow.click(settings, "setting_due_term_layout");
        assertTrue(checked(settings, 14));
        // Picking row 2 clears row 14's mark, so only one row is checked at a time. The row's
        // label is "Due tomorrow" and its stored value is 1 day.
        row(settings, 2).performClick();
        AppFlow.settle();
        assertFalse(checked(settings, 14));
        AppFlow.dialogClick(settings, "dialog_ok", -1);
        assertEquals("Due tomorrow", text(settings, "due_term_tv_hint"));
        assertEquals(1, InvoiceManager.getInstance().getPrimaryBusiness().getDueDays());
        AppFlow.click(settings, "setting_due_term_layout");
        assertTrue(checked(settings, 2));
        // Cancel only closes the dialog; the one-day term saved before stays.
        AppFlow.dialogClick(settings, "dialog_cancel", -1);

        InvoiceInputActivity invoice = InvoiceJobsTest.newInvoice(main);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow is today plus one calendar day, formatted by InvoiceManager as the invoice
        // editor formats its due date.
        assertEquals("Due: " + InvoiceManager.getInstance().formatDate(tomorrow.getTimeInMillis()),
                text(invoice, "input_invoice_due_date"));
    }

    /** The shortcut rows open the business, tax, payment, terms and signature screens. */
    @Test
    public void shortcutRowsOpenTheirScreens() {
        SettingActivity settings = openSettings();
        // rows[i] is expected to open screens[i], so the two arrays must stay the same length and
        // in the same order.
        String[] rows = {"setting_business_layout", "setting_tax_layout", "setting_payment_layout",
                "setting_condition_layout", "setting_signature_layout"};
        Class<?>[] screens = {InputBusinessInfoActivity.class, InputAddTaxActivity.class, InputAddPaymentActivity.class,
                InputAddTermsActivity.class, InputAddSignatureActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppFlow.click(settings, rows[i]);
            assertEquals(screens[i], AppFlow.next(settings).getClass());
        }
    }

    /**
     * The privacy row opens the policy page. After the first saved invoice, coming back to its result screen
     * from the preview asks for five stars (counted, so it is asked once); its rate button opens the store.
     */
    @Test
    public void privacyPolicyAndFiveStarsAfterFirstSave() {
        SettingActivity settings = openSettings();
        AppFlow.click(settings, "setting_policy_layout");
        Intent policy = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString(), policy.getDataString().endsWith("/privacy-policy.html"));

        // A first invoice with one item is saved, which opens its result screen.
        InvoiceInputActivity input = InvoiceJobsTest.newInvoice(main);
        InvoiceJobsTest.addItem(input, "Design", "100", "1");
        AppFlow.click(input, "input_invoice_save");
        Activity result = AppFlow.next(input);
        AppFlow.click(result, "result_preview");
        AppFlow.next(result);
        // The preview is opened and the result screen is then paused and resumed. This stands in
        // for coming back to it, which is when the five-star dialog shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(result);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(result);
        AppFlow.settle();
        Dialog stars = ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.five_star_dialog_title_invoice), ((TextView) stars.findViewById(R.id.dialog_title)).getText().toString());
        // The show counter now reads 1, the count that keeps the prompt from being asked again.
        assertEquals(1, App.instance.preferences.getFivestarShowTimes());
        stars.findViewById(id(result, "dialog_rate")).performClick();
        assertEquals("market://details?id=" + result.getPackageName(),
                Shadows.shadowOf(result).getNextStartedActivity().getDataString());
    }
}
