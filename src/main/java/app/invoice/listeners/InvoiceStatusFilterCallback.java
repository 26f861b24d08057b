/*
 * Stores the chosen invoice status tab in filterIndex and refreshes the empty state before logging
 * the choice, so the refresh already sees the new tab.
 */
package app.invoice.listeners;

import app.adapter.TabAdapter;
import analytics.Analytics;

import com.cyveria.invoice.fragment.InvoiceFragment;

public final class InvoiceStatusFilterCallback implements TabAdapter.OnTabSelectedListener {
    public final InvoiceFragment fragment;

    public InvoiceStatusFilterCallback(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int index) {
        InvoiceFragment fragment = this.fragment;
        fragment.filterIndex = index;
        fragment.refreshEmptyState();
        // Indexes 0 to 4 log the all, unpaid, part paid, overdue and paid events. Any other index
        // still updates the filter but is not logged.
        if (index == 0) {
            Analytics.Companion.getInstance().logEvent("invoice_all_click");
        } else if (index == 1) {
            Analytics.Companion.getInstance().logEvent("invoice_unpaid_click");
        } else if (index == 2) {
            Analytics.Companion.getInstance().logEvent("invoice_part_paid_click");
        } else if (index == 3) {
            Analytics.Companion.getInstance().logEvent("invoice_overdue_click");
        } else if (index == 4) {
            Analytics.Companion.getInstance().logEvent("invoice_paid_click");
        }
    }
}
