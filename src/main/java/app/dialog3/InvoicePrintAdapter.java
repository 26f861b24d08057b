/*
 * Feeds an invoice to the Android print framework as a PDF. onLayout creates a PrintedPdfDocument
 * in the renderer's shared pdfDocument field and counts the page views built for its page size.
 * onWrite rebuilds those views, draws each onto a PDF page, writes the file, and then closes and
 * clears the field. onFinish releases any document that no write consumed.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import com.cyveria.invoice.model.Invoice;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class InvoicePrintAdapter extends PrintDocumentAdapter {
    public final DataManager renderer;
    public final Context context;
    public final int template;
    public final Invoice invoice;
    public final String fileName;

    public InvoicePrintAdapter(DataManager invoicePdfRenderer, Context context, Invoice invoice, int template, String fileName) {
        this.renderer = invoicePdfRenderer;
        this.context = context;
        this.invoice = invoice;
        this.template = template;
        this.fileName = fileName;
    }

    @Override
    public void onFinish() {
        // A layout that was never followed by a completed write leaves the document open; it is
        // closed here and the field cleared.
        if (this.renderer.pdfDocument != null) {
            this.renderer.pdfDocument.close();
            this.renderer.pdfDocument = null;
        }
        super.onFinish();
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes2, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }
        PrintAttributes build = printAttributes2;
        // Under this flag the requested attributes are rebuilt with zero margins; otherwise they
        // are used unchanged. Colour and duplex modes are copied only when nonzero, and duplex
        // only on API 23 and later.
        if (DataManager.notMarshmallow) {
            DataManager.getInstance();
            // copy the requested attributes, then drop the margins
            PrintAttributes.Builder builder = new PrintAttributes.Builder().setMediaSize(printAttributes2.getMediaSize()).setResolution(printAttributes2.getResolution()).setMinMargins(printAttributes2.getMinMargins());
            if (printAttributes2.getColorMode() != 0) {
                builder.setColorMode(printAttributes2.getColorMode());
            }
            if (Build.VERSION.SDK_INT >= 23 && printAttributes2.getDuplexMode() != 0) {
                builder.setDuplexMode(printAttributes2.getDuplexMode());
            }
            build = builder.setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0)).build();
        }
        // This replaces any earlier document; onWrite fails while this field is null.
        if (this.renderer.pdfDocument != null) {
            this.renderer.pdfDocument.close();
        }
        this.renderer.pdfDocument = new PrintedPdfDocument(this.context, build);
        int pageWidth = this.renderer.pdfDocument.getPageWidth();
        int pageHeight = this.renderer.pdfDocument.getPageHeight();
        // The views are built here only to count them; onWrite builds them again at the same page
        // size.
        int size = DataManager.getInstance().buildPages(this.context, this.invoice, this.template, pageWidth, pageHeight, true).size();
        if (size > 0) {
            // The true argument reports the layout as changed, so the framework asks for a fresh
            // write of the counted pages.
            layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder(this.fileName + ".pdf").setContentType(0).setPageCount(size).build(), true);
        } else {
            // An invoice that yields no page views fails the layout instead of reporting an empty
            // document.
            layoutResultCallback.onLayoutFailed("Page count calculation failed.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        if (this.renderer.pdfDocument != null) {
            int pageWidth = this.renderer.pdfDocument.getPageWidth();
            int pageHeight = this.renderer.pdfDocument.getPageHeight();
            // Every built page is drawn in order and the page ranges passed in are not consulted;
            // the result is reported as all pages.
            ArrayList buildPages = DataManager.getInstance().buildPages(this.context, this.invoice, this.template, pageWidth, pageHeight, true);
            for (int i = 0; i < buildPages.size(); i++) {
                PdfDocument.Page startPage = this.renderer.pdfDocument.startPage(i);
                View view = (View) buildPages.get(i);
                // Measured at exactly the page size, then laid out with the view's own layout
                // params as its bounds.
                view.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height);
                int width = view.getLayoutParams().width;
                int height = view.getLayoutParams().height;
                view.draw(startPage.getCanvas());
                this.renderer.pdfDocument.finishPage(startPage);
                // Cancellation is checked after each finished page, so at least the first page is
                // drawn; on cancel the document is closed and cleared, and a later write needs a
                // new layout.
                if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                    this.renderer.pdfDocument.close();
                    this.renderer.pdfDocument = null;
                    return;
                }
            }
            // The finally block closes and clears the document on success and on IOException
            // alike; onWriteFinished is reached only after writeTo succeeded.
            try {
                this.renderer.pdfDocument.writeTo(new FileOutputStream(parcelFileDescriptor.getFileDescriptor()));
            } catch (IOException e) {
                writeResultCallback.onWriteFailed(e.toString());
                return;
            } finally {
                this.renderer.pdfDocument.close();
                this.renderer.pdfDocument = null;
            }
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            // Reached when no layout has run, or when an earlier write or cancel already cleared
            // the document.
            writeResultCallback.onWriteFailed("No document laid out.");
        }
    }
}
