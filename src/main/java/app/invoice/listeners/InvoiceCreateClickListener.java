/*
 * Starts invoice creation from a clicked view, passing invoice_create_click_plus.
 * InvoiceCreateClickListenerAlt makes the same call, so the two are interchangeable.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.InvoiceFragment;

public final class InvoiceCreateClickListener implements View.OnClickListener {
    public final InvoiceFragment fragment;

    public InvoiceCreateClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCreateInvoiceClick("invoice_create_click_plus");
    }
}
