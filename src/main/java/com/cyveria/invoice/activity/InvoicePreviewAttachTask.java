/*
 * Final UI step of the first preview load: it replaces the page container's contents with the
 * rendered page view and then hides the loading progress bar.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class InvoicePreviewAttachTask implements Runnable {
    public final InvoicePreviewRenderTask renderTask;
    public final View view;

    public InvoicePreviewAttachTask(InvoicePreviewRenderTask renderTask, View view) {
        this.renderTask =  renderTask;
        this.view = view;
    }

    @Override
    public final void run() {
        renderTask.loadTask.activity.pageContainer.removeAllViews();
        renderTask.loadTask.activity.pageContainer.addView(view);
        renderTask.loadTask.bar.setVisibility(View.GONE);
    }
}
