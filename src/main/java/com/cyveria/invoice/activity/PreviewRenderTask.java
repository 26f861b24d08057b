/*
 * Second step of the preview chain, run on the App executor: it copies the captured estimate into
 * a new Invoice with source 1, fills it with parseInvoiceInfo and asks DataManager for the
 * first-page view at the measured width, using the estimate's template id. The finished view goes
 * back to the UI thread through a PreviewAttachTask.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;

import app.dialog3.DataManager;

public final class PreviewRenderTask implements Runnable {
    public final PreviewMeasureTask measureTask;
    public final int width;

    public PreviewRenderTask(PreviewMeasureTask measureTask, int width) {
        this.measureTask = measureTask;
        this.width = width;
    }

    public final void run() {
        Invoice invoice = new Invoice();
        invoice.copy(this.measureTask.estimate);
        invoice.setSource(1);
        InvoiceManager.parseInvoiceInfo(invoice);
        View view = DataManager.getInstance().getFirstPageView(this.measureTask.page.getContext(), invoice, this.measureTask.estimate.getBusinessTemplateId(), this.width);
        PreviewAttachTask task = new PreviewAttachTask(this, view);
        this.measureTask.activity.runOnUiThread(task);
    }
}
