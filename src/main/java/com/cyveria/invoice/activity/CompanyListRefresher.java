package com.cyveria.invoice.activity;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.InvoiceManager;

import java.util.ArrayList;

import app.adapter.BusinessDiffCallback;
import app.adapter.BusinessListAdapter2;

/**
 * Rebuilds the company list adapter from InvoiceManager's businesses.
 */
public final class CompanyListRefresher implements Runnable {
    public final CompanyActivity activity;

    public CompanyListRefresher(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CompanyActivity a = activity;
        BusinessListAdapter2 businessListAdapter2 = a.adapter;
        if (businessListAdapter2 != null) {
            InvoiceManager manager = InvoiceManager.getInstance();
            ArrayList allBusiness = manager.businesses;
            // An empty list calls ensurePrimaryBusiness before the copy.
            if (allBusiness.size() == 0) {
                manager.ensurePrimaryBusiness();
            }
            ArrayList arrayList = businessListAdapter2.businesses;
            // The adapter list is cleared before the diff, so the diff always runs from empty to
            // the new list.
            arrayList.clear();
            if (allBusiness != null) {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BusinessDiffCallback(arrayList, allBusiness));
                // Items are added after calculateDiff and before dispatch, so the adapter already
                // holds the new data when notified.
                arrayList.addAll(allBusiness);
                diffResult.dispatchUpdatesTo(businessListAdapter2);
            } else {
                businessListAdapter2.notifyDataSetChanged();
            }
        }
    }
}
