/*
 * Applies a date range picked in the report screen's spinner. For any position but 8, it sets the
 * label from AppConstants.reportDayLabels, has InvoiceManager fill activity.dateRange for that
 * range type, and reloads the report at once. Position 8 chains two date pickers, start and then
 * end, and hands this listener and the chosen start to ReportDatePickedListener.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.adapter.ChooseListAdapter2;
import analytics.Analytics;
import app.constants.AppConstants;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class ReportTimeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ReportActivity activity;
    public final ChooseListAdapter2 model;

    public ReportTimeSelectedListener(ReportActivity a, ChooseListAdapter2 m) {
        activity = a;
        model = m;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // rangeType and the adapter's selectedIndex are set before the branch, so both already
        // hold 8 while the custom pickers are open.
        if (activity.dateText != null) {
            activity.rangeType = position;
            model.selectedIndex = position;

            // The position indexes reportDayLabels directly, so the spinner's positions must line
            // up with that array. For example, position 3 shows reportDayLabels[3].
            if (position != 8) {
                activity.dateText.setText(AppConstants.reportDayLabels[position]);
                InvoiceManager.getInstance().fillDateRange(activity.dateRange,
                        activity.rangeType);
                activity.loadReportData();
            } else {
                // custom range: pick the start date, then the end date
                DatePickerFragment datePickerFragment1 = DatePickerFragment
                        .newInstance(System.currentTimeMillis(), 0);
                datePickerFragment1
                        .setOnDateSetCallback(new DatePickerFragment.OnDateSetCallback() {

                            @Override
                            public void onDateChosen(int year, int month, int day) {
                                // The start millis travel with the second picker, and nothing is
                                // reloaded in this branch.
                                long start = InvoiceManager.getInstance().toMillis(year, month, day);
                                DatePickerFragment datePickerFragment2 = DatePickerFragment
                                        .newInstance(System.currentTimeMillis(), 0);
                                datePickerFragment2.setOnDateSetCallback(new ReportDatePickedListener(ReportTimeSelectedListener.this, start));
                                datePickerFragment2.show(activity.getSupportFragmentManager(), "end");
                            }
                        });

                // Only the start picker is shown here; the end picker appears after a start date
                // is chosen.
                datePickerFragment1.show(activity.getSupportFragmentManager(), "start");
            }
            // Logging happens as soon as a position is chosen, before any custom date is picked.
            // The non-demo event carries the range type as a string, such as "8".
            if (activity.fromDemo) {
                Analytics.getInstance().logEvent("report_time_click_demo");
            } else {
                Analytics.getInstance().logEvent("report_time_click", "params", "" + activity.rangeType);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
