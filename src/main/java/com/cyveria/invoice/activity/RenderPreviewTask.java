package com.cyveria.invoice.activity;

import android.content.Context;
import android.view.View;

import app.dialog3.DataManager;
import com.cyveria.invoice.model.Invoice;

/**
 * Runs through App.instance.executor off the main thread and builds the first page view at the measured
 * width. Attaching that view is passed back to the UI thread.
 */
public final class RenderPreviewTask implements Runnable {

    public final LoadPreviewWithBarTask loadTask;
    public final int width;

    public RenderPreviewTask(LoadPreviewWithBarTask taskData, int width) {
        this.loadTask = taskData;
        this.width = width;
    }

    @Override
    public void run() {

        DataManager pdf = DataManager.getInstance();
        Context context = loadTask.activity.previewPage.getContext();
        Invoice invoice = loadTask.invoice;
        View preview = pdf.getFirstPageView(context, invoice,
                invoice.getBusinessTemplateId(), width);

        loadTask.activity.runOnUiThread(new AddPreviewViewTask(this, preview));
    }
}
