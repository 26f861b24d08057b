/*
 * Copies each edit of the search field into the invoice fragment's searchText and refreshes the
 * empty state. A null Editable is skipped, and the last text stays.
 */
package app.invoice.listeners;

import android.text.Editable;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceSearchTextListener implements ToolbarView.OnToolbarEditTextListener {
    public final InvoiceFragment fragment;

    public InvoiceSearchTextListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s != null) {
            String text = s.toString();
            this.fragment.searchText = text;
            this.fragment.refreshEmptyState();
        }

    }
}
