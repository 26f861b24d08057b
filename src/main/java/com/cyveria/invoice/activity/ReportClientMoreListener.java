/*
 * Opens the client breakdown from the report screen. Non-VIP users outside demo mode get VIP
 * billing instead. VIP users and demo sessions open ReportPieActivity with type 1 and the report's
 * currency, range type, date range and demo flag.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;

public final class ReportClientMoreListener implements View.OnClickListener {

    public final ReportActivity activity;

    public ReportClientMoreListener(ReportActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if (!App.instance.isVip() && !activity.fromDemo) {
            VipBillingHelper.startVipBilling(42, activity, null);
        } else {
            Intent clientIntent = new Intent(activity, ReportPieActivity.class);
            clientIntent.putExtra("type", 1);
            clientIntent.putExtra("currency", activity.currencyCode);
            clientIntent.putExtra("select", activity.rangeType);
            clientIntent.putExtra("history_time", activity.dateRange);
            clientIntent.putExtra("from", activity.fromDemo);
            activity.startActivity(clientIntent);

        }

        // The analytics event is logged whichever branch ran, with a separate name for demo
        // sessions.
        if (activity.fromDemo) {
            Analytics.getInstance().logEvent("report_client_more_demo");
        } else {
            Analytics.getInstance().logEvent("report_client_more");
        }
    }
}
