/*
 * Loads the clients for the invoice's business on a worker thread and hands the list, with a
 * selected index, to ClientResultUpdater on the UI thread. It loads all clients when the
 * activity's search keyword is empty or null, and only matching clients otherwise. The client
 * currently held by InvoiceManager is merged in: in normal mode it is put at the top and selected,
 * and in search mode only its position among the results is looked up. The activity's
 * searchKeyword, mode and invoiceCreateTime are read directly, so the task sees whatever values
 * they hold when it runs.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class ClientQueryTask implements Runnable {

    public final InputAddClientActivity activity;

    public ClientQueryTask(InputAddClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputAddClientActivity clients = activity;
        // Stays -1, meaning no row selected, unless one of the branches below finds or inserts the
        // current client.
        int index = -1;
        String keyword = clients.searchKeyword;
        Client currentClient = InvoiceManager.getInstance().getClient();
        List<Client> searchClients;
        if (TextUtils.isEmpty(keyword)) {
            searchClients = InvoiceRepositoryHolder.getInstance().repository.getAllClient(
                    clients.invoiceCreateTime);
            // Only the unfiltered query updates the shared client count, which
            // InputAddClientActivity compares against its free limit; a keyword search leaves the
            // count as it was.
            InvoiceManager.getInstance().clientCount = searchClients.size();
        } else {
            searchClients = InvoiceRepositoryHolder.getInstance().repository.getClientByKey(clients.invoiceCreateTime, keyword);
        }
        // With no current client the list is passed on unchanged and index stays -1.
        if (currentClient != null) {
            boolean insertNormal = clients.mode == ToolbarMode.TYPE_NORMAL;
            if (insertNormal) {
                // The current client goes first; an identical stored copy is dropped,
                // a changed one makes the current client count as a new one.
                for (int i = 0; i < searchClients.size(); i++) {
                    Client client = searchClients.get(i);
                    // Stored and current copies are paired by creation time alone; the field
                    // comparison then decides whether the stored copy is dropped or the time is
                    // reset.
                    if (client.getCreateTime() == currentClient.getCreateTime()) {
                        if (TextUtils.equals(client.getName(), currentClient.getName())
                                && TextUtils.equals(client.getEmail(), currentClient.getEmail())
                                && TextUtils.equals(client.getPhone(), currentClient.getPhone())
                                && TextUtils.equals(client.getAddressLine1(), currentClient.getAddressLine1())
                                && TextUtils.equals(client.getAddressLine2(), currentClient.getAddressLine2())
                                && TextUtils.equals(client.getShippingLine1(), currentClient.getShippingLine1())
                                && TextUtils.equals(client.getShippingLine2(), currentClient.getShippingLine2())
                                && TextUtils.equals(client.getDetail(), currentClient.getDetail())) {
                            // Removing inside the loop is fine because the break below ends
                            // iteration straight away. Example: results [A(t=5), B(t=7)] with an
                            // identical current client of t=7 become [A], then [current, A] after
                            // the insert.
                            searchClients.remove(i);
                        } else {
                            // Example: if B(t=7) differs only in its email, the current client's
                            // time becomes 0 and the list ends as [current, A, B].
                            currentClient.setCreateTime(0L);
                        }
                        break;
                    }
                }
                searchClients.add(0, currentClient);
                index = 0;
            } else {
                // In search mode the current client is not inserted; index points at the result
                // that matches it on creation time and all eight compared fields, or stays -1 when
                // no such row was returned.
                for (int i = 0; i < searchClients.size(); i++) {
                    Client client = searchClients.get(i);
                    if (client.getCreateTime() != currentClient.getCreateTime()) {
                        continue;
                    } else {
                        if (TextUtils.equals(client.getName(), currentClient.getName())
                                && TextUtils.equals(client.getEmail(), currentClient.getEmail())
                                && TextUtils.equals(client.getPhone(), currentClient.getPhone())
                                && TextUtils.equals(client.getAddressLine1(), currentClient.getAddressLine1())
                                && TextUtils.equals(client.getAddressLine2(), currentClient.getAddressLine2())
                                && TextUtils.equals(client.getShippingLine1(), currentClient.getShippingLine1())
                                && TextUtils.equals(client.getShippingLine2(), currentClient.getShippingLine2())
                                && TextUtils.equals(client.getDetail(), currentClient.getDetail())) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        // Adapter and empty-view changes are made on the UI thread, so the result is posted there
        // instead of applied from the worker.
        clients
                .runOnUiThread(new ClientResultUpdater(this, searchClients, index));
    }
}
