/*
 * Sets the payment's status to -1 and inserts or replaces it, waiting for the write. The payment
 * must not be null, since setStatus is called on it unchecked.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Payment;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class PaymentSaveTask implements Runnable {
    public final Payment payment;

    public PaymentSaveTask(Payment payment) {
        this.payment = payment;
    }

    @Override
    public final void run() {
        Payment paymentTemp = this.payment;
        paymentTemp.setStatus(-1);
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplacePayment(paymentTemp).blockingGet();
    }
}
