/*
 * Moves from the cancellation-reason screen to the cancellation confirmation screen and logs two
 * events. One is general; the other carries the selected reason number as a suffix, for example
 * "subscription_cancel_q_c_3" for reason 3.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

public final class SubsCancelConfirmClickListener
        implements View.OnClickListener {
    public final SubsCancelReasonActivity activity;

    public SubsCancelConfirmClickListener(
            SubsCancelReasonActivity subsCancelReasonActivity) {
        this.activity = subsCancelReasonActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SubsCancelConfirmActivity.class));
        Analytics.getInstance().logEvent("subscription_cancel_q_c");
        Analytics.getInstance().logEvent("subscription_cancel_q_c_" + this.activity.selectedReason);
    }
}
