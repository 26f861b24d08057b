/*
 * Posted on the page container by loadPreview. It measures the container's width on the UI thread
 * and starts InvoicePreviewRenderTask on App.instance.executor, carrying the progress bar that the
 * attach step later hides.
 */
package com.cyveria.invoice.activity;

import android.widget.ProgressBar;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

public final class PreviewLoadTask implements Runnable {
    public final InvoiceResultActivity2 activity;
    public final Invoice invoice;
    public final ProgressBar bar;

    public PreviewLoadTask(InvoiceResultActivity2 activity, Invoice invoice, ProgressBar bar) {
        this.activity = activity;
        this.invoice = invoice;
        this.bar = bar;
    }

    @Override
    public final void run() {
        final int width = activity.pageContainer.getWidth();
        App.instance.executor.execute(new InvoicePreviewRenderTask(this, width));
    }
}
