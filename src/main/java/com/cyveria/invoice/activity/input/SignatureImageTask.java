/*
 * Copies a chosen image into app files on whatever thread runs this task, then on the UI thread
 * passes the copied URI string to the activity's addSignature. A null copy result shows a failure
 * toast instead, and nothing is added.
 */
package com.cyveria.invoice.activity.input;

import android.net.Uri;

import app.dialog3.ToastDismissListener;
import app.dialog3.UriUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SignatureImageTask implements Runnable {
    public final InputAddSignatureActivity activity;
    public final Uri uri;

    public SignatureImageTask(InputAddSignatureActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final Uri uri = this.uri;
        final Uri copiedUri = UriUtils.copyUriToFiles(uri, UriUtils.generateFileName(uri));
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (copiedUri != null) {
                    activity.addSignature(copiedUri.toString());
                } else {
                    ToastDismissListener.showToast(R.string.file_add_failed);
                }
            }
        });
    }

}
