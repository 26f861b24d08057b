/*
 * Runs on the UI thread to show a loaded client list. It hands the list to the adapter, sets empty
 * status 1001, then replaces that with 1003 when the list is empty.
 */
package com.cyveria.invoice.fragment;

import com.cyveria.invoice.model.Client;

import java.util.List;

public final class ClientListUpdate implements Runnable {
    public final ClientLoadTask loadTask;
    public final List clients;

    public ClientListUpdate(ClientLoadTask loadTask, List clients) {
        this.loadTask = loadTask;
        this.clients = clients;
    }

    @Override
    public final void run() {
        List<Client> clients = this.clients;
        clients.size();
        ClientFragment fragment = this.loadTask.fragment;
        if (fragment.clientAdapter != null) {
            fragment.clientAdapter.updateClients(clients);
        }
        // 1001 is set first, so a non-empty result clears an earlier 1002 or 1003.
        if (fragment.emptyLayout != null) {
            fragment.emptyLayout.setEmptyStatus(1001);
        }
        if (clients.size() == 0 && fragment.emptyLayout != null) {
            fragment.emptyLayout.setEmptyStatus(1003);
        }
    }
}
