/*
 * Toggles the invoice list filter. With screenMode off, it logs and opens the filter dialog with
 * an InvoiceFilterListener for the result, passing 0 where the estimate screen passes 1.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.fragment.InvoiceFragment;

public final class InvoiceFilterClickListener implements View.OnClickListener {
    public final InvoiceFragment fragment;

    public InvoiceFilterClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InvoiceFragment fragment = this.fragment;
        Analytics.Companion.getInstance().logEvent("invoice_filter_click");
        if (!fragment.screenMode) {
            Analytics.Companion.getInstance().logEvent("invoice_filter_on");
            DialogHelper.showFilterDialog(fragment.getActivity(), 0, new InvoiceFilterListener(fragment));
            return;
        }
        // Reached only while a filter is active. The filter is switched off at once and the empty
        // state is refreshed, with no dialog.
        Analytics.Companion.getInstance().logEvent("invoice_filter_off");
        fragment.setScreenMode(false);
        fragment.refreshEmptyState();
    }
}
