package app.invoice.listeners;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.Invoice;

import java.util.ArrayList;

import app.adapter.InvoiceListAdapter2;

/**
 * Runs on the UI thread after DeleteInvoiceCallback has deleted the invoice. It drops the card
 * from the adapter, replays the bubble animation and sets the empty status.
 */
public final class RemoveInvoiceTask implements Runnable {
    public final InvoiceActionHandler presenter;
    public final Invoice invoice;

    public RemoveInvoiceTask(InvoiceActionHandler presenter, Invoice invoice) {
        this.presenter = presenter;
        this.invoice = invoice;
    }

    @Override
    public final void run() {
        InvoiceListAdapter2 adapter = presenter.owner.fragment.invoiceAdapter;
        if (adapter == null) {
            return;
        }
        // The adapter's invoices are copied into a new list for editing, and setInvoices receives
        // that copy, not the adapter's own list.
        ArrayList<Invoice> newInvoices = new ArrayList<>();
        for (int i = 0; i < adapter.invoices.size(); i++) {
            newInvoices.add(adapter.invoices.get(i));
        }
        // remove drops the first element equal to invoice. If none matches, the list is set
        // unchanged.
        newInvoices.remove(invoice);
        presenter.owner.fragment.invoiceAdapter.setInvoices(newInvoices);
        presenter.owner.fragment.updateBubbleAnimation(true);
        boolean empty = presenter.owner.fragment.invoiceAdapter.getItemCount() == 0;
        // The empty status is 1003 with no cards left and 1001 otherwise.
        if (empty) {
            InvoiceFragment.updateEmptyStatus(presenter.owner.fragment, 1003);
        } else {
            InvoiceFragment.updateEmptyStatus(presenter.owner.fragment, 1001);
        }
    }
}
