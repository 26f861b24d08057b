/*
 * Handles the create-item button on the items screen. A free user at the item limit goes to VIP
 * billing. Anyone else opens InputItemsInfoActivity for a new item, with request code 7 and "from"
 * set to "manage". The item_create events are logged on both paths.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import app.billing.VipBillingHelper;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputItemsInfoActivity;
import analytics.Analytics;

public final class ItemsCreateClickListener implements View.OnClickListener {
    public final ItemsActivity activity;

    public ItemsCreateClickListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap that arrives while the activity is finishing is dropped before any navigation or
        // logging.
        if (activity.isFinishing()) {
            return;
        }
        // Free users reach billing once itemCount hits 3 when getABtestVipLimit() is 2, otherwise
        // 5. Edit and item state are cleared before the input screen opens.
        if (!App.instance.isVip() && InvoiceManager.getInstance().itemCount >= (App.instance.preferences.getABtestVipLimit() == 2 ? 3 : 5)) {
            VipBillingHelper.startVipBilling(12, activity, null);
        } else {
            // Both the edit item and the item are cleared first, so no earlier item is still set
            // in the manager when the input screen opens.
            InvoiceManager.getInstance().setEditItem(null);
            InvoiceManager.getInstance().setItem(null);
            Intent intent = new Intent(activity, InputItemsInfoActivity.class);
            intent.putExtra("from", "manage");
            activity.startActivityForResult(intent, 7);
        }
        Analytics analytics = Analytics.getInstance();
        Analytics.Companion.getInstance().logEvent("item_create");
        InvoiceManager.logHomeEvent("item_create");
    }
}
