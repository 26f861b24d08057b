/*
 * Applies a hand-picked due date. It stores the date through the activity, then derives the due
 * term in whole days from the creation date and shows it.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class DueDateSetListener implements DatePickerFragment.OnDateSetCallback {
    public final InputInvoiceInfoActivity activity;

    public DueDateSetListener(InputInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        long time = InvoiceManager.toMillis(year, month, day);
        activity.applyDueDate(time);
        // Integer division by one day in milliseconds truncates toward zero. A due date exactly 14
        // days after creation gives 14, and 14.5 days also gives 14.
        int days = (int) ((time - activity.edited.getCreateDate()) / (24 * 60 * 60 * 1000L));
        activity.edited.setBusinessDueDays(days);
        // The terms label is refreshed from the computed count so it matches the picked date.
        activity.initDaysText(days, activity.dueTermsText);
    }
}
