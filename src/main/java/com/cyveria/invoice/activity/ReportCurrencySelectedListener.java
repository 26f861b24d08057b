/*
 * Applies a currency picked in the report screen's spinner. It stores the code on the activity,
 * shows it, matches it, records the selected index on the adapter and reloads the report data.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import java.util.ArrayList;

public final class ReportCurrencySelectedListener implements AdapterView.OnItemSelectedListener {

    public final ReportActivity activity;

    public ReportCurrencySelectedListener(ReportActivity a) {
        activity = a;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label and the adapter must both exist; otherwise the selection is ignored and
        // nothing is logged.
        if (activity.currencyText != null && activity.currencySpinnerAdapter != null) {
            ArrayList items = activity.currencySpinnerAdapter.items;
            // With an empty list nothing changes, but the event below is still logged. The
            // position indexes this list, so position 2 of ["USD","EUR","GBP"] yields "GBP".
            if (items != null && items.size() > 0) {
                activity.currencyCode = (String) items.get(position);
                activity.currencyText.setText(activity.currencyCode);
                activity.matchCurrency(activity.currencyCode);
                activity.currencySpinnerAdapter.selectedIndex = position;
                activity.loadReportData();
            }
            if (activity.fromDemo) {
                Analytics.getInstance().logEvent("report_currency_click_demo");
            } else {
                Analytics.getInstance().logEvent("report_currency_click");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
