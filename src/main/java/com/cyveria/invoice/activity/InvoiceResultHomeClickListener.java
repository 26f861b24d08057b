/*
 * Handles the result screen's right-1 button. For an external launch it only logs and posts event
 * 304. Otherwise, a non-VIP user whose invoice was created after the stored overtime is sent to
 * billing, and every other user opens InvoiceInputActivity.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;
import event.EventLogger;
import app.preferences.AppPreferences;

public final class InvoiceResultHomeClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InvoiceResultActivity activity;
    public final Invoice invoice;
    public InvoiceResultHomeClickListener(InvoiceResultActivity activity, Invoice invoice) {
        this.activity = activity;
        this.invoice = invoice;
    }

    @Override
    public void onRight1Clicked(View view) {
        if (activity.fromExternal) {
            Analytics analytics = Analytics.getInstance();
            Analytics.Companion.getInstance().logEvent("invoice_result_home_click");
            EventLogger.post(304, null);
            return;
        }

        AppPreferences preferences = App.instance.preferences;
        long invoiceOvertime = preferences.getInvoiceOvertime();
        // An overtime of 0 turns the limit off. Example: with overtime 1000, a free user's invoice
        // with createTime 1500 goes to billing code 3, while createTime 900 opens the input
        // screen.
        if (!App.instance.isVip() && invoiceOvertime != 0L && invoice.getCreateTime() > invoiceOvertime) {
            VipBillingHelper.startVipBilling(3, activity, null);
        } else {
            Intent intent = new Intent(activity, InvoiceInputActivity.class);
            activity.startActivity(intent);
        }
    }
}
