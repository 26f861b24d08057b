/*
 * Puts the add-client screen into search mode when the toolbar's second right button is tapped,
 * then logs an analytics event for that tap.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class AddClientSearchClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddClientActivity activity;

    public AddClientSearchClickListener(InputAddClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        activity.enterSearchMode();
        Analytics.getInstance().logEvent("invoice_create_client_search");
    }
}
