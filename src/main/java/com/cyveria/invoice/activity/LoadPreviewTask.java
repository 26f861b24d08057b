/*
 * Posted on previewPage after payment changes: reads the page width on the UI thread and hands
 * rendering to the app executor as RenderPreviewPageTask, with no loading bar involved.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

public final class LoadPreviewTask implements Runnable {

    public final InvoiceResultActivity activity;
    public final Invoice invoice;

    public LoadPreviewTask(InvoiceResultActivity activity, Invoice invoice) {
        this.activity = activity;
        this.invoice = invoice;
    }

    @Override
    public void run() {
        int width = activity.previewPage.getWidth();
        App.instance.executor.execute(new RenderPreviewPageTask(this, width));
    }
}
