package common;

import android.content.Intent;
import android.view.View;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputItemsInfoActivity;
import com.cyveria.invoice.fragment.ItemsFragment;
import analytics.Analytics;

/**
 * The add button of the items tab (kind 1, the only kind its caller uses): opens
 * InputItemsInfoActivity for a new item, or billing once a free user reached the item limit.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemsFragment fragment;

    public IndexedClickListener(int kind, ItemsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Same limit as ItemsCreateClickListener: 3 items when getABtestVipLimit() is 2, else 5.
        if (!App.instance.isVip() && InvoiceManager.getInstance().itemCount >= (App.instance.preferences.getABtestVipLimit() == 2 ? 3 : 5)) {
            VipBillingHelper.startVipBilling(12, fragment.getActivity(), null);
        } else {
            InvoiceManager.getInstance().setEditItem(null);
            InvoiceManager.getInstance().setItem(null);
            Intent intent = new Intent(fragment.getActivity(), InputItemsInfoActivity.class);
            intent.putExtra("from", "manage");
            fragment.startActivityForResult(intent, 7);
        }
        Analytics.Companion.getInstance().logEvent("item_create");
        InvoiceManager.logHomeEvent("item_create");
    }
}
