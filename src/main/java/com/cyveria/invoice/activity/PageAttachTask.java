/*
 * Final UI step of a page refresh: it swaps the page container's contents for the newly rendered
 * page and, unlike the preview attach step, leaves the progress bar alone.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class PageAttachTask implements Runnable {
    public final PageRenderTask renderTask;
    public final View view;

    public PageAttachTask(PageRenderTask renderTask, View view) {
        this.renderTask =  renderTask;
        this.view = view;
    }

    @Override
    public final void run() {
        renderTask.loadTask.activity.pageContainer.removeAllViews();
        renderTask.loadTask.activity.pageContainer.addView(view);
    }
}
