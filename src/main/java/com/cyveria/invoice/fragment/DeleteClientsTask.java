package com.cyveria.invoice.fragment;

import android.app.Activity;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;

import app.invoice.dao.InvoiceRepositoryHolder;

import java.util.List;

/**
 * Background task of the client tab's delete (kind 1, the only kind its caller uses): gives every
 * passed client status -1, reloads the primary business's clients and shows them on the UI thread
 * with the toolbar back in normal mode.
 */
public final class DeleteClientsTask implements Runnable {
    public final int kind;
    public final ClientFragment fragment;
    public final List<Client> clients;

    public DeleteClientsTask(int kind, ClientFragment fragment, List<Client> clients) {
        this.kind = kind;
        this.fragment = fragment;
        this.clients = clients;
    }

    @Override
    public void run() {
        for (int i = 0; i < clients.size(); i++) {
            Client client = clients.get(i);
            client.setStatus(-1);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClient(client).blockingGet();
        }
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        final List<Client> all = InvoiceRepositoryHolder.getInstance().repository.getAllClient(business.getCreateTime());
        InvoiceManager.getInstance().clientCount = all.size();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.clientAdapter != null) {
                        fragment.updateToolbarMode(ToolbarMode.TYPE_NORMAL);
                        fragment.clientAdapter.setCheckMode(false);
                        fragment.clientAdapter.updateClients(all);
                    }
                }
            });
        }
    }
}
