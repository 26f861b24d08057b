/*
 * Applies the filter dialog's result to InvoiceFragment. searchKey takes the text, startTime and
 * endTime take the min and max values, screen mode is turned on and the empty state refreshed.
 */
package app.invoice.listeners;

import com.cyveria.invoice.fragment.InvoiceFragment;

import analytics.Analytics;
import app.dialog3.DialogHelper;

public final class InvoiceFilterListener implements DialogHelper.FilterCallback {

    public final InvoiceFragment fragment;

    public InvoiceFilterListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(String searchText, long minValue, long maxValue) {
        fragment.searchKey = searchText;
        fragment.startTime = minValue;
        fragment.endTime = maxValue;
        fragment.setScreenMode(true);
        fragment.refreshEmptyState();

        // Logged when the key is non-null or either time is nonzero; null with 0 and 0 logs
        // nothing.
        if (fragment.searchKey != null
                || fragment.startTime != 0L || fragment.endTime != 0L) {
            Analytics.getInstance().logEvent("invoice_filter_change_apply");
        }
    }
}
