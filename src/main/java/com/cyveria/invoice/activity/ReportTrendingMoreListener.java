/*
 * Opens ReportLineActivity from the report screen's trending section, passing the current
 * currency, range type, date range and demo flag as extras. It then logs an event whose name
 * differs for demo sessions. Unlike the client view, it makes no VIP check.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

public final class ReportTrendingMoreListener implements View.OnClickListener {

    public final ReportActivity activity;

    public ReportTrendingMoreListener(ReportActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent lineIntent = new Intent(activity, ReportLineActivity.class);
        lineIntent.putExtra("currency", activity.currencyCode);
        lineIntent.putExtra("select", activity.rangeType);
        lineIntent.putExtra("history_time", activity.dateRange);
        lineIntent.putExtra("from", activity.fromDemo);
        activity.startActivity(lineIntent);
        if (activity.fromDemo) {
            Analytics.getInstance().logEvent("report_trending_more_demo");
        } else {
            Analytics.getInstance().logEvent("report_trending_more");
        }
    }
}
