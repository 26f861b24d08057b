/*
 * Applies a finished client query on the UI thread by replacing the adapter's list, setting the
 * selected row to the index the query chose (-1 for none) and updating the empty-view status.
 * Status 1001 is always set first and is replaced by 1003 only when a search returned no clients,
 * so an empty unfiltered list still ends with 1001.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.ClientListAdapter;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public final class ClientResultUpdater implements Runnable {

    public final List clients;
    public final int position;
    public final ClientQueryTask queryTask;

    public ClientResultUpdater(ClientQueryTask queryTask, List clients, int position) {
        this.queryTask = queryTask;
        this.clients = clients;
        this.position = position;
    }

    @Override
    public final void run() {
        InputAddClientActivity activity = queryTask.activity;

        int size = clients.size();
        ClientListAdapter adapter = activity.clientAdapter;
        if (adapter != null) {
            adapter.selectedPosition = position;
            ArrayList dataList = adapter.clients;
            // The adapter's own list is cleared and refilled rather than swapped, so the adapter
            // keeps the same list instance.
            dataList.clear();
            dataList.addAll(clients);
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
