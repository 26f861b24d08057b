/*
 * Logs the subscription cancel event and opens the screen that asks why the user is cancelling.
 * That screen leads on to the confirmation screen.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

public final class SubsListCancelClickListener implements
        View.OnClickListener {
    public final SubsListActivity activity;

    public SubsListCancelClickListener(SubsListActivity subsListActivity) {
        this.activity = subsListActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent("subscription_cancel");
        this.activity.startActivity(new Intent(this.activity, SubsCancelReasonActivity.class));
    }
}
