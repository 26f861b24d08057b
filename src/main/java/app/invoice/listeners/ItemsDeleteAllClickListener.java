/*
 * Drives the items toolbar's first right button as a two-step delete. In normal mode a press
 * enters check mode and turns on adapter selection. In check mode a press deletes what the adapter
 * reports as selected. Without an adapter, or in search mode, nothing happens.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class ItemsDeleteAllClickListener implements ToolbarView.OnToolbarRight1Click {

    public final ItemsFragment fragment;

    public ItemsDeleteAllClickListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight1Clicked(View v) {
        if (fragment.itemsAdapter == null) {
            return;
        }
        if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            fragment.setToolbarMode(ToolbarMode.TYPE_CHECK_MODE);
            fragment.itemsAdapter.setSelectionMode(true);
            // The delete_all event is logged when selection starts, not when items are removed.
            Analytics.getInstance().logEvent("item_delete_all");
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            if (fragment.itemsAdapter != null) {
                fragment.delete(fragment.itemsAdapter.getSelectedItems());
            }
        }
    }
}
