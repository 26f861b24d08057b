/*
 * Right toolbar button of the invoice-input screen. It starts the VIP billing flow from this
 * activity, passing the fixed code 34 and null to VipBillingHelper.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import app.billing.VipBillingHelper;

import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceInputRight0Listener implements ToolbarView.OnToolbarRight0Click {
    public final InvoiceInputActivity activity;

    public InvoiceInputRight0Listener(InvoiceInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View view) {
        VipBillingHelper.startVipBilling(34, activity, null);
    }
}
