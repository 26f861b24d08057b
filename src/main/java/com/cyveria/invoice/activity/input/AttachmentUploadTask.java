/*
 * Copies a picked file URI into the app's files and attaches it to the invoice being edited. The
 * copy runs on whatever thread executes this task. A runnable posted to the UI thread then appends
 * an Attachment tied to the business creation time, refreshes the adapter, saves the attachment,
 * rewrites the invoice's attachment JSON and updates the invoice.
 */
package com.cyveria.invoice.activity.input;

import android.net.Uri;

import com.google.gson.Gson;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Attachment;

import app.dialog3.ToastDismissListener;
import app.dialog3.UriUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class AttachmentUploadTask implements Runnable {
    public final InvoiceInputActivity activity;
    public final Uri uri;

    public AttachmentUploadTask(InvoiceInputActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        String col = UriUtils.getDataColumn(uri);
        Uri copied = UriUtils.copyUriToFiles(uri, col);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (copied != null) {
                    InvoiceInputActivity a = activity;
                    Attachment attachment = new Attachment();
                    attachment.setBusinessId(a.businessCreateTime);
                    attachment.setUri(copied.toString());
                    a.attachments.add(attachment);
                    a.attachmentsAdapter.setAttachments(a.attachments);
                    InvoiceManager.getInstance().saveAttachment(attachment);
                    a.currentInvoice.setAttachInfo(new Gson().toJson(a.attachments));
                    a.updateInvoice();
                } else {
                    // A null copy result means the copy failed, so only a toast is shown and the
                    // list stays as it was.
                    ToastDismissListener.showToast(R.string.file_add_failed);
                }
            }
        };
        // Activity fields and views are changed only inside this posted runnable, because Android
        // views must be touched on the main thread.
        activity.runOnUiThread(r);
    }
}
