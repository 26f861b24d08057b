/*
 * Back on InvoiceResultActivity2 logs "invoice_result_back" before finishing, so the event is
 * recorded as the screen closes. The right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;
import analytics.Analytics;

public final class InvoiceResultToolbarListener2 implements ToolbarView.OnToolbarClick {
    public final InvoiceResultActivity2 activity;

    public InvoiceResultToolbarListener2(InvoiceResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        Analytics.getInstance().logEvent("invoice_result_back");
        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {

    }
}
