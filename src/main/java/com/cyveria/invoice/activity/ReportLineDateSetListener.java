/*
 * Completes the custom date range for the line report once the end date is chosen. The two picked
 * days are put in order, so picking the end before the start still gives a valid range. The range
 * is written into the activity's history array, the date label is updated and the report is
 * reloaded.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class ReportLineDateSetListener implements
        DatePickerFragment.OnDateSetCallback {
    public final ReportLineSpinnerListener.StartDateCallback owner;
    public final long startMs;

    public ReportLineDateSetListener(
            ReportLineSpinnerListener.StartDateCallback startDateCallback, long l) {
        this.owner = startDateCallback;
        this.startMs = l;
    }

    @Override
    public final void onDateChosen(int n, int n2, int n3) {
        long time = InvoiceManager.getInstance().toMillis(n, n2, n3);
        long startMs = this.startMs;
        // Ordering with min and max means choosing the 10th as start and the 3rd as end stores the
        // 3rd through the 10th.
        long max = Math.max(startMs, time);
        long min = Math.min(startMs, time);
        ReportLineActivity activity = this.owner.listener.activity;
        long[] range = activity.historyRange;
        range[0] = min;
        // The range ends at the last millisecond of the later day
        range[1] = 86400000L + max - 1L;
        activity.dateText.setText(InvoiceManager.getInstance().formatShortDate(min) + " - " + InvoiceManager.getInstance().formatShortDate(max));
        this.owner.listener.activity.loadReportData();
    }
}
