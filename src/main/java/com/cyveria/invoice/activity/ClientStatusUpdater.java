/*
 * Sets each given client's status to -1 and saves it. It then reloads all clients of the primary
 * business, stores their count on InvoiceManager and hands the fresh list to the UI thread.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;

import app.invoice.dao.InvoiceRepositoryHolder;
import app.task.UserDataOrActivityTask;

import java.util.List;

public final class ClientStatusUpdater implements Runnable {
    public final ClientActivity.ClientCallback activity;
    public final List clients;

    public ClientStatusUpdater(ClientActivity.ClientCallback activity, List clients) {
        this.activity = activity;
        this.clients = clients;
    }

    @Override
    public final void run() {
        ClientActivity.ClientCallback a = activity;
        for (int i = 0; i < clients.size(); i++) {
            Client client = (Client) clients.get(i);
            client.setStatus(-1);
            // blockingGet waits for each save to finish, so the reload below sees every update;
            // because it blocks, this runnable belongs on a background thread.
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClient(client).blockingGet();
        }

        Business b = InvoiceManager.getInstance().getPrimaryBusiness();
        // The reload is scoped by the primary business's create time; this local list shadows the
        // field that holds the input clients.
        List<Client> clients = InvoiceRepositoryHolder.getInstance().repository.getAllClient(b.getCreateTime());
        InvoiceManager.getInstance().clientCount = clients.size();
        a.activity.runOnUiThread(new UserDataOrActivityTask(1, a, clients));
    }
}
