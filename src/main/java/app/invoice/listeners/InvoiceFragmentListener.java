/*
 * Holds the InvoiceFragment for InvoiceListAdapter2's click listener; it overrides no callbacks
 * itself.
 */
package app.invoice.listeners;

import app.adapter.InvoiceListAdapter2;

import com.cyveria.invoice.fragment.InvoiceFragment;

public final class InvoiceFragmentListener implements InvoiceListAdapter2.OnInvoiceClickListener {

    public final InvoiceFragment fragment;

    public InvoiceFragmentListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }
}
