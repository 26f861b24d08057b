/*
 * Applies the confirmed text as a payment's detail and saves just that payment through
 * InvoiceManager.savePayments in a one-element list. When an adapter exists, it then redraws the
 * list and syncs the pay count with the adapter's item count.
 */
package com.cyveria.invoice.activity.input;

import app.dialog3.DialogHelper;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Payment;

import java.util.ArrayList;

public final class PaymentDetailConfirmListener implements DialogHelper.TextCallback {
    public final InputAddPaymentActivity activity;
    public final Payment payment;

    public PaymentDetailConfirmListener(InputAddPaymentActivity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
    }

    @Override
    public final void onTextConfirmed(String text) {
        this.payment.setDetail(text);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.payment);
        // The detail is set before saving, so the saved payment carries the new text.
        InvoiceManager.savePayments(arrayList);
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
            InvoiceManager.getInstance().setPayCount(this.activity.adapter.getItemCount());
        }
    }
}
