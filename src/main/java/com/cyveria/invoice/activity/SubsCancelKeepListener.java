/*
 * Handles the keep-subscription choice by logging an analytics event and posting event 313; it
 * does not finish any activity itself.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import event.EventLogger;

public final class SubsCancelKeepListener implements View.OnClickListener {

    public SubsCancelKeepListener() { }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().logEvent("subscription_cancel_final_keep");
        EventLogger.post(313, null);
    }
}
