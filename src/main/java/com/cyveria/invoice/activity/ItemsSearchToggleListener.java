/*
 * Gives the items list's first right toolbar button a role for each mode. In normal mode it opens
 * search and logs an event; in check mode it toggles select-all on the adapter. In search mode a
 * press does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchToggleListener implements ToolbarView.OnToolbarRight1Click {

    public final ItemsActivity activity;

    public ItemsSearchToggleListener(ItemsActivity a) {
        activity = a;
    }

    @Override
    public void onRight1Clicked(View v) {
        if (activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            activity.updateToolbar(ToolbarMode.TYPE_SEARCH);
            Analytics.getInstance().logEvent("item_search");
        } else if (activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            if (activity.adapter != null) {
                activity.adapter.toggleSelectAll();
            }
        }
    }

}
