/*
 * Long-press handler for an invoice card. When the adapter's listener is set and its fragment is
 * still attached, it logs an analytics event and opens the add-file dialog. The dialog's actions
 * go to an InvoiceActionHandler built from that listener and this invoice.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import com.cyveria.invoice.model.Invoice;

import analytics.Analytics;

public final class InvoiceCardLongClickListener implements android.view.View.OnLongClickListener {
    public final InvoiceListAdapter2 adapter;
    public final Invoice invoice;

    public InvoiceCardLongClickListener(InvoiceListAdapter2 adapter, Invoice invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public final boolean onLongClick(android.view.View v) {
        InvoiceListAdapter2.OnInvoiceClickListener listener = this.adapter.listener;
        if (listener != null) {
            app.invoice.listeners.InvoiceFragmentListener fragmentListener = (app.invoice.listeners.InvoiceFragmentListener) listener;
            Fragment fragment = fragmentListener.fragment;
            if (fragment.getActivity() != null) {
                Analytics.Companion.getInstance().logEvent("invoice_card_longpress");
                app.dialog3.DialogHelper.showAddFileDialog(fragment.getActivity(), new app.invoice.listeners.InvoiceActionHandler(fragmentListener, invoice));
            }
        }
        // Returning true, even when nothing was shown, marks the long press as consumed, so
        // Android does not also treat it as a click.
        return true;
    }
}
