/*
 * Handles the estimate result screen's toolbar. The back button logs an analytics event and then
 * closes the activity, and the right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateResultBackListener implements ToolbarView.OnToolbarClick {

    public final EstimateResultActivity activity;

    public EstimateResultBackListener(EstimateResultActivity a) {
        activity = a;
    }

    @Override
    public void onRightClicked(View v) {
    }

    @Override
    public void onBackClicked(View v) {
        Analytics.getInstance().logEvent("est_result_back");
        activity.finish();
    }
}
