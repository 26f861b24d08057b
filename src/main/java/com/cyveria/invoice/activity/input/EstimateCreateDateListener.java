/*
 * Applies a date picked for an estimate's creation date. It converts the date to milliseconds,
 * shows it formatted, stores it on the edited copy and then recomputes the due date.
 */
package com.cyveria.invoice.activity.input;

import android.widget.TextView;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.DatePickerFragment;
import com.cyveria.invoice.model.Estimate;

public final class EstimateCreateDateListener implements DatePickerFragment.OnDateSetCallback {
    public final InputEstimateInfoActivity activity;

    public EstimateCreateDateListener(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChosen(int year, int month, int dayOfMonth) {
        long t = InvoiceManager.getInstance().toMillis(year, month, dayOfMonth);
        TextView tv = activity.createText;
        if (tv != null) {
            tv.setText(InvoiceManager.getInstance().formatDate(t));
        }
        Estimate ed = activity.edited;
        if (ed != null) {
            ed.setCreateDate(t);
        }
        // Called last and even when the label or edited copy is null, so the recompute sees any
        // newly stored creation date.
        activity.refreshDueDate();
    }
}
