/*
 * Removes an attachment from the invoice being edited. It drops the entry at the given position,
 * refreshes the adapter, deletes the attachment on the app executor, rewrites the invoice's
 * attachment JSON and saves the invoice.
 */
package com.cyveria.invoice.activity.input;

import com.google.gson.Gson;
import com.cyveria.invoice.App;
import com.cyveria.invoice.AttachmentDeleteTask;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Attachment;

import app.adapter.AttachmentListAdapter;

public final class InvoiceAttachmentRemoveListener implements AttachmentListAdapter.OnAttachmentRemoveListener {

    public final InvoiceInputActivity activity;

    public InvoiceAttachmentRemoveListener(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(Attachment attachment, int position) {
        InvoiceInputActivity a = activity;
        // The position must be a valid index into this list; the attachment object passed in is
        // the one given to the background delete.
        a.attachments.remove(position);
        a.attachmentsAdapter.setAttachments(a.attachments);
        InvoiceManager.getInstance();
        App.instance.executor.execute(new AttachmentDeleteTask(attachment));
        a.currentInvoice.setAttachInfo(new Gson().toJson(a.attachments));
        a.updateInvoice();
    }
}
