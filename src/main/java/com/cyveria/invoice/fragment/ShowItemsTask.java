/*
 * Applies a loaded item list on the UI thread. It gives the list to the fragment's adapter and
 * sets the empty layout's status, using a separate status when the list is empty.
 */
package com.cyveria.invoice.fragment;

import app.adapter.ItemsListAdapter;

import com.cyveria.invoice.view.EmptyLayout;

import java.util.List;

public final class ShowItemsTask implements Runnable {
    public final LoadItemsTask loadTask;
    public final List items;

    public ShowItemsTask(LoadItemsTask loadTask, List items) {
        this.loadTask = loadTask;
        this.items = items;
    }

    @Override
    public void run() {
        List items = this.items;

        items.size();

        ItemsFragment fragment = loadTask.fragment;
        ItemsListAdapter adapter = fragment.itemsAdapter;
        if (adapter != null) {
            adapter.setItems(items);
        }
        EmptyLayout emptyLayout = fragment.emptyLayout;
        if (emptyLayout != null) {
            // This status is set first and then replaced when the list is empty, so an empty
            // result ends at 1003 and any other result at 1001.
            emptyLayout.setEmptyStatus(1001);
        }
        if (items.size() == 0 && fragment.emptyLayout != null) {
            fragment.emptyLayout.setEmptyStatus(1003);
        }
    }

}
