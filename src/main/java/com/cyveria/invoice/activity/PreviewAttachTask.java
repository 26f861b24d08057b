/*
 * Runs on the UI thread as the last step of the preview chain: it clears the page, adds the
 * rendered first-page view and hides the loading bar. Clearing first keeps repeated loads from
 * stacking pages.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class PreviewAttachTask implements Runnable {
    public final PreviewRenderTask renderTask;
    public final View view;

    public PreviewAttachTask(PreviewRenderTask renderTask, View view) {
        this.renderTask = renderTask;
        this.view = view;
    }

    public final void run() {
        PreviewRenderTask renderTask = this.renderTask;
        PreviewMeasureTask measureTask = renderTask.measureTask;
        measureTask.page.removeAllViews();
        measureTask.page.addView(this.view);
        renderTask.measureTask.progressBar.setVisibility(View.GONE);
    }
}
