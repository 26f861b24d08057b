/*
 * Drives the estimate screens end to end under Robolectric, reusing InvoiceJobsTest's helpers for
 * filling a document, adding items and attaching files. Each test starts at the home screen
 * through AppFlow.startToMain and opens a blank estimate with newEstimate. It then checks both the
 * Estimate rows read back through InvoiceRepositoryHolder and what the EstimateFragment's list
 * adapter shows. AppFlow.settle and AppFlow.wait are called before assertions so that queued UI
 * work has run before state is read.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Native graphics mode lets the email and print PDFs drawn in this class be read back as text by
 * AppFlow.pdfPages.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EstimateJobsTest {

    /**
     * An estimate with a client and two items is listed; its status changes to approved; made into an invoice, the
     * invoice, once saved, is listed with the estimate's client, items and total.
     */
    static EstimateInputActivity newEstimate(MainActivity main) {
        // Clicking "group_2" must bring an EstimateFragment into the main activity's fragments,
        // and the fab is then taken from that fragment's own view rather than from the activity.
        AppFlow.click(main, "group_2");
        View fab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cyveria.invoice.fragment.EstimateFragment) {
                fab = f.getView().findViewById(R.id.fab_btn);
            }
        }
        // If no EstimateFragment was found, fab is still null and this throws a
        // NullPointerException.
        fab.performClick();
        AppFlow.settle();
        return AppFlow.next(main);
    }

    @Test
    public void createEstimateChangeStatusAndMakeInvoice() throws java.io.IOException {
        MainActivity main = AppFlow.startToMain();
        EstimateInputActivity input = newEstimate(main);
        // fillDocument bills "Acme Ltd" with Design 100 × 2 and Hosting 50 × 1. No tax is added,
        // so the total checked below is 200 + 50 = 250.
        InvoiceJobsTest.fillDocument(input, "input_invoice");
        AppFlow.click(input, "input_invoice_save");
        // The result screen is kept because the status and export steps further down act on it.
        Activity result = AppFlow.next(input);
        assertEquals(EstimateResultActivity.class, result.getClass());

        List<Estimate> estimates = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
        assertEquals(1, estimates.size());
        Estimate estimate = estimates.get(0);
        assertEquals("Acme Ltd", estimate.getClientName());
        assertEquals(250.0, Double.parseDouble(estimate.getTotal()), 0.001);
        // The wait lets the estimate list pick up the saved row before its adapter count is read.
        AppFlow.wait(500);
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cyveria.invoice.fragment.EstimateFragment) {
                list = f.getView().findViewById(R.id.invoice_recyclerview);
            }
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // the card menu's "Send email" and "Print": their PDFs draw the estimate's items
        for (int action : new int[]{R.id.dialog_action2, R.id.dialog_action3}) {
            // Measuring and laying out the list on each round gives it a size, so
            // findViewHolderForAdapterPosition(0) returns a holder to long-click.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1800);
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            AppFlow.settle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(action).performClick();
            AppFlow.wait(500);
        }
        // This skips the other started activities until the ACTION_SEND one is found. If none
        // exists, getNextStartedActivity runs out and the getAction call fails.
        android.content.Intent email = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        while (!android.content.Intent.ACTION_SEND.equals(email.getAction())) {
            email = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        }
        // The emailed PDF is located in the cache directory by the last segment of its stream URI.
        // The printed one is taken from PrintSpooler.printed.
        java.io.File sent = new java.io.File(main.getCacheDir(), ((android.net.Uri) email.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getLastPathSegment());
        for (java.io.File pdf : new java.io.File[]{sent, tools.PrintSpooler.printed}) {
            String drawn = String.join("", AppFlow.pdfPages(pdf));
            assertTrue(pdf + "\n" + drawn, drawn.contains("Design") && drawn.contains("Hosting"));
        }

        // Picking row 1 of the status list and confirming must store status 2 on the estimate.
        AppFlow.click(result, "result_status");
        AppFlow.dialogClick(result, "dialog_rv", 1);
        AppFlow.dialogClick(result, "dialog_ok", -1);
        assertEquals(2, InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus().get(0).getStatus());

        // Export opens an invoice input screen prefilled from the estimate, and "(2)" shows that
        // both items were carried over.
        AppFlow.click(result, "result_export");
        InvoiceInputActivity invoiceInput = AppFlow.next(result);
        assertEquals("(2)", invoiceInput.itemsCountText.getText().toString());
        AppFlow.click(invoiceInput, "input_invoice_save");
        AppFlow.next(invoiceInput);
        List<Invoice> invoices = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
        assertEquals(1, invoices.size());
        Invoice invoice = invoices.get(0);
        assertEquals("Acme Ltd", invoice.getClientName());
        assertEquals(250.0, Double.parseDouble(invoice.getTotal()), 0.001);
        assertTrue(invoice.getItemsInfo().contains("Design") && invoice.getItemsInfo().contains("Hosting"));
        // Saving the exported invoice also flags the estimate through getMadeInvoice.
        assertTrue(InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus().get(0).getMadeInvoice());
    }

    /** The attachment dialog's gallery row picks an image that is copied and saved on the estimate. */
    @Test
    public void attachmentFromTheGalleryRow() throws java.io.IOException {
        MainActivity main = AppFlow.startToMain();
        // Permissions are granted first so that the gallery action starts the picker that attach
        // answers with getNextStartedActivityForResult.
        org.robolectric.Shadows.shadowOf(App.instance).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        EstimateInputActivity input = newEstimate(main);
        // attach writes three bytes to photo.jpg, answers with a FileProvider URI for it, and
        // returns the request code, which is 161 for the gallery row.
        assertEquals(161, InvoiceJobsTest.attach(input, R.id.dialog_action1, new java.io.File(input.getCacheDir(), "photo.jpg")));
        AppFlow.wait(500);
        String attached = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus().get(0).getAttachInfo();
        // The stored attachment text must name a copy under the app's files directory that keeps
        // the .jpg extension. The text itself is the failure message.
        assertTrue(attached, attached.contains("/files/") && attached.contains(".jpg"));
    }

    /**
     * The info screen renames the estimate; its result screen's "more" sheet duplicates it into the next number,
     * and the copy's sheet deletes the copy (stored as removed).
     */
    @Test
    public void infoDuplicateAndDelete() {
        MainActivity main = AppFlow.startToMain();
        EstimateInputActivity input = newEstimate(main);
        AppFlow.click(input, "input_invoice_info");
        Activity info = AppFlow.next(input);
        // The number is renamed to EST9, and the change is checked on the input screen's title
        // once the info screen has finished.
        AppFlow.type(info, "input_invoice_info_num_edit", "EST9");
        AppFlow.click(info, "toolbar_right_btn1");
        AppFlow.finishTo(input, info);
        assertEquals("EST9", ((android.widget.TextView) input.findViewById(R.id.input_invoice_info_title)).getText().toString());
        InvoiceJobsTest.addItem(input, "Design", "100", "1");
        AppFlow.click(input, "input_invoice_save");
        Activity result = AppFlow.next(input);
        AppFlow.wait(500);
        RecyclerView.Adapter<?> list = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cyveria.invoice.fragment.EstimateFragment) {
                list = ((RecyclerView) f.getView().findViewById(R.id.invoice_recyclerview)).getAdapter();
            }
        }
        // told is read again after the copy is saved, and by then told[0] must be 2.
        int[] told = AppFlow.toldCount(list);

        AppFlow.click(result, "result_more");
        // Action 3 of the result screen's more sheet opens the duplicate on a new estimate input
        // screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action3).performClick();
        AppFlow.settle();
        EstimateInputActivity copy = AppFlow.next(result);
        AppFlow.click(copy, "input_invoice_save");
        Activity copyResult = AppFlow.next(copy);
        List<Estimate> estimates = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
        assertEquals(2, estimates.size());
        // The copy must carry exactly the same items text as the original.
        assertEquals(estimates.get(0).getItemsInfo(), estimates.get(1).getItemsInfo());
        // the home list is told of both rows and no more
        AppFlow.wait(500);
        assertEquals(2, list.getItemCount());
        assertEquals(2, told[0]);

        AppFlow.click(copyResult, "result_more");
        // Action 4 of the copy's sheet deletes it, after confirmation.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action4).performClick();
        AppFlow.confirmDialog();
        AppFlow.wait(500);
        estimates = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
        // The copy is listed first and is numbered EST10, one past the renamed EST9. It is stored
        // as -1 (removed), while the original keeps status 1.
        assertEquals("EST10", estimates.get(0).getName());
        assertEquals(-1, estimates.get(0).getStatus());
        assertEquals(1, estimates.get(1).getStatus());
    }
}
