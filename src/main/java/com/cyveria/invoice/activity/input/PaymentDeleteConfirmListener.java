/*
 * Runs after a payment delete is confirmed. It submits a PaymentSaveTask for the payment to the
 * app executor, then removes the payment from the adapter's list, refreshes the list and sets
 * InvoiceManager's pay count to the new item count. Without an adapter, only the task is
 * submitted.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.PaymentAdapter;
import app.dialog3.DialogHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.PaymentSaveTask;
import com.cyveria.invoice.model.Payment;

public final class PaymentDeleteConfirmListener implements DialogHelper.TextCallback {
    public final InputAddPaymentActivity activity;
    public final Payment payment;

    public PaymentDeleteConfirmListener(InputAddPaymentActivity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
    }

    @Override
    public final void onTextConfirmed(String text) {
        App app = App.instance;
        PaymentSaveTask task = new PaymentSaveTask(this.payment);
        app.executor.execute(task);
        PaymentAdapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.payments.remove(this.payment);
            this.activity.adapter.notifyDataSetChanged();
            // The count is read after the removal, so it reflects the shortened list.
            InvoiceManager.getInstance().setPayCount(this.activity.adapter.getItemCount());
        }
    }
}
