/*
 * Toolbar handler for the estimate info screen: back closes the screen only when the activity's
 * allowBackPress returns true, and the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class EstimateInfoToolbarListener implements ToolbarView.OnToolbarClick {
    public final InputEstimateInfoActivity activity;

    public EstimateInfoToolbarListener(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        InputEstimateInfoActivity a = activity;
        if (a.allowBackPress()) {
            a.finish();
        }
    }

    @Override
    public void onRightClicked(View view) {
    }
}
