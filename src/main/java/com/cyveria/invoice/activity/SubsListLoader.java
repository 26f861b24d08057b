/*
 * Parses the stored JSON list of active subscriptions on a worker thread, then on the UI thread
 * replaces the adapter's contents and shows or hides the header and cancel button of
 * SubsListActivity. Parsing stays off the main thread, and every view and adapter change happens
 * in the posted Runnable.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.PurchaseData;

import app.preferences.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved active subscriptions and shows them in the list.
 */
public final class SubsListLoader implements Runnable {
    /**
     * Held strongly, so the activity stays reachable until the posted UI runnable has run.
     */
    public final SubsListActivity activity;

    public SubsListLoader(SubsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppPreferences preferences = App.instance.preferences;

        final String subscriptionListJson = preferences.getSubsActiveList();
        List<PurchaseData> subsList = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic List<PurchaseData> type, which
            // Gson needs to build PurchaseData elements instead of generic maps.
            Type type = new TypeToken<List<PurchaseData>>() {
            }.getType();
            // Gson returns null for null or empty input, and any parse exception is swallowed by
            // the catch, so missing or malformed data gives an empty list instead of a crash.
            List<PurchaseData> items = new Gson().fromJson(subscriptionListJson, type);
            if (items != null && items.size() > 0) {
                subsList.addAll(items);
            }
        } catch (Exception e) {
        }
        final List<PurchaseData> subscriptions = subsList;
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity.adapter != null) {
                    ArrayList<PurchaseData> items = activity.adapter.subscriptions;
                    // The adapter's own list is cleared in place before adding, so a reload never
                    // duplicates entries.
                    items.clear();
                    if (subscriptions != null && subscriptions.size() != 0) {
                        items.addAll(subscriptions);
                    }
                    activity.adapter.notifyDataSetChanged();
                    if (activity.subsTitleView != null) {
                        // Zero subscriptions hide both the header and the cancel button, and one
                        // or more show them; nothing changes here while the adapter is still null.
                        if (subscriptions.size() == 0) {
                            activity.subsTitleView.setVisibility(View.GONE);
                            activity.cancelButton.setVisibility(View.GONE);
                        } else {
                            activity.subsTitleView.setVisibility(View.VISIBLE);
                            activity.cancelButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        activity.runOnUiThread(refreshRunnable);

    }
}
