/*
 * Runs the executor side of a signature save. It renders the pad's transparent bitmap, saves it
 * through UriUtils and wraps the returned Uri in an Intent. It then posts the outcome to the UI
 * thread as a SignatureSaveResultRunnable.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.UUID;

import app.dialog3.UriUtils;

public final class SignatureSaveRunnable implements Runnable {

    public final SignatureSaveClickListener listener;

    public SignatureSaveRunnable(SignatureSaveClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        boolean saved = false;
        Intent data = null;
        try {
            Bitmap bitmap = listener.activity.signaturePad.getTransparentSignatureBitmap();
            // The file name joins a random UUID with the current millis, so repeated saves get
            // distinct names.
            Uri uri = UriUtils.saveBitmap(UUID.randomUUID().toString()
                    + System.currentTimeMillis(),
                bitmap);
            data = new Intent();
            data.setData(uri);
            saved = true;
        } catch (Exception e) {
            data = null;
        }

        listener.activity.runOnUiThread(new SignatureSaveResultRunnable(this, saved, data));
    }
}
