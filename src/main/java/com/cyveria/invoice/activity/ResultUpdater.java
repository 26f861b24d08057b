/*
 * Applies one search result on the UI thread: it hands the client list to the activity's adapter
 * and sets the empty layout's status.
 */
package com.cyveria.invoice.activity;

import java.util.List;

public final class ResultUpdater implements Runnable {
    public final SearchTask task;
    public final List clients;

    public ResultUpdater(SearchTask task, List clients) {
        this.task = task;
        this.clients = clients;
    }

    @Override
    public void run() {
        clients.size();
        if (task.activity.adapter != null) {
            task.activity.adapter.updateClients(clients);
        }

        if (task.activity.emptyLayout != null) {
            // 1001 is set first and then replaced by 1003 when the list is empty, so the last
            // status set is the one shown.
            task.activity.emptyLayout.setEmptyStatus(1001);
        }
        if (clients.size() == 0) {
            if (task.activity.emptyLayout != null) {
                task.activity.emptyLayout.setEmptyStatus(1003);
            }
        }
    }
}
