/*
 * UI-thread step of the first preview load: adds the rendered view to previewPage without clearing
 * it and hides the loading bar passed from loadPreview.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class AddPreviewViewTask implements Runnable {

    public final RenderPreviewTask renderTask;
    public final View preview;

    public AddPreviewViewTask(RenderPreviewTask taskData, View preview) {
        this.renderTask = taskData;
        this.preview = preview;
    }

    @Override
    public void run() {
        renderTask.loadTask.activity.previewPage.addView(preview);
        renderTask.loadTask.loadingBar.setVisibility(View.GONE);
    }
}
