/*
 * Starts client creation when tapped, unless the activity is finishing. A non-VIP user at the
 * client limit is sent to VIP billing. Anyone else gets the client input screen, marked as coming
 * from "manage". In both cases the event is logged to Analytics and to the home event log.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputClientInfoActivity;

import analytics.Analytics;
import app.billing.VipBillingHelper;

public final class ClientCreateClickListener
        implements View.OnClickListener {
    public final ClientActivity activity;

    public ClientCreateClickListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isFinishing()) {
            // Non-VIP users with three or more clients are sent to the upgrade page
            if (!App.instance.isVip() && InvoiceManager.getInstance().clientCount >= 3) {
                VipBillingHelper.startVipBilling(10, activity, null);
            } else {
                Intent t = new Intent(activity, InputClientInfoActivity.class);
                t.putExtra("from", "manage");
                // Both client slots in the shared manager are set to null before the input screen
                // starts. Its result comes back to the activity under request code 3.
                InvoiceManager.getInstance().setEditClient(null);
                InvoiceManager.getInstance().setClient(null);
                activity.startActivityForResult(t, 3);
            }
            Analytics.Companion.getInstance().logEvent("client_create");
            InvoiceManager.logHomeEvent("client_create");
        }
    }
}
