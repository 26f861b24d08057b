/*
 * UI-thread step of a re-render: removes every view in the activity's previewPage, then adds the
 * newly rendered page, so the new page replaces the old one.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class AddPreviewPageViewTask implements Runnable {

    public final RenderPreviewPageTask renderTask;
    public final View preview;

    public AddPreviewPageViewTask(RenderPreviewPageTask taskData, View preview) {
        this.renderTask = taskData;
        this.preview = preview;
    }

    @Override
    public void run() {
        renderTask.loadTask.activity.previewPage.removeAllViews();
        renderTask.loadTask.activity.previewPage.addView(preview);
    }
}
