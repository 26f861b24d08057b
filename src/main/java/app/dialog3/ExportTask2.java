/*
 * Permission callback for exporting a report. When permission is granted, it wraps itself in a
 * PdfRenderTask and submits that to the app's shared executor, which renders and saves the PDF.
 */
package app.dialog3;

import android.app.Activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.ReportPdfData;

import permission.PermissionRequester;

/**
 * Export callback whose onGranted() renders and saves the report. Denial does nothing.
 */
public final class ExportTask2 implements PermissionRequester.ExportCallback {
    public final Activity activity;
    public final ReportPdfExporter exporter;
    public final String fileName;
    public final ReportPdfData reportData;

    public ExportTask2(ReportPdfExporter reportPdfExporter, Activity activity, ReportPdfData reportPdfData) {
        this.exporter = reportPdfExporter;
        this.activity = activity;
        this.reportData = reportPdfData;
        // Always null here, so openDownloadStream falls back to a name built from the report name
        // and a timestamp.
        this.fileName = null;
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final void onPermanentlyDenied() {
    }

    @Override
    public final void onGranted() {
        PdfRenderTask pdfRenderTask = new PdfRenderTask(this);
        App app = App.instance;
        app.executor.execute(pdfRenderTask);
    }
}
