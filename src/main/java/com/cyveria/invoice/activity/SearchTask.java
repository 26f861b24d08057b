/*
 * Runs one client query on a background thread and posts the result back to the UI thread through
 * ResultUpdater. It reads ClientActivity.searchKey when it runs: a null or empty key loads every
 * client of the primary business by its creation time, and any other key goes to getClientByKey.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;

import app.invoice.dao.InvoiceRepositoryHolder;

import java.util.List;

public final class SearchTask implements Runnable {

    public final ClientActivity activity;

    public SearchTask(ClientActivity activity) {
       this.activity = activity;
    }

    @Override
    public void run() {
        String key = activity.searchKey;
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        List<Client> clients;
        if (TextUtils.isEmpty(key)) {
            clients = InvoiceRepositoryHolder.getInstance().repository.getAllClient(business.getCreateTime());
            // Only the unfiltered load sets clientCount, so a filtered result never changes the
            // cached total.
            InvoiceManager.getInstance().clientCount = clients.size();
        } else {
            clients = InvoiceRepositoryHolder.getInstance().repository.getClientByKey(business.getCreateTime(), key);
        }
        activity.runOnUiThread(new ResultUpdater(this, clients));
    }
}
