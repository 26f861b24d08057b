/*
 * Posted on the page container by refreshPaymentStatus. It reads the container's current width on
 * the UI thread and gives PageRenderTask to App.instance.executor to render at that width.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

public final class PageLoadTask implements Runnable {
    public final InvoiceResultActivity2 activity;
    public final Invoice invoice;

    public PageLoadTask(InvoiceResultActivity2 activity, Invoice invoice) {
        this.activity = activity;
        this.invoice = invoice;
    }

    @Override
    public final void run() {
        final int width = activity.pageContainer.getWidth();
        App.instance.executor.execute(new PageRenderTask(this, width));
    }
}
