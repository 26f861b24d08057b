/*
 * Writes each attachment of the given list to the invoice repository with insert-or-replace, in
 * list order. Each write is waited on, so run() returns only after the last one finishes.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Attachment;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class AttachmentBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, so entries added before run() are written too.
     */
    public final List<Attachment> attachments;

    public AttachmentBatchSaveTask(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    @Override
    public final void run() {
        for (int i = 0; i < attachments.size(); i++) {
            Attachment attachment = attachments.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceAttachment(attachment).blockingGet();
        }
    }
}
