/*
 * Toolbar handler for the invoice input screen. Back logs an analytics event first, so the event
 * is recorded even when allowBackPress refuses to close the screen.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class InvoiceInputBackClickListener implements ToolbarView.OnToolbarClick {
    public final InvoiceInputActivity activity;

    public InvoiceInputBackClickListener(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        Analytics.getInstance().logEvent("invoice_create_back");
        InvoiceInputActivity a = activity;
        if (a.allowBackPress()) {
            a.finish();
        }
    }

    @Override
    public void onRightClicked(View view) {
    }
}
