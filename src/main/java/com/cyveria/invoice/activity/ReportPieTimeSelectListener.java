/*
 * Handles the date-range spinner on the pie report. Preset positions show a fixed label, fill the
 * activity's time range through InvoiceManager and reload the data. Position 8 instead opens two
 * date pickers in turn, and the second picker's callback sets the range. A click event is logged
 * either way.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

import app.adapter.ChooseListAdapter2;
import analytics.Analytics;
import app.constants.AppConstants;

public final class ReportPieTimeSelectListener implements AdapterView.OnItemSelectedListener {
    public final ReportPieActivity activity;
    public final ChooseListAdapter2 spinnerState;

    public ReportPieTimeSelectListener(ReportPieActivity activity, ChooseListAdapter2 spinnerState) {
        this.activity = activity;
        this.spinnerState = spinnerState;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ReportPieActivity a = activity;
        // Without the date text view nothing changes and no event is logged.
        if (a.dateText == null) {
            return;
        }
        // The range type and the adapter selection are updated before either branch, including the
        // custom one.
        a.dateRangeType = position;
        spinnerState.selectedIndex = position;
        if (position != 8) {
            // reportDayLabels must have an entry for each preset position.
            a.dateText.setText(AppConstants.reportDayLabels[position]);
            InvoiceManager.getInstance().fillDateRange(a.historyTimeRange, a.dateRangeType);
            a.loadData();
        } else {
            // Custom range: pick the start date, then the end date
            long currentTimeMillis = System.currentTimeMillis();
            DatePickerFragment startDialog = DatePickerFragment.newInstance(currentTimeMillis, 0L);
            startDialog.setOnDateSetCallback(new DatePickerFragment.OnDateSetCallback() {
                @Override
                public final void onDateChosen(int year, int month, int day) {
                    // The start date's millis are captured into the end-date callback, which
                    // orders the two dates itself.
                    long time = InvoiceManager.getInstance().toMillis(year, month, day);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    DatePickerFragment newInstance = DatePickerFragment.newInstance(currentTimeMillis2, 0L);
                    newInstance.setOnDateSetCallback(new ReportRangeDateCallback(ReportPieTimeSelectListener.this, time));
                    newInstance.show(ReportPieTimeSelectListener.this.activity.getSupportFragmentManager(), "end");
                }
            });
            // No reload happens here; data loads only from the end-date callback.
            startDialog.show(a.getSupportFragmentManager(), "start");
        }
        if (a.fromHistory) {
            Analytics.Companion.getInstance().logEvent("report_detail_time_click_demo");
        } else {
            Analytics.Companion.getInstance().logEvent("report_detail_time_click");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
