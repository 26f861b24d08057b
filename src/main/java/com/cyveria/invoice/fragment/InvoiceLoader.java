/*
 * Runs the filtered invoice-list query on a background thread and hands the result to
 * InvoiceListUpdater on the UI thread. It reads the fragment's filter, search and time-range
 * fields once into locals, turns the selected tab into a status list and a query mode, and queries
 * the invoices of the primary business.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.List;

public final class InvoiceLoader implements Runnable {
    public final InvoiceFragment fragment;

    public InvoiceLoader(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        String searchTxt = fragment.searchText;
        boolean searchMode = fragment.toolbarMode == ToolbarMode.TYPE_SEARCH;
        boolean hasSearchKey = fragment.searchKey != null;
        String searchKey = fragment.searchKey;
        int filterIndex = fragment.filterIndex;
        long sTime = fragment.startTime;
        long eTime = fragment.endTime;
        long businessCreate = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        // Tab 0 keeps the default of statuses 1, 2 and 3 with mode 0; e.g. the overdue tab (index
        // 3) queries statuses 1 and 3 with mode 2.
        int[] statusList = (new int[]{1, 2, 3});
        int queryStatusMode = 0;
        // Filter tabs in order: all, unpaid, partially paid, overdue, paid
        if (filterIndex == 1) {
            statusList = new int[]{1};
            queryStatusMode = 1;
        } else if (filterIndex == 2) {
            statusList = new int[]{3};
            queryStatusMode = 1;
        } else if (filterIndex == 3) {
            statusList = new int[]{1, 3};
            queryStatusMode = 2;
        } else if (filterIndex == 4) {
            statusList = new int[]{2};
            queryStatusMode = 0;
        }
        // An end time of 0 is widened to Long.MAX_VALUE, leaving the range open at the top.
        if (eTime == 0L) {
            eTime = Long.MAX_VALUE;
        }
        long todayStart = InvoiceManager.getInstance().startOfDay(System.currentTimeMillis());
        final List<Invoice> invoice = InvoiceRepositoryHolder.getInstance().repository.getInvoiceByCondition(businessCreate, statusList, queryStatusMode, todayStart, searchMode, searchTxt, hasSearchKey, searchKey, sTime, eTime);
        // The listed names are marked as taken, so a new invoice number skips them; StatsLoader
        // does the same with all invoices.
        InvoiceManager.getInstance().cacheInvoiceNames(invoice);
        Activity activity = fragment.getActivity();
        // If the fragment has lost its activity by the time the query finishes, the result is
        // dropped.
        if (activity != null) {
            activity.runOnUiThread(new InvoiceListUpdater(this, invoice));
        }
    }
}
