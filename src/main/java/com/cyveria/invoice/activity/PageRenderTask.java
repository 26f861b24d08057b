/*
 * Rendering step of a page refresh, run on App.instance.executor. It builds the invoice's first
 * page with its business template at the given width, then posts PageAttachTask through
 * runOnUiThread to insert the view.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.dialog3.DataManager;

public final class PageRenderTask implements Runnable {
    public final PageLoadTask loadTask;
    public final int width;


    public PageRenderTask(PageLoadTask loadTask, int width) {
        this.loadTask = loadTask;
        this.width = width;
    }

    @Override
    public final void run() {
        final View view = DataManager.getInstance().getFirstPageView(
                loadTask.activity.pageContainer.getContext(),
                loadTask.invoice,
                loadTask.invoice.getBusinessTemplateId(),
                width);
        loadTask.activity.runOnUiThread(new PageAttachTask(this, view));
    }
}
