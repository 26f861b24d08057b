/*
 * Logs one item's name as an analytics event. The report runnable queues these with increasing
 * delays so the events are spread out.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.model.Items;

import analytics.Analytics;

public final class ItemLogRunnable implements Runnable {
    public final Items item;

    public ItemLogRunnable(Items items) {
        item = items;
    }

    @Override
    public final void run() {
        try {
            // Null or empty names are skipped. Any exception is recorded to Crashlytics under a
            // fixed message instead of reaching the handler.
            if (!TextUtils.isEmpty(item.getName())) {
                Analytics.Companion.getInstance().logEvent("invoice_item", "name", item.getName());
            }
        } catch (Exception unused) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("record error2"));
        }
    }
}
