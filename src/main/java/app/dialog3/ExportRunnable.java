package app.dialog3;

import android.widget.Toast;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The download of ExportTask, run on the app executor: an invoice (source 0) counts the export and
 * is saved, as for e-mail and share; the PDF is then written to Download/Invoice_Maker under the
 * task's file name and a toast tells that it was saved.
 */
public final class ExportRunnable implements Runnable {
    public final ExportTask task;

    public ExportRunnable(ExportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Invoice invoice = task.invoice;
        if (invoice.getSource() == 0) {
            invoice.setExportTimes(invoice.getExportTimes() + 1);
            if (invoice.getCreateTime() == 0L) {
                invoice.setCreateTime(System.currentTimeMillis());
            }
            invoice.setUpdateTime(System.currentTimeMillis());
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet();
            EventLogger.post(309, null);
            EventLogger.post(204, null);
        }
        File file = task.renderer.createPdfFile(task.activity, invoice, task.template);
        try (OutputStream out = DataManager.openPdfStream(invoice.getName(), task.fileName)) {
            Files.copy(file.toPath(), out);
            task.activity.runOnUiThread(() -> Toast.makeText(App.instance, R.string.toast_save_img_success, Toast.LENGTH_LONG).show());
        } catch (Exception e) {
            task.activity.runOnUiThread(() -> Toast.makeText(App.instance, R.string.ex_im_export_failed_other, Toast.LENGTH_LONG).show());
        }
    }
}
