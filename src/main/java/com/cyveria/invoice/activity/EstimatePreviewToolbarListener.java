/*
 * Closes the estimate preview when the toolbar's back button is tapped, without setting a result
 * here. The right button is left with no action.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class EstimatePreviewToolbarListener implements ToolbarView.OnToolbarClick {
    public final EstimatePreviewActivity activity;

    public EstimatePreviewToolbarListener(EstimatePreviewActivity activity) {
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
