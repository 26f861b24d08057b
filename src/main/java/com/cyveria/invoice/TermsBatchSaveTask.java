/*
 * Inserts or replaces each terms entry of the given list, in list order. Each write is waited on
 * before the next starts, and an empty list writes nothing.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Terms;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class TermsBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Terms> terms;

    public TermsBatchSaveTask(ArrayList<Terms> terms) {
        this.terms = terms;
    }

    @Override
    public final void run() {
        for (int i = 0; i < terms.size(); i++) {
            Terms term = terms.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTerms(term).blockingGet();
        }
    }
}
