/*
 * Removes one attachment: run() first deletes the local file named by its URI, when there is one,
 * then deletes the attachment record and waits for that delete.
 */
package com.cyveria.invoice;

import android.text.TextUtils;

import com.cyveria.invoice.model.Attachment;

import java.io.File;
import java.net.URI;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class AttachmentDeleteTask implements Runnable {
    public final Attachment attachment;

    public AttachmentDeleteTask(Attachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public final void run() {
        Attachment attachment = this.attachment;
        String uri = attachment.getUri();
        if (!TextUtils.isEmpty(uri)) {
            // A malformed URI, or one that is not an absolute file URI, makes a constructor throw;
            // the exception is ignored.
            try {
                URI u = new URI(uri.toString());
                File file = new File(u);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            } catch (Exception ignore) {
            }
        }
        // Runs whatever the file step did, so the record goes even if the file stays.
        InvoiceRepositoryHolder.getInstance().repository.delete(attachment).blockingGet();
    }
}
