package tools;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the device's print service: under Robolectric PrintManager.print starts nothing. Registered for
 * every run (the start and the tests) in robolectric.properties. A job is laid out on A4 (onLayout) and written
 * (onWrite) to a PDF file, named as the job's document, in the folder of the system property print.out (the
 * start's output folder; else the temporary folder); the file's path and page count are printed.
 */
@Implements(PrintManager.class)
public class PrintSpooler {
    /** The last job's file, and its page count as a PDF reader finds it. */
    public static File printed;
    public static int printedPages;
    /** The last job's adapter. */
    public static PrintDocumentAdapter adapter;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("spooler", "300 dpi", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        PrintSpooler.adapter = adapter;
        adapter.onStart();
        adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                write(adapter, new File(System.getProperty("print.out", System.getProperty("java.io.tmpdir")), info.getName()));
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                System.out.println("print failed: " + error);
            }
        }, null);
        adapter.onFinish();
        return null;
    }

    private static void write(PrintDocumentAdapter adapter, File file) {
        file.getParentFile().mkdirs();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
                | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFailed(CharSequence error) {
                    System.out.println("print failed: " + error);
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (PDDocument pdf = Loader.loadPDF(file)) {
            printedPages = pdf.getNumberOfPages();
            printed = file;
        } catch (IOException e) {
            System.out.println("print failed: " + file + " is no PDF: " + e);
            return;
        }
        System.out.println("printed " + file.getAbsolutePath() + ": " + printedPages + " page(s)");
    }

    /** Asks the last job's adapter for a second write with no layout before it; gives its answer, or null for none. */
    public static String writeAgain() throws IOException {
        String[] answer = new String[1];
        File file = File.createTempFile("again", ".pdf");
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    answer[0] = "finished";
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    answer[0] = "failed: " + error;
                }
            });
        }
        return answer[0];
    }

    @Resetter
    public static void reset() {
        printed = null;
        printedPages = 0;
        adapter = null;
    }
}
