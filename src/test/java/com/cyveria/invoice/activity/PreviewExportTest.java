/*
 * Robolectric tests that drive the invoice app's preview, export and template screens end to end
 * through the AppFlow helpers, then check what the screens wrote to the repository, to the PDF
 * files and to the intents they started. openInvoice sets the shared starting point: it inserts
 * one fixed invoice, reloads the home list and opens that card, so later checks can look the
 * invoice up again by its create time. The tests share the InvoiceManager singleton's current
 * invoice, the repository, App.instance.preferences and PrintSpooler.printed. For an unpaid user
 * three exports go through and the fourth starts the VipBilling screen; paid is set with
 * setSubsAlreadyBuy only after a three-second wait.
 */
package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.activity.input.InputTemplateActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ColorPresetAdapter;
import app.adapter.TemplateAdapter2;
import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;
import app.invoice.dao.InvoiceRepositoryHolder;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;
import tools.PrintSpooler;

/** Preview, PDF export and its VIP gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewExportTest {

    /** Home with one saved invoice, its card opened: the result screen. */
    static InvoiceResultActivity2 openInvoice() {
        // The home screen is reached first, so InvoiceManager can give a primary business for the
        // invoice built below.
        MainActivity main = AppFlow.startToMain();
        // The template invoice supplies the defaults, such as its template id; the fields set
        // after it are the ones the tests assert on.
        Invoice invoice = InvoiceManager.getInstance().buildTemplateInvoice();
        // The create time doubles as the invoice's id: every test reads the stored row back with
        // getInvoiceById(getCreateTime()).
        invoice.setCreateTime(System.currentTimeMillis());
        // The invoice is tied to the primary business through that business's create time.
        invoice.setBusinessId(InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime());
        // This name becomes the PDF file name, INV-7.pdf, that the export tests expect in the
        // cache directory.
        invoice.setName("INV-7");
        invoice.setBusinessName("Acme Tools");
        invoice.setClientName("Bob Client");
        Items item = new Items();
        item.setName("Hammer");
        item.setQuantity("2");
        item.setRate("10");
        item.setAmount("20");
        invoice.setItemsList(new ArrayList<>(Arrays.asList(item)));
        // Gson writes the item list into itemsInfo, so the stored row carries the item as JSON
        // alongside the in-memory list.
        invoice.setItemsInfo(new com.google.gson.Gson().toJson(invoice.getItemsList()));
        invoice.setSubtotal("20");
        // The total of 21.5 is expected to appear in the exported page as "21.50".
        invoice.setTotal("21.5");
        invoice.setStatus(1);
        // blockingGet waits for the insert to finish, so the reload started by the broadcast finds
        // the row.
        InvoiceRepositoryHolder.getInstance().repository.insertInvoice(invoice).blockingGet();
        // the home list reloads on the date-change broadcast, as after any saved invoice
        App.instance.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The wait gives the home list time to reload before its first child is read.
        AppFlow.wait(500);
        // Ids are looked up by name through getIdentifier; the list's first child is the card of
        // the single invoice inserted above.
        RecyclerView list = main.findViewById(main.getResources().getIdentifier("invoice_recyclerview", "id", main.getPackageName()));
        list.getChildAt(0).findViewById(main.getResources().getIdentifier("invoice_item", "id", main.getPackageName())).performClick();
        AppFlow.settle();
        // next returns the activity the home screen started from that click, which is the result
        // screen.
        return AppFlow.next(main);
    }

    /**
     * Home, an invoice, its preview, export: the PDF is written and its pages hold the business, client, items and
     * total; an unpaid user's fourth export meets the VIP gate.
     */
    @Test
    public void invoicePdfIsExportedFromPreviewAndTheFourthExportMeetsTheVipGate() throws Exception {
        // Storage and media permissions are granted up front, so the export is not held up by a
        // permission request.
        Shadows.shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvoiceResultActivity2 result = openInvoice();
        AppFlow.click(result, "result_preview");
        InvoicePreviewActivity preview = AppFlow.next(result);
        AppFlow.click(preview, "preview_export");

        // After the export the current invoice in InvoiceManager is the one shown; its export
        // count is checked in memory and in the stored row.
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        File pdf = new File(App.instance.getCacheDir(), "INV-7.pdf");
        int width = ScreenUtils.getScreenWidth();
        // Pages are built here at screen width for the same invoice and template, and their count
        // is what the exported file must match.
        List<ViewGroup> a4 = DataManager.getInstance().buildPages(preview, invoice, invoice.getBusinessTemplateId(), width, 0, false);
        int a4Pages = a4.size();
        // pdfPages gives one string of extracted text per PDF page.
        String[] exported = AppFlow.pdfPages(pdf);
        assertEquals(a4Pages, exported.length);
        // The stored row, not only the in-memory invoice, has to show the first export.
        assertEquals(1, InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime()).getExportTimes());
        // Clearing the queue of started activities means the later getNextStartedActivity calls
        // see only what the next exports start.
        Shadows.shadowOf(preview).clearNextStartedActivities();
        AppFlow.click(preview, "preview_export");
        AppFlow.click(preview, "preview_export");
        assertEquals(3, invoice.getExportTimes());
        // The second and third exports raise the count to 3 and start nothing, so no paywall has
        // opened yet.
        assertEquals(null, Shadows.shadowOf(preview).getNextStartedActivity());
        AppFlow.click(preview, "preview_export");
        // The fourth export leaves the count at 3; instead it starts the VipBilling screen.
        assertEquals(3, invoice.getExportTimes());
        Intent paywall = Shadows.shadowOf(preview).getNextStartedActivity();
        assertTrue(paywall.getComponent().getClassName(), paywall.getComponent().getClassName().contains("VipBilling"));
        // the one-item invoice's single A4 page draws its business, client, item and total
        assertEquals(1, a4Pages);
        for (String s : new String[]{"Acme Tools", "Bob Client", "Hammer", "Total", "21.50"}) {
            assertTrue(s + " in\n" + exported[0], exported[0].contains(s));
        }
        // a long invoice runs onto more A4 pages, each of its items on one of them, once
        ArrayList<Items> items = new ArrayList<>();
        // Forty items, Nail10 to Nail49, all with two-digit suffixes, so no name is a prefix of
        // another.
        for (int i = 10; i < 50; i++) {
            Items item = new Items();
            item.setName("Nail" + i);
            item.setQuantity("1");
            item.setRate("2");
            item.setAmount("2");
            items.add(item);
        }
        invoice.setItemsList(items);
        // createPdfFile writes a new file straight from the changed item list, without going
        // through the preview's export button.
        String[] pages = AppFlow.pdfPages(DataManager.getInstance().createPdfFile(preview, invoice, invoice.getBusinessTemplateId()));
        assertTrue(pages.length > 1);
        String text = String.join("", pages);
        for (int i = 10; i < 50; i++) {
            // With a limit of -1, split keeps trailing empty pieces, so pieces minus one is the
            // number of times the name occurs; "Nail10 a Nail10 " gives 3 pieces, that is 2
            // occurrences, and fails. The trailing space keeps one name from matching inside a
            // longer one.
            assertEquals("Nail" + i, 1, text.split("Nail" + i + " ", -1).length - 1);
        }
        // The totals follow the items, so they must sit on the last page.
        assertTrue(pages[pages.length - 1], pages[pages.length - 1].contains("Total"));
        // every template drawn as the PDF file draws the page, at the A4 height, in its own colour and restyled dark:
        // the number and the business name show against the page behind them
        for (int template : DataManager.getInstance().styles.keySet()) {
            // Each template is drawn twice: with no colour, so it uses its own, and with the given
            // colour.
            for (String colour : new String[]{null, "#1A237E"}) {
                invoice.setBusinessTemplateId(template);
                invoice.setBusinessThemeColor(colour);
                ViewGroup page = DataManager.getInstance().buildPages(preview, invoice, template, width, 0, false).get(0);
                // The height keeps the page's aspect at screen width; with a 595 x 841 page and a
                // width of 1080 it is 841*1080/595 = 1526 in integer division. Multiplying before
                // dividing keeps that precision.
                page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                        DataManager.getInstance().getPageHeight() * width / DataManager.getInstance().getPageWidth(), View.MeasureSpec.EXACTLY));
                // Layout uses the sizes from the page's layout params, not the measured sizes.
                page.layout(0, 0, page.getLayoutParams().width, page.getLayoutParams().height);
                Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(drawn));
                // Only the invoice number and the business name are checked on each page.
                for (int id : new int[]{R.id.invoice_no, R.id.invoice_from_name}) {
                    TextView shown = page.findViewById(id);
                    Rect at = new Rect();
                    shown.getDrawingRect(at);
                    // The text view's rectangle is moved into page coordinates, so it can index
                    // the bitmap of the whole page.
                    page.offsetDescendantRectToMyCoords(shown, at);
                    // The pixel just inside the view's right edge, at its vertical centre, must
                    // not equal the text colour, so the text stands out from what is drawn behind
                    // it.
                    assertTrue(template + " " + colour + ": " + shown.getText() + " in the colour of the page behind it",
                            drawn.getPixel(at.right - 1, at.centerY()) != shown.getCurrentTextColor());
                }
            }
        }
    }

    /**
     * Result screen, customise: a free template and a free preset colour picked and confirmed, saved; the invoice
     * keeps them and its preview opens on that template.
     */
    @Test
    public void chosenTemplateAndColourAreSavedAndUsedByThePreview() {
        InvoiceResultActivity2 result = openInvoice();
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        AppFlow.click(result, "result_custom");
        TemplateEditActivity edit = AppFlow.next(result);

        AppFlow.clickShown(edit, "custom_template");
        RecyclerView grid = (RecyclerView) AppFlow.shown(edit, "rv_back");
        TemplateAdapter2 templates = (TemplateAdapter2) grid.getAdapter();
        // The search walks the adapter's order to the first free template that is not already the
        // invoice's, so a saved change can be told apart from the default.
        int pick = 0;
        while (DataManager.getInstance().styles.get(templates.selectedItems.get(pick)).vip
                || templates.selectedItems.get(pick) == invoice.getBusinessTemplateId()) pick++;
        int template = templates.selectedItems.get(pick);
        // clickItem scrolls first, since a view holder exists only for a laid-out position.
        clickItem(grid, pick);
        AppFlow.clickShown(edit, "edit_action_check");

        AppFlow.clickShown(edit, "custom_discolor");
        RecyclerView strip = (RecyclerView) AppFlow.shown(edit, "rv_fore_pure");
        ColorPresetAdapter colours = (ColorPresetAdapter) strip.getAdapter();
        // The search starts at the second preset and stops at the first free one.
        int colour = 1;
        while (colours.colors.get(colour).vip) colour++;
        clickItem(strip, colour);
        AppFlow.clickShown(edit, "edit_action_check");
        // This toolbar button saves the edits and finishes the edit screen, as the next assertion
        // checks.
        AppFlow.clickShown(edit, "toolbar_right_btn0");
        assertTrue(edit.isFinishing());

        // Robolectric does not pass the result back by itself; receiveResult hands RESULT_OK to
        // the result screen as if it came from the edit screen.
        Shadows.shadowOf(result).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        AppFlow.settle();
        // The invoice is read back from the repository, so the check covers what was persisted.
        Invoice saved = InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime());
        assertEquals(template, saved.getBusinessTemplateId());
        assertEquals(colours.colors.get(colour).themeColor, saved.getBusinessThemeColor());
        AppFlow.click(result, "result_preview");
        InvoicePreviewActivity preview = AppFlow.next(result);
        // The preview opens on the saved template, not on the template it had before.
        assertEquals(template, preview.selectedTemplateId);
    }

    /**
     * The result screen's export dialog: print hands the print service a job whose document holds the invoice's
     * pages; e-mail and share hand on its PDF; each counts as an export, so the fourth (download) meets the VIP gate,
     * and as paid it is saved in Downloads under the name the dialog shows.
     */
    @Test
    public void exportDialogPrintsEmailsSharesAndDownloads() throws Exception {
        Shadows.shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvoiceResultActivity2 result = openInvoice();
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        // The client e-mail is set on the in-memory invoice before the dialog opens; the e-mail
        // intent takes its recipient from it.
        invoice.setClientEmail("bob@client.example");
        AppFlow.click(result, "result_export");
        // a tap inside the panel (which holds the buttons) leaves the dialog up
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.export_content);
        content.performClick();
        AppFlow.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && content.findViewById(R.id.export_print) != null);
        // Printing goes through PrintSpooler, whose printed field holds the job's document for the
        // checks below.
        AppFlow.dialogClick(result, "export_print", -1);
        // an A4 page (595 x 841 points) that holds the invoice
        try (org.apache.pdfbox.pdmodel.PDDocument printed = org.apache.pdfbox.Loader.loadPDF(PrintSpooler.printed)) {
            // The media box is read as width x height; float values print with a trailing ".0".
            assertEquals("595.0x841.0", printed.getPage(0).getMediaBox().getWidth() + "x" + printed.getPage(0).getMediaBox().getHeight());
        }
        assertTrue(String.join("", AppFlow.pdfPages(PrintSpooler.printed)).contains("Hammer"));
        // A print counts as the first export.
        assertEquals(1, invoice.getExportTimes());

        AppFlow.dialogClick(result, "export_send_email", -1);
        AppFlow.wait(500);
        Intent email = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The recipient comes from the client e-mail set above.
        assertEquals("bob@client.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT), email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Acme Tools"));
        assertEquals("INV-7.pdf", ((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        AppFlow.dialogClick(result, "export_share", -1);
        AppFlow.wait(500);
        // Sharing starts a chooser, and the chooser's EXTRA_INTENT carries the actual send intent
        // with the PDF.
        Intent share = Shadows.shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File pdf = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(App.instance.getCacheDir(), "INV-7.pdf"), pdf);
        assertEquals(1, AppFlow.pdfPages(pdf).length);
        // Print, e-mail and share make three exports in the stored row, so the download is the
        // fourth.
        assertEquals(3, InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime()).getExportTimes());

        AppFlow.dialogClick(result, "export_download", -1);
        assertTrue(Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName().contains("VipBilling"));
        // the home screen's store query (3 s after its start) has answered "unpaid" before paid is set
        AppFlow.wait(3000);
        App.instance.preferences.setSubsAlreadyBuy(true);
        // catchExport is set up before the download so that it captures the file the download
        // writes.
        File saved = BackupTest.catchExport();
        AppFlow.dialogClick(result, "export_download", -1);
        AppFlow.wait(500);
        String shownName = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.export_file_name)).getText().toString();
        List<ShadowContentResolver.InsertStatement> inserts = Shadows.shadowOf(App.instance.getContentResolver()).getInsertStatements();
        // The last MediaStore insert must carry the file name shown in the dialog as its display
        // name.
        assertEquals(shownName, inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(1, AppFlow.pdfPages(saved).length);
    }

    /**
     * A new estimate with an item, its preview: send e-mails its PDF and marks it sent; print and share hand on its
     * pages; a tapped page opens all its pages (PreviewAllActivity); a free template swiped to and confirmed is saved.
     */
    @Test
    public void estimatePreviewSendsPrintsSharesShowsAllAndAppliesATemplate() throws Exception {
        MainActivity main = AppFlow.startToMain();
        // The second tab opens the estimates; the add button of the EstimateFragment on it starts
        // a new estimate.
        AppFlow.click(main, "group_2");
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cyveria.invoice.fragment.EstimateFragment) f.getView().findViewById(R.id.fab_btn).performClick();
        }
        AppFlow.settle();
        EstimateInputActivity input = AppFlow.next(main);
        InvoiceJobsTest.addItem(input, "Hammer", "10", "2");
        AppFlow.click(input, "input_invoice_preview");
        EstimatePreviewActivity preview = AppFlow.next(input);
        // The estimate's name is the expected PDF file name for the send and share checks.
        String name = InvoiceManager.getInstance().getEstimate().getName();

        AppFlow.click(preview, "preview_send");
        AppFlow.wait(500);
        Intent email = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Estimate"));
        assertEquals(name + ".pdf", ((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // Sending marks the first stored estimate with status 1.
        assertEquals(1, InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus().get(0).getStatus());
        AppFlow.click(preview, "preview_print");
        assertTrue(String.join("", AppFlow.pdfPages(PrintSpooler.printed)).contains("Hammer"));
        // The more button shares the PDF through a chooser, as in the result screen's share above.
        AppFlow.click(preview, "preview_more");
        AppFlow.wait(500);
        Intent share = Shadows.shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(name + ".pdf", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        ViewPager pager = preview.findViewById(R.id.preview_viewpager);
        // Tapping the pager's first page opens PreviewAllActivity, whose content view holds the
        // text of all pages.
        pager.getChildAt(0).performClick();
        PreviewAllActivity all = AppFlow.next(preview);
        String pages = AppFlow.texts(all.findViewById(R.id.content));
        assertTrue(pages, pages.contains(name) && pages.contains("Hammer"));

        ArrayList<Integer> ids = DataManager.getInstance().visibleStyleIds;
        int step = 1;
        while (DataManager.getInstance().styles.get(ids.get((ids.indexOf(preview.initialTemplateId) + step) % ids.size())).vip) step++;
        pager.setCurrentItem(pager.getCurrentItem() + step);
        AppFlow.settle();
        int template = preview.selectedTemplateId;
        assertTrue(template != preview.initialTemplateId);
        // This toolbar button confirms the template, saves it and finishes the preview.
        AppFlow.click(preview, "toolbar_right_btn1");
        assertTrue(preview.isFinishing());
        assertEquals(template, InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus().get(0).getBusinessTemplateId());
    }

    /**
     * Result screen, customise: a shading picked and checked by an unpaid user opens the paywall; as paid, that
     * shading and a larger signature are checked and saved with the invoice.
     */
    @Test
    public void shadingAndSignatureSizeAreSavedForAPaidUser() {
        InvoiceResultActivity2 result = openInvoice();
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        AppFlow.click(result, "result_custom");
        TemplateEditActivity edit = AppFlow.next(result);
        // a colour tried and closed is dropped: the panels checked later do not save it
        String colourBefore = invoice.getBusinessThemeColor();
        AppFlow.clickShown(edit, "custom_discolor");
        RecyclerView strip = (RecyclerView) AppFlow.shown(edit, "rv_fore_pure");
        ColorPresetAdapter colours = (ColorPresetAdapter) strip.getAdapter();
        int colour = 1;
        while (colours.colors.get(colour).vip || colours.colors.get(colour).themeColor.equals(colourBefore)) colour++;
        clickItem(strip, colour);
        AppFlow.clickShown(edit, "edit_action_close");
        AppFlow.clickShown(edit, "custom_shading");
        // The second shading is picked; it matches ResManager.tempBacks.get(1), which the saved
        // invoice is checked against.
        clickItem((RecyclerView) AppFlow.shown(edit, "rv_back"), 1);
        AppFlow.clickShown(edit, "edit_action_check");
        // For an unpaid user, confirming this shading starts the VipBilling screen instead of
        // applying it.
        assertTrue(Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName().contains("VipBilling"));
        // the home screen's store query (3 s after its start) has answered "unpaid" before paid is set
        AppFlow.wait(3000);
        App.instance.preferences.setSubsAlreadyBuy(true);
        // The same check, now with paid set, is accepted.
        AppFlow.clickShown(edit, "edit_action_check");
        AppFlow.clickShown(edit, "custom_sign");
        // One tap on the larger button is expected to give the saved signature size of 0.01.
        AppFlow.clickShown(edit, "size_zoom_larger");
        AppFlow.clickShown(edit, "edit_action_check");
        AppFlow.clickShown(edit, "toolbar_right_btn0");
        Shadows.shadowOf(result).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        AppFlow.settle();
        Invoice saved = InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime());
        assertEquals(ResManager.tempBacks.get(1).res, saved.getBusinessBackRes());
        assertEquals(ResManager.tempBacks.get(1).backAlign, saved.getBusinessBackAlign());
        assertEquals(0.01f, saved.getBusinessSignSize(), 0.0001);
        assertEquals(colourBefore, saved.getBusinessThemeColor());
    }

    /**
     * The invoice editor's template row: a VIP template confirmed by an unpaid user opens the paywall and the picker
     * stays; a free template picked and confirmed is saved for the business and set on the invoice.
     */
    @Test
    public void templatePickedOnTheInvoiceEditorIsSaved() {
        MainActivity main = AppFlow.startToMain();
        InvoiceInputActivity input = InvoiceJobsTest.newInvoice(main);
        AppFlow.click(input, "input_invoice_template");
        InputTemplateActivity picker = AppFlow.next(input);
        // pageIds gives the picker's template order; positions found in it are tapped through
        // pickTemplate.
        ArrayList<Integer> ids = picker.templateAdapter.pageIds;
        int vip = 0;
        while (!DataManager.getInstance().styles.get(ids.get(vip)).vip) vip++;
        pickTemplate(picker, vip);
        AppFlow.click(picker, "toolbar_right_btn1");
        assertTrue(Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName().contains("VipBilling"));
        // After the paywall starts, the picker stays open, so a second choice can be made on it.
        assertFalse(picker.isFinishing());

        int pick = 0;
        while (DataManager.getInstance().styles.get(ids.get(pick)).vip || ids.get(pick) == picker.initialTemplateId) pick++;
        pickTemplate(picker, pick);
        AppFlow.click(picker, "toolbar_right_btn1");
        // finishTo returns control to the input screen once the picker has finished, before the
        // input screen's state is read.
        AppFlow.finishTo(input, picker);
        long business = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        // The cast unboxes the Integer, so assertEquals compares two numbers and not an Integer
        // with an int.
        assertEquals((int) ids.get(pick), InvoiceRepositoryHolder.getInstance().repository.getBusinessById(business).getTemplateId());
        assertEquals((int) ids.get(pick), input.currentInvoice.getBusinessTemplateId());
    }

    /** Taps the template picker's cell at that position. */
    static void pickTemplate(InputTemplateActivity picker, int position) {
        // The template grid of the picker.
        RecyclerView grid = picker.findViewById(R.id.template_rv);
        grid.scrollToPosition(position);
        AppFlow.settle();
        // The tap goes to the cell's template_page view, not to the cell itself.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.template_page).performClick();
        AppFlow.settle();
    }

    /**
     * Taps a list's item at that position; it scrolls first and then settles, like pickTemplate.
     */
    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppFlow.settle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // is why the scroll and settle come first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppFlow.settle();
    }
}
