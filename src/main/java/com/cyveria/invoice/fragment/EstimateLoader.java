/*
 * Builds one estimate query from the fragment's current filter fields and the primary business,
 * runs it on the calling thread, and passes the rows to a ResultUpdater on the UI thread.
 */
package com.cyveria.invoice.fragment;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.ToolbarMode;

import app.invoice.dao.InvoiceRepositoryHolder;

import android.app.Activity;

import java.util.List;

/**
 * Background task that queries estimates from the database
 * using the fragment's current search and filter state.
 */
public final class EstimateLoader implements Runnable {
    public final EstimateFragment fragment;

    public EstimateLoader(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each fragment field is read once into a local variable, so the whole query uses the
        // values read at the start.
        String key = fragment.searchKeyword;
        boolean searchMode = fragment.toolbarMode == ToolbarMode.TYPE_SEARCH;
        String searchText = fragment.searchText;
        boolean hasText = searchText != null;
        int statusFilter = fragment.statusFilter;
        long filterMinValue = fragment.filterMinValue;
        long filterMaxValue = fragment.filterMaxValue;
        long pid = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        // statusFilter 1 gives {1} with sort 1, 2 gives {2}, 3 gives {1} with sort 2, and 4 gives
        // {3}; 0 or any other value keeps {1, 2, 3} with sort 0.
        int[] status = new int[]{1, 2, 3};
        int sort = 0;
        if (statusFilter == 1) {
            status = new int[]{1};
            sort = 1;
        } else if (statusFilter == 2) {
            status = new int[]{2};
        } else if (statusFilter == 3) {
            status = new int[]{1};
            sort = 2;
        } else if (statusFilter == 4) {
            status = new int[]{3};
        }
        // A min of 100 with a max of 0 queries from 100 up to Long.MAX_VALUE.
        if (filterMaxValue == 0) {
            filterMaxValue = Long.MAX_VALUE;
        }
        long startTime = InvoiceManager.getInstance().startOfDay(System.currentTimeMillis());
        List<Estimate> est = InvoiceRepositoryHolder.getInstance().repository.getEstimateByCondition(
                pid, status, sort, startTime,
                searchMode, key, hasText,
                searchText, filterMinValue,
                filterMaxValue);
        InvoiceManager.getInstance().cacheEstimateNames(est);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ResultUpdater(this, est));
        }
    }
}
