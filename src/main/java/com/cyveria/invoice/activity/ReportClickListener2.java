/*
 * Click listener on the report screen that starts VIP billing with code 43 and null as its last
 * argument.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.billing.VipBillingHelper;

public final class ReportClickListener2 implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportClickListener2(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipBillingHelper.startVipBilling(43, activity, null);
    }
}
