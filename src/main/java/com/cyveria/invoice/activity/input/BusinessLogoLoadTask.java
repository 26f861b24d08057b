/*
 * Copies a picked logo image into the app's own files, then moves to the UI thread to store the
 * copy's location on the business being edited and to show it. The lookup and the copy both run
 * before the hop to the UI thread, so views are touched only from the UI thread. A null copy means
 * the copy failed, and then only a toast is shown.
 */
package com.cyveria.invoice.activity.input;

import android.net.Uri;

import analytics.Analytics;
import app.dialog3.ToastDismissListener;
import app.dialog3.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class BusinessLogoLoadTask implements Runnable {
    public final InputBusinessInfoActivity activity;
    public final Uri logoUri;

    public BusinessLogoLoadTask(InputBusinessInfoActivity activity, Uri uri) {
        this.activity = activity;
        this.logoUri = uri;
    }

    @Override
    public final void run() {
        String dataColumn = UriUtils.getDataColumn(this.logoUri);
        // The data column looked up just above goes into the copy together with the picked URI.
        final Uri copyToFiles = UriUtils.copyUriToFiles(this.logoUri, dataColumn);

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (copyToFiles != null) {
                    Analytics analytics = Analytics.getInstance();
                    Analytics.Companion.getInstance().logEvent("business_logo");
                    // The business keeps the URI string of the copied file, not the picked URI, so
                    // the saved logo points at the app's copy.
                    BusinessLogoLoadTask.this.activity.business.setLogo(copyToFiles.toString());

                    InputBusinessInfoActivity activity = BusinessLogoLoadTask.this.activity;
                    // Glide loads the copied file, center-cropped, into the activity's logo view.
                    RequestManager requestManager = Glide.with(activity);
                    RequestBuilder requestBuilder = requestManager.load(copyToFiles);
                    ((RequestBuilder) requestBuilder.centerCrop()).into(activity.logoView);
                } else {
                    ToastDismissListener.showToast(R.string.file_add_failed);
                }
            }
        });
    }
}
