/*
 * Sets the terms entry's status to -1 and inserts or replaces it, waiting for the write. The entry
 * must not be null, since setStatus is called unchecked.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Terms;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class TermsSaveTask implements Runnable {
    public final Terms term;

    public TermsSaveTask(Terms term) {
        this.term = term;
    }

    @Override
    public final void run() {
        Terms termTempSave = this.term;
        termTempSave.setStatus(-1);
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTerms(termTempSave).blockingGet();
    }
}
