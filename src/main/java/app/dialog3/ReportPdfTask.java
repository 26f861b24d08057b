package app.dialog3;

import android.app.Activity;

import com.cyveria.invoice.model.ReportPdfData;

import java.io.File;

/**
 * Share action of the report screens: writes the report PDF into the cache dir on the calling
 * thread, then offers it to other apps from the UI thread. A PDF that could not be written shares
 * nothing.
 */
public final class ReportPdfTask implements Runnable {
    public final ReportPdfExporter exporter;
    public final Activity activity;
    public final ReportPdfData reportData;

    public ReportPdfTask(ReportPdfExporter exporter, Activity activity, ReportPdfData reportData) {
        this.exporter = exporter;
        this.activity = activity;
        this.reportData = reportData;
    }

    @Override
    public final void run() {
        final File file = ReportPdfExporter.saveToFile(activity, reportData);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareUtils.INSTANCE.shareFile(activity, file == null ? null : file.getPath());
            }
        });
    }
}
