/*
 * Makes the items list's second right toolbar button a two-step delete. In normal mode a press
 * switches the toolbar and adapter into selection mode. In check mode the next press deletes the
 * selected items.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsDeleteAllListener implements ToolbarView.OnToolbarRight2Click {

    public final ItemsActivity activity;

    public ItemsDeleteAllListener(ItemsActivity a) {
        activity = a;
    }

    @Override
    public void onRight2Clicked(View v) {
        // Without an adapter neither step can act, so the press is ignored.
        if (activity.adapter == null) {
            return;
        }

        if (activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            activity.updateToolbar(ToolbarMode.TYPE_CHECK_MODE);
            activity.adapter.setSelectionMode(true);
            Analytics.getInstance().logEvent("item_delete_all");
        } else if (activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            if (activity.adapter != null) {
                activity.delete(activity.adapter.getSelectedItems());
            }
        }
    }
}
