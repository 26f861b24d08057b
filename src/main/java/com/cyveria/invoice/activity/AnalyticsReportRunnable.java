/*
 * Reports analytics about the stored businesses. It finds the first business whose priority is 1,
 * logs that business's name, and schedules one delayed event for each of its items. Finally it
 * logs the total business count. Any exception from the repository or from logging is recorded to
 * Crashlytics as a generic error and does not escape.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;

import java.util.List;

import analytics.Analytics;
import app.invoice.dao.InvoiceRepositoryHolder;

public final class AnalyticsReportRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            List<Business> businesses = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
            int i = 0;
            int i2 = 0;
            // The search stops at the first business with priority 1, so a later priority-1
            // business is never reported.
            while (true) {
                if (i2 >= businesses.size()) {
                    break;
                }
                Business business = businesses.get(i2);
                if (business.getPriority() == 1) {
                    if (!TextUtils.isEmpty(business.getName())) {
                        Analytics.Companion.getInstance().logEvent("invoice_business", "name", business.getName());
                    }
                    // The business's items are fetched by its create time.
                    List<Items> allItems = InvoiceRepositoryHolder.getInstance().repository.getAllItems(business.getCreateTime());
                    // Items are logged one by one, half a second apart
                    while (i < allItems.size()) {
                        Items items = allItems.get(i);
                        // The delay is (i + 1) * 500 ms, so the first item fires after 500 ms and
                        // the third after 1500 ms. These posts go to the app handler and run after
                        // this method has returned.
                        App.instance.handler.postDelayed(new ItemLogRunnable(items), (i + 1) * 500);
                        i++;
                    }
                    break;
                } else {
                    i2++;
                }
            }
            // This line is also reached when no business has priority 1; with an empty list the
            // logged count is "0".
            Analytics.Companion.getInstance().logEvent("business_number", "key", businesses.size() + "");
            return;
        } catch (Exception unused) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("record error"));
        }
    }
}
