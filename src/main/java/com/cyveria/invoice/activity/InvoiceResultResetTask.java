/*
 * Sets the current invoice's status to -1, then deletes it if its earlier status was 0 or saves it
 * back otherwise. Afterwards it frees the invoice's name and posts events. The repository calls
 * block through blockingGet, so the task belongs on a background thread.
 */
package com.cyveria.invoice.activity;

import app.invoice.dao.InvoiceRepositoryHolder;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import event.EventLogger;

public final class InvoiceResultResetTask implements Runnable {
    @Override
    public void run() {
        int result = InvoiceResultActivity2.RESULT_NONE;
        Invoice invoice = InvoiceManager.getInstance().getInvoice();

        // The earlier status is captured before setStatus(-1), so the delete branch and the 308
        // check both see the original value.
        int status = invoice.getStatus();

        invoice.setStatus(-1);
        invoice.setUpdateTime(System.currentTimeMillis());
        if (status == 0) {
            // delete
            InvoiceRepositoryHolder.getInstance().repository.delete(invoice).blockingGet();
        } else {
            // update
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet();

        }
        InvoiceManager.getInstance().markInvoiceNameFree(invoice);

        // Event 308 follows only an earlier status of 1 or 3, while 309 and 304 are posted in
        // every case.
        if (status == 1 || status == 3) {
            EventLogger.post(308, null);
        }

        EventLogger.post(309, null);
        EventLogger.post(304, null);
    }
}
