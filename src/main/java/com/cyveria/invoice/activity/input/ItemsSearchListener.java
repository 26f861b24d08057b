/*
 * Search button of the add-items toolbar. It switches the activity into search mode, then logs an
 * analytics event.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import analytics.Analytics;

import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddItemsActivity activity;

    public ItemsSearchListener(InputAddItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        activity.enterSearchMode();
        Analytics.getInstance().logEvent("invoice_create_items_search");
    }
}
