/*
 * Handles the second right toolbar button on the items screen. When the fragment has an activity,
 * it logs a click event and starts VIP billing with code 47. When the fragment is detached, it
 * returns without logging.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.billing.VipBillingHelper;

public final class ItemsVipClickListener implements ToolbarView.OnToolbarRight2Click {

    public final ItemsFragment fragment;

    public ItemsVipClickListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight2Clicked(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        Analytics.getInstance().logEvent("item_vip_click");
        VipBillingHelper.startVipBilling(47, fragment.getActivity(), null);
    }
}
