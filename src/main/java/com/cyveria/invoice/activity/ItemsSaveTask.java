/*
 * Saves a list of items in the background and then refreshes the items screen. Each item gets
 * status -1 and is written with an insert-or-replace, one at a time in list order. Afterwards all
 * items of the primary business are reloaded and their count is stored in the shared invoice
 * manager. The reloaded list is then handed to a task posted to the UI thread.
 */
package com.cyveria.invoice.activity;

import app.invoice.dao.InvoiceRepositoryHolder;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;

import java.util.List;

public final class ItemsSaveTask implements Runnable {
    public final ItemsActivity.ItemsSaver owner;
    public final List items;

    public ItemsSaveTask(ItemsActivity.ItemsSaver saver,
            List list) {
        this.owner = saver;
        this.items = list;
    }

    @Override
    public final void run() {
        int n = 0;
        while (n < this.items.size()) {
            Items item = (Items) this.items.get(n);
            item.setStatus(-1);
            // blockingGet blocks this thread until each write finishes, so the reload below sees
            // every saved item; this makes the task unfit to run on the UI thread.
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItems(item).blockingGet();
            ++n;
        }
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        List<Items> allItems = InvoiceRepositoryHolder.getInstance().repository.getAllItems(business.getCreateTime());
        InvoiceManager.getInstance().itemCount = allItems.size();
        ItemsUiUpdateTask task = new ItemsUiUpdateTask(this.owner, allItems);
        this.owner.activity.runOnUiThread(task);
    }
}
