/*
 * Applies the status picked in the invoice status dialog. It maps the picked value to a stored
 * status and keeps partlyTotal only for status 3. It then redraws the card at position and saves
 * the invoice.
 */
package app.invoice.listeners;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;

import app.dialog3.DialogHelper;

public final class InvoiceStatusCallback implements DialogHelper.StatusCallback {
    public final InvoiceFragmentListener owner;
    public final Invoice invoice;
    public final int position;

    public InvoiceStatusCallback(InvoiceFragmentListener owner, Invoice invoice, int position) {
        this.owner = owner;
        this.invoice = invoice;
        this.position = position;
    }

    @Override
    public final void onStatusSelected(int status, String partlyTotal) {
        // Any exception below is caught and ignored, so a failure after setStatus leaves the
        // in-memory change in place.
        try {
            Invoice currentInvoice = this.invoice;
            
            // The mapping is 1 to 2, 2 to 3, and anything else to 1. For example, a picked 0
            // stores 1.
            int newStatus = 2;
            if (status != 1) {
                newStatus = (status == 2) ? 3 : 1;
            }
            
            // When both the status and the partly total already match, nothing is changed or
            // saved.
            if (currentInvoice.getStatus() != newStatus || !TextUtils.equals(currentInvoice.getPartlyTotal(), partlyTotal)) {
                currentInvoice.setStatus(newStatus);
                
                // Picking 2 with "50" stores 3 and "50". Picking 1, or 2 with empty text, clears
                // the partly total.
                if (newStatus != 3 || TextUtils.isEmpty(partlyTotal)) {
                    currentInvoice.setPartlyTotal(null);
                } else {
                    currentInvoice.setPartlyTotal(partlyTotal);
                }
                
                InvoiceFragmentListener owner = this.owner;
                RecyclerView.Adapter adapter = owner.fragment.invoiceAdapter;
                if (adapter != null) {
                    // Only this row is redrawn, so position must still point at this invoice.
                    adapter.notifyItemChanged(position);
                }
                
                InvoiceManager.saveInvoice(currentInvoice);
            }
        } catch (Exception e) {
        }
    }
}
