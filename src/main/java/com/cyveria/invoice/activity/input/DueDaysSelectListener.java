/*
 * Reacts to a choice in the due-terms spinner of the estimate info screen. Position 20 opens a
 * date picker whose EstimateDueDateListener sets a custom due date. Every other position stores
 * due days on the edited estimate, updates the label and recomputes the due date.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.DueTermsAdapter;
import app.constants.AppConstants;

import com.cyveria.invoice.fragment.DatePickerFragment;

public final class DueDaysSelectListener implements AdapterView.OnItemSelectedListener {

    public final InputEstimateInfoActivity activity;

    public DueDaysSelectListener(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        InputEstimateInfoActivity a = activity;
        // Without the label view, or without the adapter below, the selection is ignored.
        if (a.dueTermsText == null) {
            return;
        }
        DueTermsAdapter adapter = a.daysAdapter;
        if (adapter == null) {
            return;
        }

        // Set before branching, so the chosen row is recorded even when the date picker path is
        // taken.
        adapter.selectedPosition = position;

        int[] ds = AppConstants.emptyIds;
        if (position == 20) {
            long base = a.edited.getDueDate();
            long createDate = a.edited.getCreateDate();
            EstimateDueDateListener cb = new EstimateDueDateListener(a);
            DatePickerFragment frag = DatePickerFragment.newInstance(base, createDate);
            frag.setOnDateSetCallback(cb);
            frag.show(a.getSupportFragmentManager(), "create");
        } else {
            if (position == 0 || position == 1 || position == 2) {
                // Positions 0, 1 and 2 store position minus one; for example, position 2 stores 1
                // and position 0 stores -1.
                a.edited.setBusinessDueDays(position - 1);
            } else {
                // Any other position must be a valid index into AppConstants.emptyIds.
                a.edited.setBusinessDueDays(ds[position]);
            }
            a.setDaysText(position, a.dueTermsText);
            a.refreshDueDate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
