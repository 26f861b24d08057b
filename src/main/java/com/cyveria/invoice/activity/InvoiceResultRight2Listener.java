/*
 * Starts VIP billing with code 35 from InvoiceResultActivity when the toolbar's right-2 button is
 * tapped, with null as the last argument.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceResultRight2Listener implements ToolbarView.OnToolbarRight2Click {
    public final InvoiceResultActivity activity;

    public InvoiceResultRight2Listener(InvoiceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight2Clicked(View view) {
        VipBillingHelper.startVipBilling(35, activity, null);
    }
}
