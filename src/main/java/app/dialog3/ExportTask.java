package app.dialog3;

import android.app.Activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

import permission.PermissionRequester;

/**
 * Permission callback for one invoice export. When granted, it runs the export on the app
 * executor; denial does nothing, so the listener gets no call then.
 */
public final class ExportTask implements PermissionRequester.Callback {
    public final DataManager renderer;
    public final Activity activity;
    public final Invoice invoice;
    public final int template;
    public final String fileName;
    public final DataManager.RenderCallback listener;

    public ExportTask(DataManager invoicePdfRenderer, Activity activity, Invoice invoice, int template, String fileName, DataManager.RenderCallback exportCallback) {
        this.renderer = invoicePdfRenderer;
        this.activity = activity;
        this.invoice = invoice;
        this.template = template;
        this.fileName = fileName;
        this.listener = exportCallback;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        // Rendering runs off the calling thread, and ExportRunnable reads its inputs from this
        // task.
        App.instance.executor.execute(new ExportRunnable(this));
    }

    @Override
    public void onPermanentlyDenied() {
    }
}
