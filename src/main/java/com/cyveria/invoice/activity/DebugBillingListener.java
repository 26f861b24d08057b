/*
 * Receives Play Billing purchase updates and writes a readable trace of them into the debug
 * activity's debugLog4 buffer. Once the trace is built, it shows the buffer on the UI thread. The
 * buffer is appended on whatever thread the billing library calls back on, and only the view
 * changes are posted to the main thread.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class DebugBillingListener implements PurchasesUpdatedListener {
    public final DebugShowActivity activity;

    public DebugBillingListener(DebugShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The response code is logged before any check, so a failed result still leaves a trace in
        // the log.
        activity.debugLog4.append(
                "onPurchasesUpdated: " + "\nCode " + billingResult.getResponseCode());

        // Purchases are listed only when the response code is 0 and the list is non-null. SKUs are
        // added only for purchases whose state is 1.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                activity.debugLog4.append(
                        "\nState " + purchase.getPurchaseState());
                if (purchase.getPurchaseState() == 1) {
                    for (String sku : purchase.getProducts()) {
                        activity.debugLog4.append(
                                " " + sku);
                    }
                }
            }
        }
        // View changes must run on the main thread. The null check skips the update if debugText4
        // is not set yet, and in that case the loading view stays as it is.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.debugText4 != null) {
                    activity.debugText4.setText(activity.debugLog4.toString());
                    activity.debugText4.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                }
            }
        });
    }
}
