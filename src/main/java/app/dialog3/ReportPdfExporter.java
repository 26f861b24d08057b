/*
 * Turns a ReportPdfData into PDF pages and delivers them in three ways. saveToFile writes a file
 * in the cache directory, openDownloadStream opens a MediaStore stream in the public downloads
 * folder for PdfRenderTask to fill, and print hands the report to the Android print framework
 * through a PrintDocumentAdapter. Each path calls buildPages, then measures, lays out and draws
 * every page view onto a PDF page canvas. pageWidth and pageHeight are the design page size that
 * every layout is scaled against. The only instance state is printDocument, which onLayout creates
 * and onWrite or onFinish closes.
 */
package app.dialog3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.ReportPdfData;
import com.cyveria.invoice.model.ReportPdfItemData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class ReportPdfExporter {
    public static final String downloadPath;
    public static ReportPdfExporter instance;
    public static final boolean needsPrintFix;
    public static final int pageHeight;
    public static final int pageWidth;
    public PrintedPdfDocument printDocument;

    static {
        // downloadPath is the relative path used for MediaStore on API 29 and up, and it ends in a
        // separator; needsPrintFix is true on every API level except 23. The page size is 210 by
        // 297 times the display density, rounded, so a density of 2.625 gives 551 by 780.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.DIRECTORY_DOWNLOADS);
        String separator = File.separator;
        downloadPath = sb.append(separator).append("Invoice_Maker").append(separator).toString();
        needsPrintFix = Build.VERSION.SDK_INT != 23;
        pageWidth = Math.round(Resources.getSystem().getDisplayMetrics().density * 210);
        pageHeight = Math.round(Resources.getSystem().getDisplayMetrics().density * 297);
    }

    /**
     * Writes the report PDF into the app cache dir as baseName.pdf and returns that file, or null
     * if writing fails.
     */
    public static File saveToFile(Activity activity, ReportPdfData reportPdfData) {
        File file;
        PdfDocument pdfDocument = new PdfDocument();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Uses the same integer scaling as PdfRenderTask, so cached files and downloads get the
        // same page sizes.
        int scaledHeight = (pageHeight * screenWidth) / pageWidth;
        ArrayList buildPages = buildPages(activity, reportPdfData, screenWidth, scaledHeight);
        int measureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(scaledHeight, View.MeasureSpec.EXACTLY);
        int i = 0;
        while (i < buildPages.size()) {
            View view = (View) buildPages.get(i);
            view.measure(measureSpec, makeMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            i++;
            PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(view.getMeasuredWidth(), view.getMeasuredHeight(), i).create());
            view.draw(startPage.getCanvas());
            pdfDocument.finishPage(startPage);
        }
        FileOutputStream fileOutputStream = null;
        try {
            String baseName = reportPdfData.name.replace("/", "").replace(".", "").replace("-", "");
            file = new File(App.instance.getCacheDir(), baseName + ".pdf");
            try {
                // Any old file with this name is deleted and recreated empty, so the write starts
                // from an empty file.
                if (file.exists()) {
                    file.delete();
                }
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
            } catch (Exception unused) {
                // If the file cannot be created or opened, the result becomes null and the stream
                // stays null.
                file = null;
            }
            try {
                // a stream that could not be opened fails here and no file is returned
                pdfDocument.writeTo(fileOutputStream);
            } catch (Exception unused) {
                file = null;
            } finally {
                // A failed close also makes the method return null.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException unused) {
                        file = null;
                    }
                }
            }
        } catch (Exception unused2) {
            file = null;
        }
        // The document is closed on every path that gets this far; the returned File is null after
        // any failure above.
        pdfDocument.close();
        return file;
    }

    /**
     * Builds every page view for the report at the given size and returns them in order, never
     * empty. The first page is created before any item is placed, so a report with no items still
     * yields one page carrying the header and totals. Callers must measure and lay out each view
     * again before drawing it.
     */
    public static ArrayList buildPages(Context context, ReportPdfData reportPdfData, int width, int height) {
        System.currentTimeMillis();
        ReportPageBuilder reportPageBuilder = new ReportPageBuilder(reportPdfData.type, width, height);
        String pageTitle = reportPdfData.pageTitle;
        String pageDate = reportPdfData.pageDate;
        String pageCurrency = reportPdfData.pageCurrency;
        String pageChartTab1 = reportPdfData.pageChartTab1;
        String pageChartTab2 = reportPdfData.pageChartTab2;
        String pageChartTab3 = reportPdfData.pageChartTab3;
        String pageChartTab4 = reportPdfData.pageChartTab4;
        String pageChartBottom1 = reportPdfData.pageChartBottom1;
        String pageChartBottom2 = reportPdfData.pageChartBottom2;
        String pageChartBottom3 = reportPdfData.pageChartBottom3;
        String pageChartBottom4 = reportPdfData.pageChartBottom4;
        // The captions must be set before the first newPage, which copies them into every page it
        // creates.
        reportPageBuilder.pageTitle = pageTitle;
        reportPageBuilder.pageDate = pageDate;
        reportPageBuilder.pageCurrency = pageCurrency;
        reportPageBuilder.pageChartTab1 = pageChartTab1;
        reportPageBuilder.pageChartTab2 = pageChartTab2;
        reportPageBuilder.pageChartTab3 = pageChartTab3;
        reportPageBuilder.pageChartTab4 = pageChartTab4;
        reportPageBuilder.pageChartBottom1 = pageChartBottom1;
        reportPageBuilder.pageChartBottom2 = pageChartBottom2;
        reportPageBuilder.pageChartBottom3 = pageChartBottom3;
        reportPageBuilder.pageChartBottom4 = pageChartBottom4;
        reportPageBuilder.newPage(context);
        for (int i = 0; i < reportPdfData.itemList.size(); i++) {
            ReportPdfItemData reportPdfItemData = reportPdfData.itemList.get(i);
            String pageItem1 = reportPdfItemData.pageItem1;
            String pageItem2 = reportPdfItemData.pageItem2;
            String pageItem3 = reportPdfItemData.pageItem3;
            String pageItem4 = reportPdfItemData.pageItem4;
            // Each row is measured at the content area's exact width with unbounded height, so
            // measuredHeight is the row's natural height.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(reportPageBuilder.maxWidth, View.MeasureSpec.EXACTLY);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View inflate = LayoutInflater.from(context).inflate(R.layout.report_export_item, null, false);
            View findViewById = inflate.findViewById(R.id.report_chart_item);
            TextView textView = (TextView) inflate.findViewById(R.id.report_chart_item_1);
            TextView textView2 = (TextView) inflate.findViewById(R.id.report_chart_item_2);
            TextView textView3 = (TextView) inflate.findViewById(R.id.report_chart_item_3);
            TextView textView4 = (TextView) inflate.findViewById(R.id.report_chart_item_4);
            ReportPageBuilder.scaleViewTree(inflate, reportPageBuilder.scale);
            reportPageBuilder.setChartWeights(textView, textView2, textView3, textView4);
            textView.setText(pageItem1);
            textView2.setText(pageItem2);
            textView3.setText(pageItem3);
            textView4.setText(pageItem4);
            inflate.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredHeight = inflate.getMeasuredHeight();
            // Places the row on the current page if it fits in the room left, or else starts a new
            // page. For example, maxHeight 1200 and usedHeight 1100 leave only 100 for a 120 px
            // row, so a new page is opened. A row taller than an empty page is still added to the
            // new page, since no second check follows.
            if (reportPageBuilder.maxHeight - reportPageBuilder.usedHeight >= measuredHeight) {
                reportPageBuilder.contentView.addView(findViewById);
                reportPageBuilder.usedHeight += measuredHeight;
            } else {
                reportPageBuilder.newPage(context);
                reportPageBuilder.contentView.addView(findViewById);
                reportPageBuilder.usedHeight += measuredHeight;
            }
        }
        // Second pass, once the page count is final: every page gets the total, and all but the
        // last page hide the totals row and its divider, so totals appear only at the end.
        for (int i = 0; i < reportPageBuilder.pages.size(); i++) {
            View view = (View) reportPageBuilder.pages.get(i);
            TextView textView5 = (TextView) view.findViewById(R.id.report_title_page_total);
            textView5.setText("" + reportPageBuilder.pages.size());
            if (i != reportPageBuilder.pages.size() - 1) {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.report_chart_total);
                View findViewById2 = view.findViewById(R.id.report_chart_total_div);
                linearLayout.setVisibility(View.GONE);
                findViewById2.setVisibility(View.GONE);
            }
        }
        System.currentTimeMillis();
        return reportPageBuilder.pages;
    }

    /**
     * Creates the shared exporter on the first call, with a second null check under the class
     * lock.
     */
    public static ReportPdfExporter getInstance() {
        if (instance == null) {
            synchronized (ReportPdfExporter.class) {
                if (instance == null) {
                    instance = new ReportPdfExporter();
                }
            }
        }
        return instance;
    }

    /**
     * Registers a new PDF entry with MediaStore and returns an output stream for it. It returns
     * null if the insert yields no URI or anything throws. The caller owns the stream and must
     * close it.
     */
    public static OutputStream openDownloadStream(String baseName, String displayName) {
        try {
            Calendar calendar = Calendar.getInstance();
            String format = new SimpleDateFormat("MMMMd-hhmmssa").format(calendar.getTime());
            // A null or empty display name is replaced by the base name plus a timestamp in the
            // default locale: full month name, day, 12-hour time and AM/PM marker, e.g.
            // INV001_March5-043012PM.pdf.
            if (TextUtils.isEmpty(displayName)) {
                displayName = baseName + "_" + format + ".pdf";
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", "application/pdf");
            // From API 29 the location is given as a relative path in the shared downloads
            // collection. Older versions instead get the absolute path in the _data column, and
            // the folder and an empty file are created there first.
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", downloadPath);
            } else {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(externalStoragePublicDirectory, "Invoice_Maker");
                File file2 = new File(file.getAbsolutePath(), displayName);
                contentValues.put("_data", file2.getAbsolutePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (!file2.exists()) {
                    file2.createNewFile();
                }
            }
            // The entry goes into the external Files collection, and its location comes from the
            // values set above.
            Uri insert = App.instance.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
            if (insert != null) {
                return App.instance.getContentResolver().openOutputStream(insert);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts a print job for the report with ISO A4 as the default media. The adapter lays out and
     * writes pages at whatever page size the print framework requests, rebuilding the page views
     * each time rather than reusing screen-sized ones.
     */
    public final void print(final Context context, final ReportPdfData reportPdfData) {
        String baseName = reportPdfData.name.replace("/", "").replace(".", "").replace("-", "");
        PrintManager printManager = (PrintManager) context.getSystemService("print");
        // Without a print service, the user only sees an error toast and no job starts.
        if (printManager == null) {
            ToastDismissListener.showToast(R.string.web_error_msg);
            return;
        }
        PrintAttributes.Builder colorMode = new PrintAttributes.Builder().setColorMode(2);
        PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
        printManager.print(App.instance.getResources().getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {
            @Override
            public final void onFinish() {
                // Releases a document that is still open when the job ends without a completed
                // write.
                if (ReportPdfExporter.this.printDocument != null) {
                    ReportPdfExporter.this.printDocument.close();
                    ReportPdfExporter.this.printDocument = null;
                }
                super.onFinish();
            }

            @Override
            public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
                // A cancelled layout is still reported through the callback, which the framework
                // is waiting on.
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                // On every API level except 23, the requested attributes are rebuilt. Color mode
                // and duplex mode are copied only when they are non-zero.
                if (ReportPdfExporter.needsPrintFix) {
                    ReportPdfExporter.getInstance();
                    // copy the requested attributes, then drop the minimum margins
                    PrintAttributes.Builder minMargins = new PrintAttributes.Builder().setMediaSize(newAttributes.getMediaSize()).setResolution(newAttributes.getResolution()).setMinMargins(newAttributes.getMinMargins());
                    if (newAttributes.getColorMode() != 0) {
                        minMargins.setColorMode(newAttributes.getColorMode());
                    }
                    if (Build.VERSION.SDK_INT >= 23 && newAttributes.getDuplexMode() != 0) {
                        minMargins.setDuplexMode(newAttributes.getDuplexMode());
                    }
                    newAttributes = minMargins.setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0)).build();
                }
                // onLayout can run several times as print options change, so the previous document
                // is closed before a new one is made for the new attributes.
                if (ReportPdfExporter.this.printDocument != null) {
                    ReportPdfExporter.this.printDocument.close();
                }
                ReportPdfExporter.this.printDocument = new PrintedPdfDocument(context, newAttributes);
                int pageWidth2 = ReportPdfExporter.this.printDocument.getPageWidth();
                int pageHeight2 = ReportPdfExporter.this.printDocument.getPageHeight();
                // The pages are built here only to count them; onWrite builds them again at the
                // same size.
                ArrayList buildPages = ReportPdfExporter.buildPages(context, reportPdfData, pageWidth2, pageHeight2);
                int size = buildPages.size();
                if (size > 0) {
                    // The true flag tells the framework that the layout changed, so it requests a
                    // fresh write.
                    layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder(baseName + ".pdf").setContentType(0).setPageCount(size).build(), true);
                } else {
                    layoutResultCallback.onLayoutFailed("Page count calculation failed.");
                }
            }

            @Override
            public final void onStart() {
                super.onStart();
            }

            @Override
            public final void onWrite(PageRange[] pageRangeArr, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
                // A write without a preceding layout, or one after an earlier write has closed the
                // document, fails, so the print job does not wait for it.
                if (ReportPdfExporter.this.printDocument == null) {
                    writeResultCallback.onWriteFailed("No document laid out.");
                    return;
                }
                int pageWidth2 = ReportPdfExporter.this.printDocument.getPageWidth();
                int pageHeight2 = ReportPdfExporter.this.printDocument.getPageHeight();
                int pageIndex = 0;
                // The requested page ranges are ignored: every page is built at the document's
                // page size, drawn in order, and reported back as ALL_PAGES.
                ArrayList buildPages = ReportPdfExporter.buildPages(context, reportPdfData, pageWidth2, pageHeight2);
                while (true) {
                    int size = buildPages.size();
                    PrintedPdfDocument printedPdfDocument = ReportPdfExporter.this.printDocument;
                    // Once every page has been drawn, the document is written to the descriptor
                    // the framework supplied; on success or failure, the finally block closes it
                    // and clears the field.
                    if (pageIndex >= size) {
                        try {
                            printedPdfDocument.writeTo(new FileOutputStream(parcelFileDescriptor.getFileDescriptor()));
                        } catch (IOException e) {
                            writeResultCallback.onWriteFailed(e.toString());
                            return;
                        } finally {
                            ReportPdfExporter.this.printDocument.close();
                            ReportPdfExporter.this.printDocument = null;
                        }
                        writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                        return;
                    }
                    PdfDocument.Page startPage = printedPdfDocument.startPage(pageIndex);
                    View view = (View) buildPages.get(pageIndex);
                    // Each view is forced to exactly the printer page size before it is drawn.
                    view.measure(View.MeasureSpec.makeMeasureSpec(pageWidth2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pageHeight2, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    view.getMeasuredWidth();
                    view.getMeasuredHeight();
                    view.draw(startPage.getCanvas());
                    ReportPdfExporter.this.printDocument.finishPage(startPage);
                    // Cancellation is checked after each finished page; a cancelled job closes the
                    // document and reports the cancellation without writing anything.
                    if (cancellationSignal.isCanceled()) {
                        writeResultCallback.onWriteCancelled();
                        ReportPdfExporter.this.printDocument.close();
                        ReportPdfExporter.this.printDocument = null;
                        return;
                    }
                    pageIndex++;
                }
            }
        }, colorMode.setMediaSize(mediaSize).build());
    }
}
