/*
 * Inserts or replaces each client of the given list, in list order, blocking on each write. Event
 * 312 is then posted once, even when the list is empty.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Client;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class ClientBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Client> clients;

    public ClientBatchSaveTask(ArrayList<Client> clients) {
        this.clients = clients;
    }

    @Override
    public final void run() {
        for (int i = 0; i < clients.size(); i++) {
            Client customer = clients.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClient(customer).blockingGet();
        }
        EventLogger.post(312, null);
    }
}
