/*
 * Refreshes the company screen's business list from InvoiceManager's cached businesses. DiffUtil
 * gives the adapter item-level change notifications instead of a full reload.
 */
package com.cyveria.invoice.activity;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.InvoiceManager;

import java.util.ArrayList;

import app.adapter.BusinessDiffCallback;
import app.adapter.BusinessListAdapter2;

public final class CompanyListRefresher implements Runnable {
    public final CompanyActivity activity;

    public CompanyListRefresher(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CompanyActivity a = activity;
        BusinessListAdapter2 businessListAdapter2 = a.adapter;
        // Without an adapter the run does nothing.
        if (businessListAdapter2 != null) {
            InvoiceManager manager = InvoiceManager.getInstance();
            ArrayList allBusiness = manager.businesses;
            if (allBusiness.size() == 0) {
                // An empty cache first gets a primary business. allBusiness points at the
                // manager's list object, so what that call adds reaches the diff only if it adds
                // to that same object.
                manager.ensurePrimaryBusiness();
            }
            ArrayList arrayList = businessListAdapter2.businesses;
            ArrayList oldList = new ArrayList(arrayList);
            // The previous items are copied before the adapter list is cleared, so the diff runs
            // from the old list to the new list.
            arrayList.clear();
            if (allBusiness != null) {
                // The diff is computed before the new items are added and dispatched after, so the
                // adapter's list already matches the new state when the notifications arrive.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BusinessDiffCallback(oldList, allBusiness));
                arrayList.addAll(allBusiness);
                diffResult.dispatchUpdatesTo(businessListAdapter2);
            } else {
                businessListAdapter2.notifyDataSetChanged();
            }
        }
    }
}
