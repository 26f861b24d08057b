package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.ToolbarMode;

/**
 * The empty invoice list's picture: starts a new invoice, as the estimate list's does.
 */
public final class InvoiceEmptyClickListener implements View.OnClickListener {
    public final InvoiceFragment fragment;

    public InvoiceEmptyClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Acts only on the empty-list status 1003, and not while searching.
        if (fragment.emptyLayout.getEmptyStatus() == 1003 && fragment.toolbarMode != ToolbarMode.TYPE_SEARCH) {
            fragment.onCreateInvoiceClick("invoice_create_click_pic");
        }
    }
}
