/*
 * Render step run on the app executor. It writes the chosen style config onto the activity's
 * invoice and has DataManager paginate that invoice into page views at the measured width. The
 * pages replace the activity's pageViews, and either the last or the first page is picked. That
 * view then goes to AddPreviewViewTask on the UI thread.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.model.TemplateStyle;

import java.util.ArrayList;

import app.dialog3.DataManager;

public final class TemplateEditActivity$RenderTask
        implements Runnable {
    public final TemplateEditActivity$PreRenderTask preRenderTask;
    public final int width;

    public TemplateEditActivity$RenderTask(TemplateEditActivity$PreRenderTask preRenderTask,
                                    int width) {
        this.preRenderTask = preRenderTask;
        this.width = width;
    }

    @Override
    public final void run() {
        // An empty placeholder view is the fallback. With no invoice, the UI step still runs,
        // shows this blank view and hides the loading bar.
        View v = new View(preRenderTask.activity.pageContainer.getContext());
        if (preRenderTask.activity.invoice != null) {
            DataManager renderer = DataManager.getInstance();
            TemplateStyle style = (TemplateStyle) renderer.styles.get(preRenderTask.config.id);
            // The config values go into the invoice before pagination, because paginate receives
            // the invoice and the style, not the config.
            preRenderTask.activity.invoice.setBusinessTemplateId(preRenderTask.config.id);
            preRenderTask.activity.invoice.setBusinessThemeColor(preRenderTask.config.themeColor);
            preRenderTask.activity.invoice.setBusinessBackAlign(preRenderTask.config.backAlign);
            preRenderTask.activity.invoice.setBusinessBackRes(preRenderTask.config.backRes);
            preRenderTask.activity.invoice.setBusinessSignSize(preRenderTask.config.signSize);
            ArrayList pageList = (ArrayList) renderer.paginate
                    (preRenderTask.activity.pageContainer.getContext(), style,
                    preRenderTask.activity.invoice, width, 0, false);
            preRenderTask.activity.pageViews.clear();
            preRenderTask.activity.pageViews.addAll(pageList);
            if (preRenderTask.last) {
                v = (View) preRenderTask.activity.pageViews.get(preRenderTask.activity.pageViews.size() - 1);
            } else {
                v = (View) preRenderTask.activity.pageViews.get(0);
            }
        }
        preRenderTask.activity.runOnUiThread(new TemplateEditActivity$AddPreviewViewTask(this, v));
    }
}
