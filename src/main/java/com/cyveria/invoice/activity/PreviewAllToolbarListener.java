/*
 * Closes PreviewAllActivity when the toolbar's back button is tapped; the right button is a no-op.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class PreviewAllToolbarListener implements ToolbarView.OnToolbarClick {
    public final PreviewAllActivity activity;

    public PreviewAllToolbarListener(PreviewAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {

    }
}
