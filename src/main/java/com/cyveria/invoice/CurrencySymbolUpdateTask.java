/*
 * Replaces one business currency symbol with another across all stored invoices and estimates.
 * run() loads both lists and changes the matching records in memory. It collects them, then writes
 * each changed list back with one update call per type.
 */
package com.cyveria.invoice;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceRepositoryHolder;

public final class CurrencySymbolUpdateTask implements Runnable {
    public final String oldSymbol;
    public final String newSymbol;

    public CurrencySymbolUpdateTask(String oldSymbol, String newSymbol) {
        this.oldSymbol = oldSymbol;
        this.newSymbol = newSymbol;
    }

    @Override
    public final void run() {
        try {
            List<Invoice> invoices = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
            List<Estimate> estimates = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
            ArrayList<Invoice> updatedInvoices = new ArrayList<>();
            ArrayList<Estimate> updatedEstimates = new ArrayList<>();
            int count = invoices.size();
            for (int i = 0; i < count; i++) {
                Invoice invoice = invoices.get(i);
                // Matching is exact string equality with oldSymbol; a record whose symbol differs
                // or is null is left as it is.
                if (oldSymbol.equals(invoice.getBusinessCurrencySymbol())) {
                    invoice.setBusinessCurrencySymbol(newSymbol);
                    // Raises the update time by one, e.g. 1000 becomes 1001, so it is later than
                    // the stored value.
                    invoice.setUpdateTime(invoice.getUpdateTime() + 1L);
                    updatedInvoices.add(invoice);
                }
            }
            for (int j = 0; j < estimates.size(); j++) {
                Estimate estimate = estimates.get(j);
                if (oldSymbol.equals(estimate.getBusinessCurrencySymbol())) {
                    estimate.setBusinessCurrencySymbol(newSymbol);
                    estimate.setUpdateTime(estimate.getUpdateTime() + 1L);
                    updatedEstimates.add(estimate);
                }
            }
            // An empty list skips its update call. Invoices are written before estimates, so if
            // the estimate update fails the invoice changes stay.
            if (updatedInvoices.size() > 0) {
                InvoiceRepositoryHolder.getInstance().repository.updateInvoice(updatedInvoices).blockingGet();
            }
            if (updatedEstimates.size() > 0) {
                InvoiceRepositoryHolder.getInstance().repository.updateEstimate(updatedEstimates).blockingGet();
            }
        } catch (Exception e) {
            // Any exception is sent to Crashlytics and not rethrown, so callers see no failure.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
