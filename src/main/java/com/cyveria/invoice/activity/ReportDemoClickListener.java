/*
 * Right-2 toolbar handler that opens a second ReportActivity with the boolean extra "from" set to
 * true, then logs "report_demo_click". The current report stays open beneath it.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.view.ToolbarView;
import analytics.Analytics;

public final class ReportDemoClickListener implements ToolbarView.OnToolbarRight2Click {
    public final ReportActivity activity;

    public ReportDemoClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight2Clicked(View view) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("from", true);
        activity.startActivity(intent);
        Analytics.getInstance().logEvent("report_demo_click");
    }
}
