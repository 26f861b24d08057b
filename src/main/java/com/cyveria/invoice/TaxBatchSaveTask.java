/*
 * Inserts or replaces each tax of the given list, in list order, waiting on every write so run()
 * returns only after all are stored.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Tax;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class TaxBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Tax> taxes;

    public TaxBatchSaveTask(ArrayList<Tax> taxes) {
        this.taxes = taxes;
    }

    @Override
    public final void run() {
        for (int i = 0; i < taxes.size(); i++) {
            Tax tax = taxes.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTax(tax).blockingGet();
        }
    }
}
