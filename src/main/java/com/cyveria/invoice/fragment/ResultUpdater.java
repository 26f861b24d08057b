/*
 * Applies a finished query on the UI thread: it replaces the adapter's estimates, refreshes the
 * button and hints, then sets the empty state to 1003 for no rows, else 1001.
 */
package com.cyveria.invoice.fragment;

import app.adapter.InvoiceListAdapter;

import java.util.List;

/**
 * Runs on the UI thread to update the adapter + UI state.
 */
public final class ResultUpdater implements Runnable {
    public final EstimateLoader loader;
    public final List estimates;

    public ResultUpdater(EstimateLoader loader, List estimates) {
        this.loader = loader;
        this.estimates = estimates;
    }

    @Override
    public void run() {
        InvoiceListAdapter adapter = loader.fragment.invoiceAdapter;
        // Drops the result while invoiceAdapter is still null.
        if (adapter == null) {
            return;
        }
        adapter.setEstimates(estimates);
        loader.fragment.updateFabAnimation(true);
        if (loader.fragment.invoiceAdapter.getItemCount() == 0) {
            EstimateFragment.updateEmptyState(loader.fragment, 1003);
        } else {
            EstimateFragment.updateEmptyState(loader.fragment, 1001);
        }
    }
}
