/*
 * Click handler on the report screen that opens VIP billing for its activity, passing the fixed
 * code 42 and null.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.billing.VipBillingHelper;

public final class ReportClickListener
        implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VipBillingHelper.startVipBilling(42, activity, null);
    }
}
