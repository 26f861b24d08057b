/*
 * Holds the EstimateFragment for InvoiceListAdapter's InvoiceListener; EstimateCardActions and
 * EstimateStatusListener reach the fragment through its field.
 */
package app.invoice.listeners;

import app.adapter.InvoiceListAdapter;

import com.cyveria.invoice.fragment.EstimateFragment;

public final class EstimateFragmentListener implements InvoiceListAdapter.InvoiceListener {

    public final EstimateFragment fragment;

    public EstimateFragmentListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }
}
