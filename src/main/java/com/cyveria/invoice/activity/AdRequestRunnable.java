/*
 * Asks the main activity's ad manager to query subscription products when the network is
 * available, and logs a failure event when it is not.
 */
package com.cyveria.invoice.activity;

import analytics.Analytics;
import app.dialog3.CommonUtils;

public final class AdRequestRunnable implements Runnable {
    public final MainActivity activity;

    public AdRequestRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity a = activity;
        // With no ad manager nothing happens, and no failure event is logged either.
        if (a.getAdManager() != null) {
            if (CommonUtils.isNetworkAvailable()) {
                a.getAdManager().querySubsProducts();
            } else {
                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_netork");
            }
        }
    }
}
