package com.cyveria.invoice;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Test shadow: no print service runs here; a job's adapter is kept, and printed() lays it out on A4 and writes it as the spooler does. */
@Implements(PrintManager.class)
public class PrintSpooler {
    public static PrintDocumentAdapter adapter;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        adapter = documentAdapter;
        return null;
    }

    @Resetter
    public static void reset() {
        adapter = null;
    }

    /** The last job laid out on A4 and written: its page count, which the write ("%PDF pages N" under PdfWriter) must match. */
    public static int printedPages() throws IOException {
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        int[] pages = {-1};
        adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                pages[0] = info.getPageCount();
            }
        }, null);
        File out = File.createTempFile("print", ".pdf");
        // left open: closing a descriptor here needs java.io opened to Robolectric
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
        });
        String written = new String(Files.readAllBytes(out.toPath()));
        if (!written.equals("%PDF pages " + pages[0])) {
            throw new AssertionError(pages[0] + " pages laid out, written: " + written);
        }
        return pages[0];
    }
}
