/*
 * Toolbar save action for the payment picker. It gathers the payments at the adapter's selected
 * positions, hands them to InvoiceManager and finishes with RESULT_OK (-1).
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.view.ToolbarView;

import java.util.ArrayList;

public final class InputAddPaymentSaveListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddPaymentActivity activity;

    public InputAddPaymentSaveListener(InputAddPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        if (this.activity.adapter != null) {
            ArrayList<Payment> result = new ArrayList();
            // The result follows the iteration order of selectedPositions, and each position must
            // be a valid index into payments.
            for (Integer intValue : this.activity.adapter.selectedPositions) {
                result.add((Payment) this.activity.adapter.payments.get(intValue.intValue()));
            }
            InvoiceManager.getInstance().setPayments(result);
            this.activity.setResult(-1);
        }
        // Finishing happens even without an adapter, and in that case nothing is stored and no
        // result is set.
        this.activity.finish();
    }
}
