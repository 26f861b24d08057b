/*
 * Completes a report date range. The date picked now and the earlier millis are ordered into a
 * start and an end. Both are stored on the activity and shown in the date text, and then the
 * report is reloaded.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class ReportDatePickedListener implements DatePickerFragment.OnDateSetCallback {
    public final long millis;
    public final ReportTimeSelectedListener owner;

    public ReportDatePickedListener(ReportTimeSelectedListener owner, long millis) {
        this.owner = owner;
        this.millis = millis;
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        long millis2 = InvoiceManager.getInstance().toMillis(year, month, day);
        long end = Math.max(millis, millis2);
        long start = Math.min(millis, millis2);
        owner.activity.dateRange[0] = start;
        // The end is moved to the last millisecond of its day, since 86400000 ms is one day. If
        // toMillis returns midnight, an end at 00:00 becomes 23:59:59.999, so the chosen end day
        // is included in the range.
        owner.activity.dateRange[1] = end + 86400000L - 1;
        owner.activity.dateText.setText(InvoiceManager.getInstance()
                .formatShortDate(start) + " - " + InvoiceManager.getInstance().formatShortDate(end));
        owner.activity.loadReportData();
    }
}
