/*
 * Opens VIP purchase from the estimate toolbar's right-2 button, logging est_vip_click first.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;
import app.billing.VipBillingHelper;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateVipClickListener implements ToolbarView.OnToolbarRight2Click {
    public final EstimateFragment fragment;

    public EstimateVipClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight2Clicked(View view) {
        // When the fragment has no activity, nothing happens, not even the log.
        if (this.fragment.getActivity() != null) {
            Analytics.Companion.getInstance().logEvent("est_vip_click");
            // Passes 15 as the first argument, where InvoiceVipClickListener passes 0 to the same
            // call.
            VipBillingHelper.startVipBilling(15, this.fragment.getActivity(), null);
        }

    }
}
