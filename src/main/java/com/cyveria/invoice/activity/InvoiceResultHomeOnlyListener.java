/*
 * Right-1 handler that holds no activity. It logs the home-click analytics event and posts event
 * 304, and does nothing else, such as starting or finishing a screen.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;
import analytics.Analytics;
import event.EventLogger;

public final class InvoiceResultHomeOnlyListener implements ToolbarView.OnToolbarRight1Click {
    public InvoiceResultHomeOnlyListener() {}

    @Override
    public void onRight1Clicked(View view) {
        Analytics analytics = Analytics.getInstance();
        Analytics.Companion.getInstance().logEvent("invoice_result_home_click");
        EventLogger.post(304, null);
    }
}
