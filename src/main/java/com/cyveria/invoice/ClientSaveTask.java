/*
 * Saves one client with its status set to -1, waiting for the write to finish.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Client;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class ClientSaveTask implements Runnable {
    public final Client client;

    public ClientSaveTask(Client client) {
        this.client = client;
    }

    @Override
    public final void run() {
        Client clientTempSave = this.client;
        // A null client skips the write, but event 312 is still posted.
        if (clientTempSave != null) {
            clientTempSave.setStatus(-1);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClient(clientTempSave).blockingGet();
        }
        EventLogger.post(312, null);
    }
}
