/*
 * Handles the line report's time-range spinner. A preset choice stores its index on the activity
 * and adapter, shows its label, has the invoice manager fill the activity's history range and
 * reloads the report. The custom option instead opens a date picker for the start day. Its nested
 * callback converts that day to milliseconds and opens a second picker, whose listener completes
 * the range. A click event is logged in both cases, named differently in demo mode.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.ChooseListAdapter2;
import analytics.Analytics;
import app.constants.AppConstants;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class ReportLineSpinnerListener
        implements AdapterView.OnItemSelectedListener {
    public final ReportLineActivity activity;
    public final ChooseListAdapter2 options;

    public ReportLineSpinnerListener(
            ReportLineActivity reportLineActivity,
            ChooseListAdapter2 chooseListAdapter2) {
        this.activity = reportLineActivity;
        this.options = chooseListAdapter2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> object, View view, int n, long l) {
        // Without the date label, no selection is recorded, no range is filled and nothing is
        // logged.
        if (this.activity.dateText != null) {
            this.activity.selectType = n;
            this.options.selectedIndex = n;
            // Option 8 is the custom range picked with two date dialogs
            if (n != 8) {
                this.activity.dateText.setText(AppConstants.reportDayLabels[n]);
                // The range array is filled in place, so preset bounds land in the same array the
                // custom pickers write.
                InvoiceManager.getInstance().fillDateRange(this.activity.historyRange,
                        this.activity.selectType);
                this.activity.loadReportData();
            } else {
                // Both pickers open on the current time. The start day travels to the end picker
                // inside its listener rather than being stored on the activity.
                DatePickerFragment fragment = DatePickerFragment.newInstance(System.currentTimeMillis(), 0L);
                fragment.setOnDateSetCallback(new StartDateCallback(this));
                fragment.show(this.activity.getSupportFragmentManager(), "start");
            }
            if (this.activity.fromDemo) {
                Analytics.Companion.getInstance().logEvent("report_detail_time_click_demo");
            } else {
                Analytics.Companion.getInstance().logEvent("report_detail_time_click");
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    // Takes the start of the custom range and then asks for its end
    static final class StartDateCallback implements DatePickerFragment.OnDateSetCallback {
        final ReportLineSpinnerListener listener;

        StartDateCallback(ReportLineSpinnerListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onDateChosen(int n, int n2, int n3) {
            long start = InvoiceManager.getInstance().toMillis(n, n2, n3);
            DatePickerFragment fragment = DatePickerFragment.newInstance(System.currentTimeMillis(), 0L);
            fragment.setOnDateSetCallback(new ReportLineDateSetListener(this, start));
            fragment.show(this.listener.activity.getSupportFragmentManager(), "end");
        }
    }
}
