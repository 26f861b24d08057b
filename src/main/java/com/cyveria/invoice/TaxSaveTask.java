/*
 * Sets the tax's status to -1 and inserts or replaces it, waiting for the write. A null tax fails
 * at setStatus.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Tax;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class TaxSaveTask implements Runnable {
    public final Tax tax;

    public TaxSaveTask(Tax tax) {
        this.tax = tax;
    }

    @Override
    public final void run() {
        Tax tempSave = this.tax;
        tempSave.setStatus(-1);
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTax(tempSave).blockingGet();
    }
}
