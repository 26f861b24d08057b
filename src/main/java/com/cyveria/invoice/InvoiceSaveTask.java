/*
 * Stores or drops one invoice. It is stamped with status -1 and the current time, then deleted if
 * its earlier status was 0 or inserted or replaced otherwise. After that the manager's
 * markInvoiceNameFree gets the invoice, and events are posted.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Invoice;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class InvoiceSaveTask implements Runnable {

    public final Invoice invoice;

    public InvoiceSaveTask(Invoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void run() {
        Invoice invoiceTempSave = this.invoice;
        // Captured before the status is overwritten; both the delete choice and the event choice
        // below depend on it.
        int oldStatus = invoiceTempSave.getStatus();
        invoiceTempSave.setStatus(-1);
        invoiceTempSave.setUpdateTime(System.currentTimeMillis());
        if (oldStatus == 0) {
            InvoiceRepositoryHolder.getInstance().repository.delete(invoiceTempSave).blockingGet();
        } else {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoiceTempSave).blockingGet();
        }
        InvoiceManager.getInstance().markInvoiceNameFree(invoiceTempSave);
        // Event 308 is posted only when the earlier status was 1 or 3; event 309 follows in every
        // case.
        if (oldStatus == 1 || oldStatus == 3) {
            EventLogger.post(308, null);
        }
        EventLogger.post(309, null);
    }
}
