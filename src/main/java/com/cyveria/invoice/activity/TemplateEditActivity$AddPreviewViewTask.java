/*
 * Last step of the template preview render, run on the UI thread through runOnUiThread. It empties
 * the activity's page container, adds the single rendered page view and hides the loading bar. The
 * activity is reached through the render task and its pre-render task.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class TemplateEditActivity$AddPreviewViewTask
        implements Runnable {
    public final TemplateEditActivity$RenderTask renderTask;
    public final View previewView;

    public TemplateEditActivity$AddPreviewViewTask(TemplateEditActivity$RenderTask renderTask,
                                            View previewView) {
        this.renderTask = renderTask;
        this.previewView = previewView;
    }

    @Override
    public final void run() {
        if (renderTask.preRenderTask.activity.pageContainer != null) {
            renderTask.preRenderTask.activity.pageContainer.removeAllViews();
            renderTask.preRenderTask.activity.pageContainer.addView(previewView);
        }

        if (renderTask.preRenderTask.activity.loadingBar != null) {
            renderTask.preRenderTask.activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
