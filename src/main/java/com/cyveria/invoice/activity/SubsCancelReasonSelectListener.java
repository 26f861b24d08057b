/*
 * Makes the cancellation-reason options act as a single-choice group. Each option row has its own
 * listener that holds its position. A click walks all rows and their paired radio buttons by
 * index, selecting and checking only the clicked one and clearing the rest. The clicked row also
 * sets the activity's reason number and enables the submit view.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;

public final class SubsCancelReasonSelectListener
        implements View.OnClickListener {
    public final SubsCancelReasonActivity activity;
    public final ArrayList optionViews;
    public final ArrayList optionRadios;
    public final int position;

    public SubsCancelReasonSelectListener(
            SubsCancelReasonActivity subsCancelReasonActivity,
            ArrayList arrayList, ArrayList arrayList2,
            int n) {
        this.activity = subsCancelReasonActivity;
        this.optionViews = arrayList;
        this.optionRadios = arrayList2;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        int n = 0;
        while (n < this.optionViews.size()) {
            View view2 = (View) this.optionViews.get(n);
            // The two lists are read in parallel, so each radio button must sit at the same index
            // as its row.
            RadioButton radioButton = (RadioButton) this.optionRadios.get(n);
            if (n == this.position) {
                // Reasons are numbered from 1
                this.activity.selectedReason = n + 1;
                view2.setSelected(true);
                radioButton.setChecked(true);
                if (this.activity.submitView != null) {
                    this.activity.submitView.setEnabled(true);
                }
            } else {
                view2.setSelected(false);
                radioButton.setChecked(false);
            }
            ++n;
        }
    }
}
