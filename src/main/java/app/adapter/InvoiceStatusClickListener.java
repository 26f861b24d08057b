/*
 * Click handler for an invoice card's status control. It maps the invoice's status to a dialog
 * mode and opens the status dialog. The choice made there goes to an InvoiceStatusCallback, which
 * gets the row position so that one card can be refreshed.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;

import analytics.Analytics;

public final class InvoiceStatusClickListener implements android.view.View.OnClickListener {
    public final InvoiceListAdapter2 adapter;
    public final Invoice invoice;
    public final int position;

    public InvoiceStatusClickListener(InvoiceListAdapter2 adapter, Invoice invoice, int position) {
        this.adapter = adapter;
        this.invoice = invoice;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Unlike the card listeners, there is no null check here, so the adapter's listener must
        // already be set and be an InvoiceFragmentListener.
        app.invoice.listeners.InvoiceFragmentListener fragmentListener = (app.invoice.listeners.InvoiceFragmentListener) adapter.listener;
        Fragment fragment = fragmentListener.fragment;
        if (fragment.getActivity() != null) {
            Analytics.Companion.getInstance().logEvent("invoice_card_change_status");

            InvoiceManager manager = InvoiceManager.getInstance();
            Invoice invoice = this.invoice;
            int status = invoice.getStatus();

            int typeMode;
            // Status 2 maps to mode 1 and status 3 to mode 2; every other status, including
            // unknown values, maps to mode 0.
            if (status == 2) typeMode = 1;
            else if (status == 3) typeMode = 2;
            else typeMode = 0;

            app.dialog3.DialogHelper.showInvoiceStatusDialog(
                    fragment.getActivity(),
                    typeMode,
                    invoice,
                    new app.invoice.listeners.InvoiceStatusCallback(fragmentListener, invoice, position)
            );
        }
    }
}
