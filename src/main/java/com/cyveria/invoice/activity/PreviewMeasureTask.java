/*
 * First step of the preview chain, posted to the page view so it runs after layout: it reads the
 * page's width on the UI thread and hands rendering at that width to the App executor as a
 * PreviewRenderTask. A page not yet laid out would report width 0.
 */
package com.cyveria.invoice.activity;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Estimate;

public final class PreviewMeasureTask implements Runnable {
    public final EstimateResultActivity activity;
    public final ViewGroup page;
    public final Estimate estimate;
    public final ProgressBar progressBar;

    public PreviewMeasureTask(EstimateResultActivity activity, ViewGroup page, Estimate estimate, ProgressBar progressBar) {
        this.activity = activity;
        this.page = page;
        this.estimate = estimate;
        this.progressBar = progressBar;
    }

    public final void run() {
        int width = this.page.getWidth();
        App app = App.instance;
        app.executor.execute(new PreviewRenderTask(this, width));
    }
}
