/*
 * Loads the clients of the primary business on the app executor and posts them to the UI thread as
 * a ClientListUpdate. A null or empty keyword loads every client and also refreshes
 * InvoiceManager.clientCount. Any other keyword runs a keyword query and leaves the count
 * unchanged.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.text.TextUtils;

import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;

import java.util.List;

public final class ClientLoadTask implements Runnable {
    public final ClientFragment fragment;

    public ClientLoadTask(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ClientFragment fragment = this.fragment;
        String searchKeyword = fragment.searchKeyword;
        final List<Client> clients;
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        if (TextUtils.isEmpty(searchKeyword)) {
            clients = InvoiceRepositoryHolder.getInstance().repository.getAllClient(business.getCreateTime());
            InvoiceManager.getInstance().clientCount = clients.size();
        } else {
            clients = InvoiceRepositoryHolder.getInstance().repository.getClientByKey(business.getCreateTime(), searchKeyword);
        }
        // If the fragment has been detached by the time the query ends, the result is dropped.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ClientListUpdate(this, clients));
        }
    }
}
