/*
 * Opens VIP purchase from the invoice toolbar's right-2 button, passing 0 as the first argument
 * and logging invoice_vip_click first.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceVipClickListener implements ToolbarView.OnToolbarRight2Click {
    public final InvoiceFragment fragment;

    public InvoiceVipClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight2Clicked(View view) {
        // When the fragment has no activity, the click does nothing, not even the log.
        if (this.fragment.getActivity() != null) {
            Analytics.Companion.getInstance().logEvent("invoice_vip_click");
            VipBillingHelper.startVipBilling(0, this.fragment.getActivity(), null);
        }

    }
}
