/*
 * Popup menu callback for a single payment row, reaching the activity through the adapter callback
 * holder. Edit opens the payment through InputAddPaymentActivity.editPayment. Delete shows a
 * confirmation dialog whose delete button runs a PaymentDeleteConfirmListener for the same
 * payment.
 */
package com.cyveria.invoice.activity.input;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.PopupMenuHelper;
import com.cyveria.invoice.model.Payment;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class PaymentDeleteCallback implements PopupMenuHelper.PopupMenuCallback {
    public final InputPaymentAdapterCallback activityHolder;
    public final Payment payment;

    public PaymentDeleteCallback(InputPaymentAdapterCallback activityHolder, Payment payment, int position) {
        this.activityHolder = activityHolder;
        this.payment = payment;
    }

    @Override
    public final void onEdit() {
        InputAddPaymentActivity.editPayment(this.activityHolder.activity, this.payment);
    }

    @Override
    public final void onDelete() {
        InputAddPaymentActivity activity = this.activityHolder.activity;
        int initialZero = InputAddPaymentActivity.INITIAL_ZERO;
        // The listener is bound to this payment now, so confirming acts on the row the menu was
        // opened for.
        PaymentDeleteConfirmListener callback = new PaymentDeleteConfirmListener(activity, this.payment);

        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
        builder.setTitle(R.string.delete_items_title, null);
        builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
        // Cancel has no listener, so dismissing the dialog leaves the payment untouched.
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
    }
}
