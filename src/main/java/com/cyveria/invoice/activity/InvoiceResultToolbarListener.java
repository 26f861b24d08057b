/*
 * Toolbar listener for the invoice result screen: back logs a back event and then closes the
 * screen, and the right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class InvoiceResultToolbarListener implements ToolbarView.OnToolbarClick {
    public final InvoiceResultActivity activity;

    public InvoiceResultToolbarListener(InvoiceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        Analytics.getInstance().logEvent("invoice_result_back");
        activity.finish();
    }

    @Override
    public final void onRightClicked(View v) {}
}
