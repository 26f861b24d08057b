/*
 * Completes a custom report range. It combines the earlier picked date with this one, in either
 * order, into the activity's time range, then updates the label and reloads the data.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class ReportRangeDateCallback implements DatePickerFragment.OnDateSetCallback {
    public final ReportPieTimeSelectListener outerListener;
    public final long anchorTime;

    public ReportRangeDateCallback(ReportPieTimeSelectListener outer, long anchorTime) {
        this.outerListener = outer;
        this.anchorTime = anchorTime;
    }

    @Override
    public final void onDateChosen(int year, int month, int day) {
        long millis = InvoiceManager.getInstance().toMillis(year, month, day);
        // The dates are ordered with min and max, so picking the end date before the start date
        // still gives a valid range.
        long max = Math.max(anchorTime, millis);
        long min = Math.min(anchorTime, millis);
        ReportPieTimeSelectListener out = this.outerListener;
        out.activity.historyTimeRange[0] = min;
        // Range ends at the last millisecond of the later day
        out.activity.historyTimeRange[1] = max + 86400000 - 1;
        // The label shows the two picked days, not the extended end of the range.
        out.activity.dateText.setText(InvoiceManager.getInstance().formatShortDate(min) + " - " + InvoiceManager.getInstance().formatShortDate(max));
        out.activity.loadData();
    }
}
