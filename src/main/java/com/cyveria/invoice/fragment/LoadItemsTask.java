/*
 * Loads the item list for the primary business on a background thread. It queries every item when
 * the fragment's searchKey is empty and only matching items otherwise, then hands the list to
 * ShowItemsTask on the UI thread.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;

import app.invoice.dao.InvoiceRepositoryHolder;

import java.util.List;

public final class LoadItemsTask implements Runnable {
    public final ItemsFragment fragment;

    public LoadItemsTask(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String key = fragment.searchKey;
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        List<Items> items;
        // TextUtils.isEmpty treats null and "" alike, so both list everything.
        if (TextUtils.isEmpty(key)) {
            items = InvoiceRepositoryHolder.getInstance().repository.getAllItems(business.getCreateTime());
            // Only the unfiltered query updates itemCount, so a search never overwrites the stored
            // total.
            InvoiceManager.getInstance().itemCount = items.size();
        } else {
            items = InvoiceRepositoryHolder.getInstance().repository.getItemsByKey(business.getCreateTime(), key);
        }
        Activity activity = fragment.getActivity();
        // If the fragment has left its activity, the result is dropped.
        if (activity != null) {
            activity.runOnUiThread(new ShowItemsTask(this, items));
        }
    }

}
