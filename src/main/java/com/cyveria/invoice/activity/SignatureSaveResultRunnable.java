/*
 * Finishes a signature save on the UI thread. It always dismisses the progress dialog. On success
 * it returns the saved image's Intent as RESULT_OK and closes the signature activity; on failure
 * it shows a save-failed toast.
 */
package com.cyveria.invoice.activity;

import android.app.Activity;
import android.content.Intent;

import app.dialog3.ToastDismissListener;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SignatureSaveResultRunnable implements Runnable {

    public final SignatureSaveRunnable owner;
    public final boolean saved;
    public final Intent data;

    public SignatureSaveResultRunnable(SignatureSaveRunnable s,
        boolean s2, Intent d) {
        owner = s;
        saved = s2;
        data = d;
    }

    @Override
    public void run() {
        owner.listener.activity.dismissProgressDialog();
        // Success needs both the flag and a non-null Intent.
        if (saved && data != null) {
            owner.listener.activity.setResult(Activity.RESULT_OK, data);
            owner.listener.activity.finish();
        } else {
            ToastDismissListener.showToast(R.string.toast_save_img_failed);
        }
    }
}
