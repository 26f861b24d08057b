/*
 * Sets the signature's status to -1 and inserts or replaces it, waiting for the write. The
 * signature must not be null, since setStatus is called unchecked.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Signature;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class SignatureSaveTask implements Runnable {
    public final Signature signature;

    public SignatureSaveTask(Signature signature) {
        this.signature = signature;
    }

    @Override
    public final void run() {
        Signature tempSave = this.signature;
        tempSave.setStatus(-1);
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceSignature(tempSave).blockingGet();
    }
}
