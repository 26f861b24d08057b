package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.dialog3.DataManager;
import app.dialog3.ScreenUtils;

/** Job 6: an invoice's PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PreviewExportTest.PdfWriter.class)
public class PreviewExportTest {

    /** Robolectric has no PDF writer: this one draws each page on a bitmap and writes "%PDF" and the page count. */
    @Implements(PdfDocument.class)
    public static class PdfWriter {
        int pages;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            pages++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            out.write(("%PDF pages " + pages).getBytes());
        }

        @Implementation
        protected void close() {
        }
    }

    static Invoice invoice() {
        Invoice invoice = InvoiceManager.getInstance().buildTemplateInvoice();
        invoice.setName("INV-7");
        invoice.setBusinessName("Acme Tools");
        invoice.setClientName("Bob Client");
        Items item = new Items();
        item.setName("Hammer");
        item.setQuantity("2");
        item.setRate("10");
        item.setAmount("20");
        invoice.setItemsList(new ArrayList<>(Arrays.asList(item)));
        invoice.setSubtotal("20");
        invoice.setTotal("21.5");
        return invoice;
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void invoicePdfIsWrittenAndItsPagesHoldBusinessClientItemsAndTotal() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Invoice invoice = invoice();
        DataManager renderer = DataManager.getInstance();
        int width = ScreenUtils.getScreenWidth();
        // pages of four A4 heights, so that the page layouts' blocks all fit on one
        ArrayList<ViewGroup> pages = renderer.buildPages(activity, invoice, 10013, width, 4 * width * 297 / 210, false);
        StringBuilder text = new StringBuilder();
        for (ViewGroup page : pages) {
            activity.setContentView(page);
            text.append(texts(page));
        }
        for (String s : new String[]{"Acme Tools", "Bob Client", "Hammer", "21.50"}) {
            assertTrue(s + " in\n" + text, text.toString().contains(s));
        }

        File pdf = renderer.createPdfFile(activity, invoice, 10013);
        assertEquals("INV-7.pdf", pdf.getName());
        int a4Pages = renderer.buildPages(activity, invoice, 10013, width, 0, false).size();
        assertEquals("%PDF pages " + a4Pages, new String(Files.readAllBytes(pdf.toPath())));
    }
}
