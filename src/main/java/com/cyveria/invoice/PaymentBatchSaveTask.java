/*
 * Inserts or replaces each payment of the given list, in list order, with each write waited on, so
 * run() returns only after all are stored.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Payment;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class PaymentBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Payment> payments;

    public PaymentBatchSaveTask(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    @Override
    public final void run() {
        for (int i = 0; i < payments.size(); i++) {
            Payment payment = payments.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplacePayment(payment).blockingGet();
        }
    }
}
