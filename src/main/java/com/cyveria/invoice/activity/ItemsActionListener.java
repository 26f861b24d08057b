/*
 * Passes item-list adapter events to ItemsActivity. A new selection count updates the shown size,
 * and a long click puts the toolbar and adapter into check mode. The per-row more menu offers edit
 * or delete, and a row tap opens the item editor unless check mode is active. Edit and delete both
 * log an analytics event.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.ArrayList;

import app.adapter.ItemsListAdapter;
import analytics.Analytics;
import app.dialog3.PopupMenuHelper;

public final class ItemsActionListener
        implements ItemsListAdapter.ItemsActionListener {
    public final ItemsActivity activity;

    public ItemsActionListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionStart(int count) {
        activity.selectedCount = count;
        activity.updateSize();
    }

    @Override
    public final void onItemLongClick() {
        // With no adapter there is nothing to put into selection mode, so the toolbar mode is left
        // unchanged as well.
        if (activity.adapter != null) {
            activity.updateToolbar(ToolbarMode.TYPE_CHECK_MODE);
            activity.adapter.setSelectionMode(true);
        }
    }

    @Override
    public final void onMoreClick(View view, final Items items, int pos) {
        PopupMenuHelper.PopupMenuCallback callback = new PopupMenuHelper.PopupMenuCallback() {
            @Override
            public final void onEdit() {
                ItemsActivity.launchInputItems(activity, items);
                Analytics.Companion.getInstance().logEvent("item_edit");
            }

            @Override
            public final void onDelete() {
                Analytics.getInstance().logEvent("item_delete");
                // delete takes a list, so the single item from this row is wrapped in a
                // one-element list.
                ArrayList<Items> list = new ArrayList<>();
                list.add(items);
                activity.delete(list);
            }
        };
        PopupMenuHelper.showPopupMenu(activity, view, callback);
    }

    @Override
    public final void onItemEdit(Items item, int pos) {
        if (activity.toolbarMode != ToolbarMode.TYPE_CHECK_MODE) {
            ItemsActivity.launchInputItems(activity, item);
            Analytics.Companion.getInstance().logEvent("item_edit");
        }
    }
}
