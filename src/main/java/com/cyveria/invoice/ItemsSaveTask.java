/*
 * Saves one item with its status set to -1, waiting for the write.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Items;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class ItemsSaveTask implements Runnable {
    public final Items item;

    public ItemsSaveTask(Items item) {
        this.item = item;
    }

    @Override
    public final void run() {
        final Items itemTemp = item;
        // A null item skips the write, but event 311 is still posted either way.
        if (itemTemp != null) {
            itemTemp.setStatus(-1);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItems(itemTemp).blockingGet();
        }
        EventLogger.post(311, null);
    }
}
