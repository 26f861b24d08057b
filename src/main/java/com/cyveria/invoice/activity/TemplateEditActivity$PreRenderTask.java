/*
 * Runs on the UI thread, because refreshPreview posts it to the page container. It reads the
 * container's current width, shows the loading bar and empties the container. It then hands the
 * width to a RenderTask on the app executor, which also reads this task's config and last flag.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.CustomStyleConfig;

public final class TemplateEditActivity$PreRenderTask
        implements Runnable {
    public final TemplateEditActivity activity;
    public final CustomStyleConfig config;
    public final boolean last;

    public TemplateEditActivity$PreRenderTask(TemplateEditActivity activity,
                                       CustomStyleConfig config, boolean last) {
        this.activity = activity;
        this.config = config;
        this.last = last;
    }

    @Override
    public final void run() {
        int width = activity.pageContainer.getWidth();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.pageContainer.removeAllViews();
        App.instance.executor.execute(new TemplateEditActivity$RenderTask(this, width));
    }
}
