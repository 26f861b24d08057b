/*
 * Applies a finished item query on the UI thread by clearing and refilling the adapter's own list,
 * notifying the adapter and then setting the empty-view status. Status 1001 is set first and
 * replaced by 1003 only when the result is empty while the activity is in search mode, so an empty
 * unfiltered list keeps 1001. No row is selected.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.ItemsAdapter;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public final class ItemsResultUpdater implements Runnable {

    public final List items;
    public final ItemsQueryTask queryTask;

    public ItemsResultUpdater(ItemsQueryTask queryTask, List items) {
        this.queryTask = queryTask;
        this.items = items;
    }

    @Override
    public final void run() {
        InputAddItemsActivity activity = queryTask.activity;

        int size = items.size();
        ItemsAdapter adapter = activity.itemsAdapter;
        if (adapter != null) {
            ArrayList dataList = adapter.items;
            dataList.clear();
            dataList.addAll(items);
            adapter.notifyDataSetChanged();
        }
        if (activity.emptyLayout != null) {
            activity.emptyLayout.setEmptyStatus(1001);
        }
        if (size == 0 && activity.mode == ToolbarMode.TYPE_SEARCH) {
            if (activity.emptyLayout != null) {
                activity.emptyLayout.setEmptyStatus(1003);
            }
        }
    }
}
