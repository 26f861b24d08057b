/*
 * Treats the invoice toolbar's right-0 button as a search toggle. Outside search mode, it enters
 * search and logs invoice_search_click.
 */
package app.invoice.listeners;

import android.text.TextUtils;
import android.view.View;

import analytics.Analytics;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceSearchToggleListener implements ToolbarView.OnToolbarRight0Click {
    public final InvoiceFragment fragment;

    public InvoiceSearchToggleListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight0Clicked(View view) {
        InvoiceFragment fragment = this.fragment;
        if (fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // Closes search in two steps. A press while text is present only empties the field,
            // and a press with no text leaves search mode.
            if (TextUtils.isEmpty(fragment.searchText)) {
                fragment.exitSearchMode();
            } else {
                ToolbarView toolbarView = fragment.toolbarView;
                // When toolbarView is null, a press with text present changes nothing and search
                // mode stays on.
                if (toolbarView != null) {
                    toolbarView.setToolbarEditTextString("");
                }
            }
        } else {
            fragment.enterSearchMode();
            Analytics.getInstance().logEvent("invoice_search_click");
        }
    }
}
