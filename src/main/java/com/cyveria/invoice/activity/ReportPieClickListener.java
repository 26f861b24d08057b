/*
 * Opens the pie-chart report from the report screen, or the VIP purchase flow for users who are
 * neither VIP nor in the demo. The pie screen receives the report's currency, range type and date
 * range plus the demo flag, so it covers the same data. A click event is logged in both cases,
 * named by demo mode.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;

public final class ReportPieClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportPieClickListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onClick(View view) {
        if (App.instance.isVip() || this.activity.fromDemo) {
            ReportActivity reportActivity = this.activity;
            reportActivity.startActivity(
                    new Intent(reportActivity, ReportPieActivity.class)
                            .putExtra("type", 2)
                            .putExtra("currency", this.activity.currencyCode)
                            .putExtra("select", this.activity.rangeType)
                            .putExtra("history_time", this.activity.dateRange)
                            .putExtra("from", this.activity.fromDemo));
        } else {
            // Non-VIP users outside the demo are sent to the purchase flow
            VipBillingHelper.startVipBilling(43, this.activity, null);
        }
        // Logging comes after either branch, so a tap that leads to the purchase flow is counted
        // too.
        if (this.activity.fromDemo) {
            Analytics.Companion.getInstance().logEvent("report_item_more_demo");
        } else {
            Analytics.Companion.getInstance().logEvent("report_item_more");
        }
    }
}
