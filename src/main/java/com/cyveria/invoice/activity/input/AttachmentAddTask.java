/*
 * Copies a picked file into app storage on whatever thread runs this task, then posts the result
 * to the UI thread. On success it builds an Attachment tagged with the estimate's business create
 * time, appends it to the activity's list and refreshes the adapter. It then saves the attachment
 * through InvoiceManager, stores the whole list as JSON on the estimate and calls updateEstimate.
 * A null copy result shows a failure toast instead.
 */
package com.cyveria.invoice.activity.input;

import android.net.Uri;

import app.dialog3.ToastDismissListener;
import app.dialog3.UriUtils;

import com.google.gson.Gson;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Attachment;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class AttachmentAddTask implements Runnable {
    public final EstimateInputActivity activity;
    public final Uri uri;

    public AttachmentAddTask(EstimateInputActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final Uri uri = this.uri;
        // Only the copy runs here; everything that touches the activity is posted to the UI thread
        // below. A null result marks a failed copy.
        final Uri copiedUri = UriUtils.copyUriToFiles(uri, UriUtils.generateFileName(uri));
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Uri uri2 = copiedUri;
                if (uri2 != null) {
                    EstimateInputActivity estimateInputActivity = activity;

                    Attachment attachment = new Attachment();
                    attachment.setBusinessId(estimateInputActivity.businessCreateTime);
                    attachment.setUri(uri2.toString());
                    ArrayList arrayList = estimateInputActivity.attachments;
                    arrayList.add(attachment);
                    estimateInputActivity.attachmentAdapter.setAttachments(arrayList);
                    InvoiceManager.getInstance().saveAttachment(attachment);
                    // The JSON is built from the full list, not just the new entry, so the
                    // estimate's attach info is rewritten in full on every add.
                    estimateInputActivity.estimate.setAttachInfo(new Gson().toJson(arrayList));
                    estimateInputActivity.updateEstimate();
                } else {
                    ToastDismissListener.showToast(R.string.file_add_failed);
                }
            }
        });
    }
}
