/*
 * Background half of the item reload: reads the activity's current search key and primary
 * business, queries the repository by that business's create time, and posts the result to the UI
 * thread as an ItemsLoadedTask.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;

import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;

import java.util.List;

public final class LoadItemsTask implements Runnable {
    public final ItemsActivity activity;

    public LoadItemsTask(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String key = activity.searchKey;
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();

        List<Items> list;
        // A null or empty key, as search(null) gives, loads all items and refreshes itemCount; a
        // keyed search leaves the count unchanged.
        if (TextUtils.isEmpty(key)) {
            list = InvoiceRepositoryHolder.getInstance().repository.getAllItems(business.getCreateTime());
            InvoiceManager.getInstance().itemCount = list.size();
        } else {
            list = InvoiceRepositoryHolder.getInstance().repository.getItemsByKey(business.getCreateTime(), key);
        }
        activity.runOnUiThread(new ItemsLoadedTask(this, list));
    }
}
