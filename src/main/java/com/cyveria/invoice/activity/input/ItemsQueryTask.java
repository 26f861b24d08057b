/*
 * Runs on the executor to load the items for the activity's business and posts them to
 * ItemsResultUpdater on the UI thread. It loads all items when searchKeyword is empty or null, and
 * the items matching the keyword otherwise. Only the unfiltered path rewrites InvoiceManager's
 * itemCount, which the activity uses for its free limit and for opening the form straight away.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Items;

import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class ItemsQueryTask implements Runnable {

    public final InputAddItemsActivity activity;

    public ItemsQueryTask(InputAddItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputAddItemsActivity items = activity;
        List<Items> repositoryItems;
        String keyword = items.searchKeyword;
        if (TextUtils.isEmpty(keyword)) {
            repositoryItems = InvoiceRepositoryHolder.getInstance().repository.getAllItems(
                    items.invoiceCreateTime);
            InvoiceManager.getInstance().itemCount = repositoryItems.size();
        } else {
            repositoryItems = InvoiceRepositoryHolder.getInstance().repository.getItemsByKey(items.invoiceCreateTime, keyword);
        }
        // The adapter is only touched on the UI thread, so the list is posted there.
        items
                .runOnUiThread(new ItemsResultUpdater(this, repositoryItems));
    }
}
