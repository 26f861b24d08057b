/*
 * Handles the first right toolbar button on the estimate result screen. If the screen was opened
 * from input, it only logs and posts event 304. Otherwise it either starts VIP billing or opens a
 * new estimate input screen, depending on VIP status and a stored overtime cutoff.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventLogger;
import app.preferences.AppPreferences;
import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateResultHomeListener implements ToolbarView.OnToolbarRight1Click {

    public final EstimateResultActivity activity;
    public final Estimate estimate;

    public EstimateResultHomeListener(EstimateResultActivity a,
                                      Estimate e) {
        activity = a;
        estimate = e;
    }

    @Override
    public void onRight1Clicked(View v) {
        if (activity.fromInput) {
            Analytics.getInstance().logEvent("est_result_home_click");
            EventLogger.post(304, null);
        } else {
            AppPreferences preferences = App.instance.preferences;
            long overTime = preferences.getEstimateOvertime();
            // Billing opens only for non-VIP users when a cutoff is set (0 skips the check) and
            // this estimate was created after it. For example, with a cutoff of 1000, a create
            // time of 1500 opens billing and 900 opens input.
            if (!App.instance.isVip() && overTime != 0 && estimate.getCreateTime() > overTime) {
                VipBillingHelper.startVipBilling(19, activity, null);
            } else {
                Intent intent = new Intent(activity, EstimateInputActivity.class);
                activity.startActivity(intent);
            }
        }
    }

}
