/*
 * Applies a date chosen in the picker as the invoice creation date. It converts the date to
 * milliseconds, shows it formatted, stores it on the edited copy, and then asks the activity to
 * recompute the due date.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;

public final class CreateDateSetListener implements DatePickerFragment.OnDateSetCallback {
    public final InputInvoiceInfoActivity activity;

    public CreateDateSetListener(InputInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        long time = InvoiceManager.toMillis(year, month, day);
        if (activity.createText != null) {
            activity.createText.setText(InvoiceManager.getInstance().formatDate(time));
        }
        if (activity.edited != null) {
            activity.edited.setCreateDate(time);
        }
        // This runs last, after the edited copy holds the new creation date, so any due date
        // derived from it follows the change.
        activity.refreshDueDate();
    }
}
