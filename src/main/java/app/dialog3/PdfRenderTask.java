/*
 * Renders a report to PDF and saves it to the downloads folder. It builds page views from the
 * task's report data, lays each out at screen width and draws it into its own PdfDocument page,
 * then writes the document to a MediaStore stream. The outcome is shown as a toast posted to the
 * activity's UI thread, and the document is closed afterwards.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.Toast;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.ReportPdfData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.OutputStream;
import java.util.ArrayList;

public final class PdfRenderTask implements Runnable {
    public final ExportTask2 task;

    public PdfRenderTask(ExportTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final PdfDocument document = new PdfDocument();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Keeps the page proportions at screen width; with pageWidth 420, pageHeight 594 and a
        // 1080 px screen, 594*1080/420 truncates to 1527.
        int scaledHeight = ReportPdfExporter.pageHeight * screenWidth / ReportPdfExporter.pageWidth;
        ExportTask2 exportTask2 = this.task;
        Activity activity = exportTask2.activity;
        ReportPdfData reportPdfData = exportTask2.reportData;
        ArrayList buildPages = ReportPdfExporter.buildPages(activity, reportPdfData, screenWidth, scaledHeight);
        // Every page view is forced to exactly screenWidth by scaledHeight.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int measureSpec2 = View.MeasureSpec.makeMeasureSpec(scaledHeight, View.MeasureSpec.EXACTLY);
        int i = 0;
        while (i < buildPages.size()) {
            View view = (View) buildPages.get(i);
            view.measure(measureSpec, measureSpec2);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            i++;
            // i has already been incremented, so PDF page numbers start at 1.
            PdfDocument.Page startPage = document.startPage(new PdfDocument.PageInfo.Builder(view.getMeasuredWidth(), view.getMeasuredHeight(), i).create());
            view.draw(startPage.getCanvas());
            document.finishPage(startPage);
        }
        try {
            // Slashes, dots and hyphens are removed from the report name before it becomes part of
            // the file name.
            String baseName = reportPdfData.name.replace("/", "").replace(".", "").replace("-", "");
            String fileName = exportTask2.fileName;
            try (OutputStream openDownloadStream = ReportPdfExporter.openDownloadStream(baseName, fileName)) {
                document.writeTo(openDownloadStream);
            }
            // Reached only when opening and writing both return without throwing. The toast is
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Context context = App.instance;
                        Toast.makeText(context, context.getText(R.string.toast_save_img_success), Toast.LENGTH_LONG).show();
                    } catch (Exception unused) {
                    }
                }
            });
        } catch (Exception unused) {
            // Any exception while opening the stream or writing ends up here and posts the failure
            // toast instead of the success toast.
            activity.runOnUiThread(() -> Toast.makeText(App.instance, R.string.ex_im_export_failed_other, Toast.LENGTH_LONG).show());
        }
        document.close();
    }
}
