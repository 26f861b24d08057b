package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import app.billing.VipBillingHelper;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import app.invoice.dao.InvoiceRepositoryHolder;
import com.cyveria.invoice.model.Invoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /** Adds a line item through the items picker: the first opens the form at once, later ones by "new". */
    static void addItem(Activity input, String name, String price, String qty) {
        AppFlow.click(input, "input_invoice_items_add");
        Activity picker = AppFlow.next(input);
        Activity form;
        try {
            form = AppFlow.next(picker);
        } catch (AssertionError noFormYet) {
            AppFlow.click(picker, "input_invoice_items_new");
            form = AppFlow.next(picker);
        }
        AppFlow.type(form, "input_invoice_items_name_edit", name);
        AppFlow.type(form, "input_invoice_items_price_edit", price);
        AppFlow.type(form, "input_invoice_items_qty_edit", qty);
        AppFlow.click(form, "toolbar_right_btn1");
        AppFlow.finishTo(picker, form);
        AppFlow.finishTo(input, picker);
    }

    /** The position of that currency code in the currency list the dialogs show. */
    static int currencyIndex(String code) {
        int index = 0;
        while (!code.equals(((com.cyveria.invoice.model.CurrencyData) com.cyveria.invoice.InvoiceManager.getInstance().currencyList.get(index)).currenyCode)) {
            index++;
        }
        return index;
    }

    /** The home screen's add button: a new invoice's input screen. */
    static InvoiceInputActivity newInvoice(MainActivity main) {
        AppFlow.click(main, "fab_btn");
        return AppFlow.next(main);
    }

    /** Bills a new client, adds two items and a 10 % tax, the way a user does, on a document's input screen. */
    static void fillDocument(Activity input, String prefix) {
        AppFlow.click(input, prefix + "_client_info");
        Activity clients = AppFlow.next(input);
        Activity clientForm = AppFlow.next(clients);
        AppFlow.type(clientForm, "input_invoice_client_name_edit", "Acme Ltd");
        AppFlow.click(clientForm, "toolbar_right_btn1");
        AppFlow.finishTo(clients, clientForm);
        AppFlow.finishTo(input, clients);

        addItem(input, "Design", "100", "2");
        addItem(input, "Hosting", "50", "1");
    }

    static void addTax(Activity input) {
        AppFlow.click(input, "input_invoice_tax");
        Activity taxes = AppFlow.next(input);
        AppFlow.click(taxes, "input_invoice_item_new");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText("VAT");
        confirmInput(taxes, "10");
        AppFlow.click(taxes, "toolbar_right_btn1");
        AppFlow.finishTo(input, taxes);
    }

    /** Types the value into the input of the dialog shown last and confirms it. */
    static void confirmInput(Activity activity, String value) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_input).requestFocus();
        ((TextView) dialog.findViewById(R.id.dialog_input)).setText(value);
        AppFlow.dialogClick(activity, "dialog_ok", -1);
    }

    static List<Invoice> savedInvoices() {
        return InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
    }

    /** Marks the invoice on its result screen with row 0 unpaid, 1 paid or 2 partly paid (with that amount). */
    static void markStatus(Activity result, int row, String amount) {
        AppFlow.click(result, "result_status");
        AppFlow.dialogClick(result, "dialog_rv", row);
        if (amount != null) {
            confirmInput(result, amount);
        } else {
            AppFlow.dialogClick(result, "dialog_ok", -1);
        }
    }

    /**
     * Create: client, two items, a 10 % tax, a 10 % discount and shipping; save; the result screen opens and the home list shows it with its
     * total; then it is marked partly paid, and paid.
     */
    @Test
    public void createInvoiceSeeItListedAndMarkItPaid() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        fillDocument(input, "input_invoice");
        addTax(input);
        assertEquals("(2)", input.itemsCountText.getText().toString());
        assertEquals("$275.00", input.totalText.getText().toString());
        AppFlow.click(input, "input_invoice_discount");
        confirmInput(input, "10");
        AppFlow.click(input, "input_invoice_shipping");
        confirmInput(input, "20");
        // 10 % off 250, the tax on the 225 left, then the shipping
        assertEquals("$267.50", input.totalText.getText().toString());

        AppFlow.click(input, "input_invoice_save");
        Activity result = AppFlow.next(input);
        assertEquals(InvoiceResultActivity2.class, result.getClass());
        List<Invoice> saved = savedInvoices();
        assertEquals(1, saved.size());
        Invoice invoice = saved.get(0);
        assertEquals("Acme Ltd", invoice.getClientName());
        assertEquals(267.5, Double.parseDouble(invoice.getTotal()), 0.001);

        AppFlow.wait(500);
        RecyclerView list = main.findViewById(R.id.invoice_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invoice_total);
        assertTrue(row.getText().toString(), row.getText().toString().contains("267.50"));

        // the home screen's cards: due and overdue totals per currency; a partly paid invoice counts what is left
        assertEquals("[$267.50]", main.getInvoiceFragment().topCard1Adapter.pages.toString());
        assertEquals("[$0.00]", main.getInvoiceFragment().topCard2Adapter.pages.toString());
        markStatus(result, 2, "100");
        invoice = savedInvoices().get(0);
        assertEquals(3, invoice.getStatus());
        assertEquals("100", invoice.getPartlyTotal());
        AppFlow.wait(500);
        assertEquals("[$167.50]", main.getInvoiceFragment().topCard1Adapter.pages.toString());
        markStatus(result, 1, null);
        invoice = savedInvoices().get(0);
        assertEquals(2, invoice.getStatus());
        assertEquals(null, invoice.getPartlyTotal());
        // each change draws the page afresh: the page area holds the current page alone
        assertEquals(1, ((android.view.ViewGroup) result.findViewById(R.id.result_page)).getChildCount());

        // the home list's status tabs: a paid invoice is not unpaid, and is paid
        RecyclerView tabs = main.getInvoiceFragment().getView().findViewById(R.id.tag_recycler);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 4000, 200);
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_btn).performClick();
        AppFlow.wait(400);
        assertEquals(0, list.getAdapter().getItemCount());
        tabs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_btn).performClick();
        AppFlow.wait(400);
        assertEquals(1, list.getAdapter().getItemCount());

        // edit reopens it on the input screen
        AppFlow.click(result, "result_edit");
        InvoiceInputActivity edit = AppFlow.next(result);
        assertEquals("(2)", edit.itemsCountText.getText().toString());
        // deleted from its result screen: stored as removed (-1), the screen closes
        AppFlow.click(result, "result_delete");
        AppFlow.confirmDialog();
        AppFlow.wait(500);
        assertEquals(-1, savedInvoices().get(0).getStatus());
        assertTrue(result.isFinishing());
    }

    /** A line item without a name is refused on the invoice's item form: the form stays open with the name error. */
    @Test
    public void itemWithoutNameIsRefused() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        AppFlow.click(input, "input_invoice_items_add");
        Activity form = AppFlow.next(AppFlow.next(input));
        AppFlow.type(form, "input_invoice_items_price_edit", "10");
        AppFlow.click(form, "toolbar_right_btn1");
        assertTrue(!form.isFinishing());
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.input_invoice_items_name_error_group).getVisibility());
    }

    /** The card menu's "duplicate" opens a copy on the input screen; saved, it is a second invoice with the same total; search finds one. */
    @Test
    public void duplicateFromCardMenu() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        addItem(input, "Design", "100", "1");
        AppFlow.click(input, "input_invoice_save");
        AppFlow.next(input);
        AppFlow.wait(500);
        RecyclerView list = main.findViewById(R.id.invoice_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        int[] told = AppFlow.toldCount(list.getAdapter());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppFlow.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action5).performClick();
        AppFlow.settle();
        InvoiceInputActivity copy = AppFlow.next(main);
        AppFlow.click(copy, "input_invoice_save");
        List<Invoice> saved = savedInvoices();
        assertEquals(2, saved.size());
        assertEquals(saved.get(0).getTotal(), saved.get(1).getTotal());
        assertTrue(!saved.get(0).getName().equals(saved.get(1).getName()));

        // the toolbar's search keeps the invoices whose number matches
        AppFlow.wait(400);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, told[0]);
        android.view.View home = main.getInvoiceFragment().getView();
        home.findViewById(R.id.toolbar_right_btn0).performClick();
        AppFlow.settle();
        ((android.widget.EditText) home.findViewById(R.id.toolbar_edittext)).setText(saved.get(1).getName());
        AppFlow.wait(400);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Opens the date picker of that row and sets that day of 2026. */
    static void pickDate(Activity activity, String row, int month, int day) {
        AppFlow.click(activity, row);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2026, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.settle();
    }

    /**
     * The invoice info screen refuses an empty number and one that starts with a digit, showing its error; a
     * valid number, due terms from its list, create and due dates from their pickers, a PO and a header are saved onto the invoice; the next
     * invoice is numbered on from it, and may not take its number.
     */
    @Test
    public void invoiceInfoIsCheckedAndSaved() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        AppFlow.click(input, "input_invoice_info");
        com.cyveria.invoice.activity.input.InputInvoiceInfoActivity info = AppFlow.next(input);
        AppFlow.type(info, "input_invoice_info_num_edit", "");
        AppFlow.click(info, "toolbar_right_btn1");
        assertTrue(!info.isFinishing());
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.input_invoice_info_error_group).getVisibility());
        AppFlow.type(info, "input_invoice_info_num_edit", "12");
        AppFlow.click(info, "toolbar_right_btn1");
        assertTrue(!info.isFinishing());
        assertEquals("The number must not start with a digit and must end with one", info.errorText.getText().toString());
        AppFlow.type(info, "input_invoice_info_num_edit", "INV77");
        AppFlow.click(info, "input_invoice_info_due_terms_group");
        info.dueDateSpinner.popupWindow.performItemClick(14);
        AppFlow.settle();
        assertEquals("30 days", info.dueTermsText.getText().toString());
        // a new create date moves the due date with the terms; a due date picked by hand sets the terms
        pickDate(info, "input_invoice_info_create_group", 0, 10);
        assertEquals(com.cyveria.invoice.InvoiceManager.getInstance().formatDate(com.cyveria.invoice.InvoiceManager.toMillis(2026, 1, 9)),
                info.dueText.getText().toString());
        pickDate(info, "input_invoice_info_due_group", 1, 20);
        assertEquals("41 days", info.dueTermsText.getText().toString());
        AppFlow.type(info, "input_invoice_info_po_edit", "PO-9");
        AppFlow.type(info, "input_invoice_info_header_edit", "BILL");
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(input, info);
        assertEquals("INV77", input.nameText.getText().toString());
        assertTrue(input.poText.getText().toString().contains("PO-9"));

        AppFlow.click(input, "input_invoice_save");
        Invoice saved = savedInvoices().get(0);
        assertEquals("INV77", saved.getName());
        assertEquals(41, saved.getBusinessDueDays());
        assertEquals(com.cyveria.invoice.InvoiceManager.toMillis(2026, 0, 10), saved.getCreateDate());
        assertEquals(com.cyveria.invoice.InvoiceManager.toMillis(2026, 1, 20), saved.getDueDate());
        assertEquals("PO-9", saved.getPo());
        assertEquals("BILL", saved.getBusinessTableName());

        // the next invoice is numbered on from the edited number, and the number taken is refused
        AppFlow.wait(500);
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
        }
        InvoiceInputActivity next = newInvoice(main);
        assertEquals("INV78", next.nameText.getText().toString());
        AppFlow.click(next, "input_invoice_info");
        info = AppFlow.next(next);
        AppFlow.type(info, "input_invoice_info_num_edit", "INV77");
        AppFlow.click(info, "toolbar_right_btn1");
        assertTrue(!info.isFinishing());
        assertEquals(info.getString(R.string.input_rule_invoice_name_duplicate), info.errorText.getText().toString());
    }

    /**
     * The invoice card's menu: share sends the invoice's PDF through a chooser, e-mail sends it with the
     * client's address, print hands a print job to the print service; each counts as an export; delete removes the card.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cardMenuSharesEmailsAndPrints() throws java.io.IOException {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        fillDocument(input, "input_invoice");
        AppFlow.click(input, "input_invoice_save");
        AppFlow.next(input);
        AppFlow.wait(500);
        RecyclerView list = main.findViewById(R.id.invoice_recyclerview);
        String name = savedInvoices().get(0).getName();
        int[] actions = {R.id.dialog_action1, R.id.dialog_action3, R.id.dialog_action4};
        android.content.Intent[] sent = new android.content.Intent[3];
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
        }
        for (int i = 0; i < 3; i++) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1800);
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            AppFlow.settle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(actions[i]).performClick();
            AppFlow.wait(500);
            sent[i] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            // each PDF (share's, e-mail's, print's) holds every item
            java.io.File written = i == 2 ? tools.PrintSpooler.printed : new java.io.File(main.getCacheDir(), name + ".pdf");
            String drawn = String.join("", AppFlow.pdfPages(written));
            assertTrue(written + "\n" + drawn, drawn.contains("Design") && drawn.contains("Hosting"));
        }
        android.content.Intent share = sent[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        java.io.File pdf = new java.io.File(((android.net.Uri) share.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getPath());
        assertTrue(pdf.getName(), pdf.length() > 0);

        assertEquals(android.content.Intent.ACTION_SEND, sent[1].getAction());
        assertEquals(name + ".pdf", ((android.net.Uri) sent[1].getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getLastPathSegment());

        assertEquals(null, sent[2]);
        // the print service lays the document out on one page and has it written
        assertEquals(1, tools.PrintSpooler.printedPages);
        assertEquals("failed: No document laid out.", tools.PrintSpooler.writeAgain());
        assertEquals(3, savedInvoices().get(0).getExportTimes());

        // an unpaid user's fourth export of the invoice goes to the paywall
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppFlow.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action1).performClick();
        AppFlow.settle();
        assertTrue(AppFlow.next(main).getClass().getSimpleName().startsWith("VipBilling"));

        // delete, confirmed: the card leaves the list
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppFlow.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action2).performClick();
        AppFlow.confirmDialog();
        AppFlow.wait(500);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * An invoice left unsaved when the app went away is offered on the next start: "edit" reopens it with
     * its item on the input screen, and saved there it is an unpaid invoice.
     */
    @Test
    public void unsavedDraftIsRecovered() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        addItem(input, "Design", "100", "1");
        assertEquals(0, savedInvoices().get(0).getStatus());

        main = AppFlow.startToMain();
        AppFlow.confirmDialog();
        AppFlow.settle();
        InvoiceInputActivity recovered = AppFlow.next(main);
        assertEquals("(1)", recovered.itemsCountText.getText().toString());
        AppFlow.click(recovered, "input_invoice_save");
        List<Invoice> saved = savedInvoices();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getStatus());
        assertEquals(100.0, Double.parseDouble(saved.get(0).getTotal()), 0.001);
    }

    /** The invoice's "from" row edits the business: the invoice shows and saves the new name, and so does the business. */
    @Test
    public void businessEditedFromTheInvoice() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        AppFlow.click(input, "input_invoice_business_info");
        Activity business = AppFlow.next(input);
        AppFlow.type(business, "input_invoice_business_name_edit", "Acme Works");
        AppFlow.click(business, "toolbar_right_btn1");
        AppFlow.finishTo(input, business);
        AppFlow.wait(300);
        assertEquals("Acme Works", ((TextView) input.findViewById(R.id.input_invoice_business_name)).getText().toString());
        assertEquals("Acme Works", com.cyveria.invoice.InvoiceManager.getInstance().getPrimaryBusiness().getName());
        addItem(input, "Design", "100", "1");
        AppFlow.click(input, "input_invoice_save");
        assertEquals("Acme Works", savedInvoices().get(0).getBusinessName());
    }

    /** An invoice whose currency is changed on its input screen gets its own page of the home screen's due totals. */
    @Test
    public void eachCurrencyHasItsOwnTotal() {
        MainActivity main = AppFlow.startToMain();
        int euro = currencyIndex("EUR");
        for (String price : new String[]{"100", "50"}) {
            InvoiceInputActivity input = newInvoice(main);
            if (price.equals("50")) {
                AppFlow.click(input, "input_invoice_currency");
                RecyclerView currencies = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv);
                currencies.scrollToPosition(euro);
                AppFlow.settle();
                currencies.findViewHolderForAdapterPosition(euro).itemView.performClick();
                AppFlow.dialogClick(input, "dialog_ok", -1);
            }
            while (org.robolectric.Shadows.shadowOf(input).getNextStartedActivity() != null) {
            }
            addItem(input, "Design", price, "1");
            AppFlow.click(input, "input_invoice_save");
            AppFlow.next(input);
        }
        AppFlow.wait(500);
        assertEquals("[$100.00, \u20ac50.00]", main.getInvoiceFragment().topCard1Adapter.pages.toString());
    }

    /** Taps the attachment dialog's action, answers the picker it starts with that file, and returns the request code. */
    static int attach(Activity input, int action, java.io.File picked) throws java.io.IOException {
        AppFlow.click(input, "input_invoice_attachment_add");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(action).performClick();
        AppFlow.settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(input).getNextStartedActivityForResult();
        android.content.Intent data = null;
        if (started.requestCode == 160) {
            // the camera writes the photo where the app asked
            java.nio.file.Files.write(new java.io.File(input.getCacheDir(), ((InvoiceInputActivity) input).photoUri.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        } else {
            java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
            data = new android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(input,
                    "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider", picked));
        }
        org.robolectric.Shadows.shadowOf(input).receiveResult(started.intent, Activity.RESULT_OK, data);
        AppFlow.settle();
        return started.requestCode;
    }

    /** Attachments from the camera, the gallery and a file are copied into the app's files and saved on the invoice. */
    @Test
    public void attachmentsFromCameraGalleryAndFile() throws java.io.IOException {
        MainActivity main = AppFlow.startToMain();
        org.robolectric.Shadows.shadowOf(App.instance).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        InvoiceInputActivity input = newInvoice(main);
        assertEquals(160, attach(input, R.id.dialog_action2, null));
        assertEquals(161, attach(input, R.id.dialog_action1, new java.io.File(input.getCacheDir(), "photo.jpg")));
        assertEquals(163, attach(input, R.id.dialog_action3, new java.io.File(input.getCacheDir(), "terms.pdf")));

        List<com.cyveria.invoice.model.Attachment> attached = new com.google.gson.Gson().fromJson(savedInvoices().get(0).getAttachInfo(),
                new com.google.gson.reflect.TypeToken<List<com.cyveria.invoice.model.Attachment>>() { }.getType());
        assertEquals(3, attached.size());
        assertEquals(3, input.attachmentsAdapter.getItemCount());
        for (com.cyveria.invoice.model.Attachment a : attached) {
            java.io.File copy = new java.io.File(android.net.Uri.parse(a.getUri()).getPath());
            assertEquals(input.getFilesDir(), copy.getParentFile());
            assertEquals(3, copy.length());
        }
        assertTrue(attached.get(2).getUri(), attached.get(2).getUri().endsWith(".pdf"));
    }

    /** An unpaid user who has made the free number of invoices is sent to the paywall, not the input screen. */
    @Test
    public void freeInvoiceLimitSendsToPaywall() {
        MainActivity main = AppFlow.startToMain();
        App.instance.preferences.setInvoiceTimes(VipBillingHelper.getVipStyle());
        AppFlow.click(main, "fab_btn");
        Activity next = AppFlow.next(main);
        assertTrue(next.getClass().getName(), next.getClass().getSimpleName().startsWith("VipBilling"));
    }

    /**
     * With the remote flag RESULT0307 set, a save opens the first result screen, whose own status dialog
     * marks the invoice paid.
     */
    @Test
    public void firstResultScreenMarksPaid() {
        java.util.Map<String, Object> flags = new java.util.HashMap<>();
        flags.put("RESULT0307", 1L);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        try {
            createAndMarkPaid();
        } finally {
            flags.clear();
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        }
    }

    private void createAndMarkPaid() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = newInvoice(main);
        addItem(input, "Design", "100", "1");
        AppFlow.click(input, "input_invoice_save");
        Activity result = AppFlow.next(input);
        assertEquals(InvoiceResultActivity.class, result.getClass());
        markStatus(result, 1, null);
        assertEquals(2, savedInvoices().get(0).getStatus());
        assertEquals(1, ((android.view.ViewGroup) result.findViewById(R.id.result_page)).getChildCount());
    }
}
