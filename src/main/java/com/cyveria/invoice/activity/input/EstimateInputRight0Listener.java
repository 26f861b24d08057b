/*
 * Opens the VIP purchase flow from the estimate input toolbar's first right button, passing the
 * fixed value 34 and a null extra argument.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import app.billing.VipBillingHelper;

import com.cyveria.invoice.view.ToolbarView;

public final class EstimateInputRight0Listener implements ToolbarView.OnToolbarRight0Click {
    public final EstimateInputActivity activity;

    public EstimateInputRight0Listener(EstimateInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View v) {
        VipBillingHelper.startVipBilling(34, activity, null);
    }
}
