/*
 * Applies a finished list query on the UI thread: it replaces the adapter's invoices, re-evaluates
 * the create bubble, and sets the empty layout to 1003 when the result is empty or to 1001
 * otherwise; nothing happens if the adapter was never created.
 */
package com.cyveria.invoice.fragment;

import java.util.List;

public final class InvoiceListUpdater implements Runnable {
    public final InvoiceLoader loader;
    public final List invoices;

    public InvoiceListUpdater(InvoiceLoader loader, List invoices) {
        this.loader = loader;
        this.invoices = invoices;
    }

    public final void run() {
        if (loader.fragment.invoiceAdapter != null) {
            loader.fragment.invoiceAdapter.setInvoices(invoices);
            loader.fragment.updateBubbleAnimation(true);
            if (loader.fragment.invoiceAdapter.getItemCount() == 0) {
                InvoiceFragment.updateEmptyStatus(loader.fragment, 1003);
            } else {
                InvoiceFragment.updateEmptyStatus(loader.fragment, 1001);
            }
        }
    }
}
