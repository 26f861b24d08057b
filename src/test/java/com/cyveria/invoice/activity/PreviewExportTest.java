package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.PdfWriter;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.ColorPresetAdapter;
import app.adapter.TemplateAdapter2;
import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;
import app.invoice.dao.InvoiceRepositoryHolder;

/** Jobs 6 and 7: preview, PDF export and its VIP gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PdfWriter.class)
public class PreviewExportTest {

    /** Home with one saved invoice, its card opened: the result screen. */
    static InvoiceResultActivity2 openInvoice() {
        MainActivity main = AppFlow.startToMain();
        Invoice invoice = InvoiceManager.getInstance().buildTemplateInvoice();
        invoice.setCreateTime(System.currentTimeMillis());
        invoice.setBusinessId(InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime());
        invoice.setName("INV-7");
        invoice.setBusinessName("Acme Tools");
        invoice.setClientName("Bob Client");
        Items item = new Items();
        item.setName("Hammer");
        item.setQuantity("2");
        item.setRate("10");
        item.setAmount("20");
        invoice.setItemsList(new ArrayList<>(Arrays.asList(item)));
        invoice.setItemsInfo(new com.google.gson.Gson().toJson(invoice.getItemsList()));
        invoice.setSubtotal("20");
        invoice.setTotal("21.5");
        invoice.setStatus(1);
        InvoiceRepositoryHolder.getInstance().repository.insertInvoice(invoice).blockingGet();
        // the home list reloads on the date-change broadcast, as after any saved invoice
        App.instance.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        AppFlow.wait(500);
        RecyclerView list = main.findViewById(main.getResources().getIdentifier("invoice_recyclerview", "id", main.getPackageName()));
        list.getChildAt(0).findViewById(main.getResources().getIdentifier("invoice_item", "id", main.getPackageName())).performClick();
        AppFlow.settle();
        return AppFlow.next(main);
    }

    /**
     * Home, an invoice, its preview, export: the PDF is written and its pages hold the business, client, items and
     * total; an unpaid user's fourth export meets the VIP gate.
     */
    @Test
    public void invoicePdfIsExportedFromPreviewAndTheFourthExportMeetsTheVipGate() throws Exception {
        Shadows.shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvoiceResultActivity2 result = openInvoice();
        AppFlow.click(result, "result_preview");
        InvoicePreviewActivity preview = AppFlow.next(result);
        AppFlow.click(preview, "preview_export");

        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        File pdf = new File(App.instance.getCacheDir(), "INV-7.pdf");
        int width = ScreenUtils.getScreenWidth();
        int a4Pages = DataManager.getInstance().buildPages(preview, invoice, invoice.getBusinessTemplateId(), width, 0, false).size();
        assertEquals("%PDF pages " + a4Pages, new String(Files.readAllBytes(pdf.toPath())));
        assertEquals(1, InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime()).getExportTimes());
        Shadows.shadowOf(preview).clearNextStartedActivities();
        AppFlow.click(preview, "preview_export");
        AppFlow.click(preview, "preview_export");
        assertEquals(3, invoice.getExportTimes());
        assertEquals(null, Shadows.shadowOf(preview).getNextStartedActivity());
        AppFlow.click(preview, "preview_export");
        assertEquals(3, invoice.getExportTimes());
        Intent paywall = Shadows.shadowOf(preview).getNextStartedActivity();
        assertTrue(paywall.getComponent().getClassName(), paywall.getComponent().getClassName().contains("VipBilling"));
        // pages of four A4 heights, so that the page layouts' blocks all fit on one
        StringBuilder text = new StringBuilder();
        for (ViewGroup page : DataManager.getInstance().buildPages(preview, invoice, invoice.getBusinessTemplateId(), width, 4 * width * 297 / 210, false)) {
            preview.setContentView(page);
            text.append(AppFlow.texts(page));
        }
        for (String s : new String[]{"Acme Tools", "Bob Client", "Hammer", "21.50"}) {
            assertTrue(s + " in\n" + text, text.toString().contains(s));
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
        Intent editIntent = Shadows.shadowOf(result).peekNextStartedActivity();
        TemplateEditActivity edit = AppFlow.next(result);

        AppFlow.clickShown(edit, "custom_template");
        RecyclerView grid = (RecyclerView) AppFlow.shown(edit, "rv_back");
        TemplateAdapter2 templates = (TemplateAdapter2) grid.getAdapter();
        int pick = 0;
        while (DataManager.getInstance().styles.get(templates.selectedItems.get(pick)).vip
                || templates.selectedItems.get(pick) == invoice.getBusinessTemplateId()) pick++;
        int template = templates.selectedItems.get(pick);
        clickItem(grid, pick);
        AppFlow.clickShown(edit, "edit_action_check");

        AppFlow.clickShown(edit, "custom_discolor");
        RecyclerView strip = (RecyclerView) AppFlow.shown(edit, "rv_fore_pure");
        ColorPresetAdapter colours = (ColorPresetAdapter) strip.getAdapter();
        int colour = 1;
        while (colours.colors.get(colour).vip) colour++;
        clickItem(strip, colour);
        AppFlow.clickShown(edit, "edit_action_check");
        AppFlow.clickShown(edit, "toolbar_right_btn0");
        assertTrue(edit.isFinishing());

        Shadows.shadowOf(result).receiveResult(editIntent, Activity.RESULT_OK, null);
        AppFlow.settle();
        Invoice saved = InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(invoice.getCreateTime());
        assertEquals(template, saved.getBusinessTemplateId());
        assertEquals(colours.colors.get(colour).themeColor, saved.getBusinessThemeColor());
        AppFlow.click(result, "result_preview");
        InvoicePreviewActivity preview = AppFlow.next(result);
        assertEquals(template, preview.selectedTemplateId);
    }

    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppFlow.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppFlow.settle();
    }
}
