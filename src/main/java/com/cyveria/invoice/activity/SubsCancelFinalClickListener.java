package com.cyveria.invoice.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import event.EventLogger;

/**
 * The last step of cancelling: Google Play cancels a subscription, so this opens Play's
 * subscriptions page for this app, then posts event 313, which closes both cancel screens.
 */
public final class SubsCancelFinalClickListener implements View.OnClickListener {
    public final SubsCancelConfirmActivity activity;

    public SubsCancelFinalClickListener(SubsCancelConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser or Play Store to open the page with.
        }
        EventLogger.post(313, null);
    }
}
