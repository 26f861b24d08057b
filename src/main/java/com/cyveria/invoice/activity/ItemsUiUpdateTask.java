/*
 * Runs on the UI thread after items are saved. It returns the items screen to normal toolbar mode,
 * leaves selection mode and shows the freshly loaded list, and does nothing if the adapter is
 * gone.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.model.ToolbarMode;

import java.util.List;

public final class ItemsUiUpdateTask implements Runnable {
    public final ItemsActivity.ItemsSaver owner;
    public final List items;

    public ItemsUiUpdateTask(ItemsActivity.ItemsSaver saver,
            List list) {
        this.owner = saver;
        this.items = list;
    }

    @Override
    public final void run() {
        ItemsActivity activity = this.owner.activity;
        if (activity.adapter != null) {
            activity.updateToolbar(ToolbarMode.TYPE_NORMAL);
            activity.adapter.setSelectionMode(false);
            activity.adapter.setItems(this.items);
        }
    }
}
