/*
 * Applies a custom due date picked for an estimate and derives the matching number of due days
 * from the creation date.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class EstimateDueDateListener implements DatePickerFragment.OnDateSetCallback {
    public final InputEstimateInfoActivity activity;

    public EstimateDueDateListener(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(int year, int month, int dayOfMonth) {
        InvoiceManager mgr = InvoiceManager.getInstance();
        InputEstimateInfoActivity a = activity;
        long t = mgr.toMillis(year, month, dayOfMonth);
        a.applyDueDate(t);
        long op = t - a.edited.getCreateDate();
        // Whole days by integer division: a due date 3.5 days after creation gives 3, and a date
        // earlier than creation gives zero or a negative count.
        long days = op / (24 * 60 * 60 * 1000L);
        a.edited.setBusinessDueDays((int) days);
        a.initDaysText((int) days, a.dueTermsText);
    }
}
