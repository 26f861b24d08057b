package com.cyveria.invoice.activity;

import android.view.View;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class DebugBillingListener implements com.android.billingclient.api.p_2 {
    public final DebugShowActivity activity;

    public DebugBillingListener(DebugShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.billingclient.api.g_2 billingResult, List<Purchase> purchases) {
        // Text is appended to debugLog4 on the calling thread. Only the TextView update is posted
        // to the UI thread.
        activity.debugLog4.append(
                "onPurchasesUpdated: " + "\nCode " + billingResult.a);

        // Purchases are listed only when billingResult.a is 0 and the list is non-null. SKUs are
        // added only for purchases whose c() is 1.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                activity.debugLog4.append(
                        "\nState " + purchase.c());
                if (purchase.c() == 1) {
                    for (String sku : purchase.b()) {
                        activity.debugLog4.append(
                                " " + sku);
                    }
                }
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the text view is null, the loading view also stays visible.
                if (activity.debugText4 != null) {
                    activity.debugText4.setText(activity.debugLog4.toString());
                    activity.debugText4.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                }
            }
        });
    }
}
