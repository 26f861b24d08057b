/*
 * Background step of a re-render: on the app executor it asks DataManager for the first page view
 * built at the measured width, then posts AddPreviewPageViewTask to the UI thread, which replaces
 * previewPage's contents with that view.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.view.View;

import app.dialog3.DataManager;
import com.cyveria.invoice.model.Invoice;

public final class RenderPreviewPageTask implements Runnable {

    public final LoadPreviewTask loadTask;
    public final int width;

    public RenderPreviewPageTask(LoadPreviewTask taskData, int width) {
        this.loadTask = taskData;
        this.width = width;
    }

    @Override
    public void run() {
        DataManager pdf = DataManager.getInstance();
        Context context = loadTask.activity.previewPage.getContext();
        Invoice invoice = loadTask.invoice;
        View preview = pdf.getFirstPageView(context, invoice, invoice.getBusinessTemplateId(), width);
        loadTask.activity.runOnUiThread(new AddPreviewPageViewTask(this, preview));
    }
}
