/*
 * Behaves the same as InvoiceCreateClickListener. A click only calls onCreateInvoiceClick with
 * invoice_create_click_plus, with no checks and no other logging.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.InvoiceFragment;

public final class InvoiceCreateClickListenerAlt implements View.OnClickListener {
    public final InvoiceFragment fragment;

    public InvoiceCreateClickListenerAlt(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onCreateInvoiceClick("invoice_create_click_plus");
    }
}
