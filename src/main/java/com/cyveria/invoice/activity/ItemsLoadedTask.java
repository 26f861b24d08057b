/*
 * Runs on the UI thread with the list LoadItemsTask fetched, giving it to the adapter and setting
 * the empty layout to status 1001 after every load.
 */
package com.cyveria.invoice.activity;

import java.util.List;

public final class ItemsLoadedTask implements Runnable {
    public final List items;
    public final LoadItemsTask task;

    public ItemsLoadedTask(LoadItemsTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public final void run() {
        List list = items;
        list.size();
        if (task.activity.adapter != null) {
            task.activity.adapter.setItems(list);
        }
        if (task.activity.emptyLayout != null) {
            task.activity.emptyLayout.setEmptyStatus(1001);
        }
        // Checked after 1001 is set, so an empty result ends on status 1003.
        if (list.size() == 0 && task.activity.emptyLayout != null) {
            task.activity.emptyLayout.setEmptyStatus(1003);
        }
    }
}
