/*
 * Inserts or replaces each item of the given list, in list order, waiting for each write. Event
 * 311 is then posted once, even when the list is empty.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Items;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class ItemsBatchSaveTask implements Runnable {
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<Items> items;

    public ItemsBatchSaveTask(ArrayList<Items> items) {
        this.items = items;
    }

    @Override
    public final void run() {
        for (int i = 0; i < items.size(); i++) {
            Items item = items.get(i);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItems(item).blockingGet();
        }
        EventLogger.post(311, null);
    }
}
