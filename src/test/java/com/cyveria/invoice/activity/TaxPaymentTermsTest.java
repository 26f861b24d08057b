/*
 * Tests taxes, payment details, terms and signatures, reusing find, row, type and business from
 * ClientsItemsTest. manage() runs one add, edit and delete cycle on a Settings list screen. Its
 * stored function reads that list's texts from the repository for the current business id, so each
 * step is checked against storage. newInvoice() and pickNew() drive an invoice's pickers, where a
 * newly added entry comes checked and the toolbar's first button confirms it back to the invoice.
 * The signature test draws on the pad with synthetic touch events.
 */
package com.cyveria.invoice.activity;

import static com.cyveria.invoice.activity.ClientsItemsTest.business;
import static com.cyveria.invoice.activity.ClientsItemsTest.find;
import static com.cyveria.invoice.activity.ClientsItemsTest.row;
import static com.cyveria.invoice.activity.ClientsItemsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.fragment.InvoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.invoice.dao.InvoiceRepositoryHolder;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/** Taxes, payment details, terms and signatures, from Settings and for an invoice. */
@RunWith(RobolectricTestRunner.class)
public class TaxPaymentTermsTest {

    /** Home, then the drawer's Settings row. */
    static SettingActivity settings() {
        MainActivity main = AppFlow.startToMain();
        // Drawer row 3 is Settings; the helper clicks that row's "drawer_item" view.
        row((RecyclerView) find(main.getDrawerFragmentV2().requireView(), "drawer_recycle"), 3, "drawer_item");
        AppFlow.wait(400);
        return AppFlow.next(main);
    }

    /** Fills the input dialog shown last: its text, and its number field when one is given; then its ok. */
    static void fillDialog(String text, String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        type(root, "dialog_text", text);
        // A null number leaves the dialog's number field untouched, as for payment details and
        // terms, which have only text.
        if (number != null) {
            type(root, "dialog_input", number);
        }
        find(root, "dialog_ok").performClick();
        AppFlow.settle();
    }

    /** Adds, edits and deletes one entry on a Settings list screen; stored() reads the texts kept for the business. */
    static void manage(String layout, String number, Function<Long, List<String>> stored) {
        SettingActivity settings = settings();
        AppFlow.click(settings, layout);
        Activity list = AppFlow.next(settings);
        View root = list.getWindow().getDecorView();
        AppFlow.click(list, "input_invoice_item_new");
        fillDialog("First", number);
        // After one add, storage holds exactly "First".
        assertEquals(List.of("First"), stored.apply(business()));

        RecyclerView rows = (RecyclerView) find(root, "input_invoice_item_recyclerview");
        // Tapping the row's item view opens the same input dialog for editing, and the edit
        // replaces the entry rather than adding one.
        row(rows, 0, "terms_item");
        fillDialog("Second", number);
        assertEquals(List.of("Second"), stored.apply(business()));

        row(rows, 0, "terms_more");
        // the tax row's menu is a popup menu, the others' a popup window with delete and edit
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null result means the popup is a popup window with its own delete view. A ListView
        // result is a popup menu, where the item with id item_delete is clicked. Only one of the
        // two branches runs.
        ListView menu = menuList(popup);
        if (menu == null) {
            find(popup, "itemLinearLayoutDelete").performClick();
        }
        for (int i = 0; menu != null && i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.item_delete) {
                menu.performItemClick(null, i, i);
            }
        }
        AppFlow.settle();
        // The delete waits for a confirm dialog, and the short wait lets the removal reach both
        // storage and the list's adapter.
        AppFlow.confirmDialog();
        AppFlow.wait(100);
        assertTrue(stored.apply(business()).isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The list of a row's popup menu. */
    static ListView menuList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search that returns the first ListView found, or null when the tree has
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = menuList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** An unpaid user keeps one tax: the second "new" opens the paywall instead of the dialog. */
    @Test
    public void secondTaxNeedsVip() {
        SettingActivity settings = settings();
        AppFlow.click(settings, "setting_tax_layout");
        Activity list = AppFlow.next(settings);
        AppFlow.click(list, "input_invoice_item_new");
        fillDialog("VAT", "20");
        Dialog first = ShadowDialog.getLatestDialog();
        AppFlow.click(list, "input_invoice_item_new");
        // No new dialog opened, since the latest dialog is still the first one; a VIP billing
        // screen was started instead.
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName().contains("VipBilling"));
    }

    @Test
    public void taxFromSettings() {
        // The tax gets the rate 8 in the dialog's number field; only the names are compared.
        manage("setting_tax_layout", "8", b -> {
            List<String> names = new ArrayList<>();
            InvoiceRepositoryHolder.getInstance().repository.getAllTax(b).forEach(t -> names.add(t.getName()));
            return names;
        });
    }

    @Test
    public void paymentFromSettings() {
        manage("setting_payment_layout", null, b -> {
            List<String> names = new ArrayList<>();
            InvoiceRepositoryHolder.getInstance().repository.getAllPayment(b).forEach(p -> names.add(p.getDetail()));
            return names;
        });
    }

    @Test
    public void termsFromSettings() {
        manage("setting_condition_layout", null, b -> {
            List<String> names = new ArrayList<>();
            InvoiceRepositoryHolder.getInstance().repository.getAllTerms(b).forEach(t -> names.add(t.getContent()));
            return names;
        });
    }

    /** A new invoice from the invoice tab. */
    static InvoiceInputActivity newInvoice() {
        MainActivity main = AppFlow.startToMain();
        AppFlow.click(main, "group_1");
        // The invoice tab is selected first, so the floating button tapped belongs to the visible
        // InvoiceFragment.
        ClientsItemsTest.tap(ClientsItemsTest.shown(main, InvoiceFragment.class).requireView(), "fab_btn");
        return AppFlow.next(main);
    }

    /** Opens a picker from the invoice, adds a new entry there (it comes checked) and confirms it for the invoice. */
    static void pickNew(InvoiceInputActivity invoice, String button, String text, String number) {
        AppFlow.click(invoice, button);
        Activity picker = AppFlow.next(invoice);
        AppFlow.click(picker, "input_invoice_item_new");
        fillDialog(text, number);
        // finishTo() hands the picker's result back to the invoice, which is what updates
        // currentInvoice.
        AppFlow.click(picker, "toolbar_right_btn1");
        AppFlow.finishTo(invoice, picker);
    }

    /** A new invoice gets a line item, then a new tax, payment detail and term from its pickers; its total shows the tax. */
    @Test
    public void pickTaxPaymentTermsForInvoice() {
        InvoiceInputActivity invoice = newInvoice();
        AppFlow.click(invoice, "input_invoice_items_add");
        Activity picker = AppFlow.next(invoice);
        // The item picker has no saved items, so it opens the item form at once, as the next
        // activity after the picker.
        Activity line = AppFlow.next(picker); // with no saved items the item form opens at once
        AppFlow.type(line, "input_invoice_items_name_edit", "Paint");
        AppFlow.type(line, "input_invoice_items_price_edit", "50");
        AppFlow.type(line, "input_invoice_items_qty_edit", "2");
        AppFlow.click(line, "toolbar_right_btn1");
        AppFlow.finishTo(picker, line);
        AppFlow.finishTo(invoice, picker);
        // 50 × 2 = 100 before any tax.
        assertEquals(100.0, Double.parseDouble(invoice.currentInvoice.getTotal()), 0.001);

        pickNew(invoice, "input_invoice_tax", "VAT", "10");
        // VAT at 10 of 100 adds 10, so the total is 110 and the tax total is 10.
        assertEquals(110.0, Double.parseDouble(invoice.currentInvoice.getTotal()), 0.001);
        assertEquals(10.0, Double.parseDouble(invoice.currentInvoice.getTaxTotalValue()), 0.001);
        assertTrue(invoice.currentInvoice.getTaxInfo().contains("VAT"));

        pickNew(invoice, "input_invoice_payment", "IBAN DE00 1234", null);
        assertTrue(invoice.currentInvoice.getPaymentInfo().contains("IBAN DE00 1234"));
        pickNew(invoice, "input_invoice_terms", "Pay within 14 days", null);
        assertTrue(invoice.currentInvoice.getTermsInfo().contains("Pay within 14 days"));
    }

    /** A signature drawn on the pad from the invoice's signature picker is saved, listed, picked and set on the invoice. */
    @Test
    public void drawSignatureAndPickForInvoice() {
        InvoiceInputActivity invoice = newInvoice();
        AppFlow.click(invoice, "input_invoice_signature");
        Activity picker = AppFlow.next(invoice);
        AppFlow.click(picker, "input_invoice_item_new");
        // The new-signature dialog's first action opens the drawing pad.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_action1").performClick();
        AppFlow.settle();
        SignatureActivity pad = AppFlow.next(picker);
        long t = SystemClock.uptimeMillis();
        // Down, move and up with rising event times draw one stroke from (20, 20) to (200, 60),
        // which makes the pad non-empty.
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 60, 0));
        assertFalse(pad.signaturePad.isEmpty());
        AppFlow.click(pad, "toolbar_right_btn2");
        AppFlow.finishTo(picker, pad);
        String uri = Shadows.shadowOf(pad).getResultIntent().getData().toString();
        // The saved signature's URI comes back as the pad's result data, and storage holds exactly
        // that one URI.
        assertEquals(List.of(uri), signatures());

        AppFlow.click(picker, "toolbar_right_btn1");
        AppFlow.finishTo(invoice, picker);
        assertEquals(uri, invoice.currentInvoice.getSignature());
    }

    /**
     * URIs of the signatures stored for the current business, in repository order.
     */
    static List<String> signatures() {
        List<String> uris = new ArrayList<>();
        InvoiceRepositoryHolder.getInstance().repository.getAllSignature(business()).forEach(s -> uris.add(s.getUri()));
        return uris;
    }
}
