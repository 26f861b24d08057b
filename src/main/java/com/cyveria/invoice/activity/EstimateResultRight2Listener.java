/*
 * Handles the second right toolbar button on the estimate result screen by starting VIP billing
 * with code 35 for this activity, passing null as the last argument.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateResultRight2Listener implements ToolbarView.OnToolbarRight2Click {

    public final EstimateResultActivity activity;

    public EstimateResultRight2Listener(EstimateResultActivity a) {
        activity = a;
    }

    @Override
    public void onRight2Clicked(View v) {
        VipBillingHelper.startVipBilling(35, activity, null);
    }
}
