/*
 * Inserts or replaces each signature of the given list, in list order. Each write is waited on, so
 * run() returns only once every signature is stored.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Signature;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class SignatureBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Signature> signatures;

    public SignatureBatchSaveTask(ArrayList<Signature> signatures) {
        this.signatures = signatures;
    }

    @Override
    public final void run() {
        for (int i = 0; i < signatures.size(); i++) {
            Signature signature = signatures.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceSignature(signature).blockingGet();
        }
    }
}
