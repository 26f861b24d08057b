/*
 * Starts VIP billing with code 35 from InvoiceResultActivity2 when the toolbar's right-2 button is
 * tapped, passing null as the last argument.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.view.ToolbarView;

public final class Invoice2ResultRight2Listener implements ToolbarView.OnToolbarRight2Click {
    public final InvoiceResultActivity2 activity;

    public Invoice2ResultRight2Listener(InvoiceResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRight2Clicked(View view) {
        VipBillingHelper.startVipBilling(35, activity, null);
    }
}
