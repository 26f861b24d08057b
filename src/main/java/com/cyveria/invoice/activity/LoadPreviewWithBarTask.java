/*
 * First step of the loading-bar preview, posted by loadPreview: reads previewPage's width on the
 * UI thread, then submits RenderPreviewTask to the app executor, passing the progress bar along so
 * the last UI step can hide it.
 */
package com.cyveria.invoice.activity;

import android.widget.ProgressBar;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

public final class LoadPreviewWithBarTask implements Runnable {

    public final InvoiceResultActivity activity;
    public final Invoice invoice;
    public final ProgressBar loadingBar;

    public LoadPreviewWithBarTask(InvoiceResultActivity invoiceResultActivity, Invoice invoice,
        ProgressBar progressbar) {
        this.activity = invoiceResultActivity;
        this.invoice = invoice;
        this.loadingBar = progressbar;
    }

    @Override
    public void run() {
        int width = activity.previewPage.getWidth();
        App.instance.executor.execute(new RenderPreviewTask(this, width));
    }
}
