/*
 * Handles the due-terms spinner and records the selection. Position 20 opens a date picker for a
 * hand-picked due date. Any other position sets the due term in days and refreshes the label and
 * due date.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;
import android.widget.AdapterView;

import app.constants.AppConstants;

import com.cyveria.invoice.fragment.DatePickerFragment;

public final class DueDaysSelectedListener implements AdapterView.OnItemSelectedListener {
    public final InputInvoiceInfoActivity activity;

    public DueDaysSelectedListener(InputInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.dueTermsText == null) return;
        if (activity.daysAdapter == null) return;
        // The selection is recorded before branching, so the adapter reflects position 20 even
        // while the picker is open.
        activity.daysAdapter.selectedPosition = position;
        int[] viewIds = AppConstants.emptyIds;
        // Position 20 lets the user pick the due date by hand
        if (position == 20) {
            // The picker starts at the current due date and cannot go before the creation date.
            // The due term and date change only once DueDateSetListener receives a confirmed date.
            long initDate = activity.edited.getDueDate();
            long minDate = activity.edited.getCreateDate();
            DatePickerFragment date = DatePickerFragment.newInstance(initDate, minDate);
            date.setOnDateSetCallback(new DueDateSetListener(activity));
            date.show(activity.getSupportFragmentManager(), "create");
        } else {
            if (position == 0 || position == 1 || position == 2) {
                // Positions 0, 1 and 2 map to -1, 0 and 1 days. Other positions read
                // AppConstants.emptyIds, which needs an entry at each of them.
                activity.edited.setBusinessDueDays(position - 1);
            } else {
                activity.edited.setBusinessDueDays(viewIds[position]);
            }
            // The label and due date refresh only on this branch; for position 20,
            // DueDateSetListener does the same after a date is chosen.
            activity.setDaysText(position, activity.dueTermsText);
            activity.refreshDueDate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
