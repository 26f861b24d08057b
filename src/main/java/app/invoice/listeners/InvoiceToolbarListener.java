/*
 * Handles the invoice toolbar's back and right buttons, where the right button does nothing.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;
import event.EventLogger;

import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceToolbarListener implements ToolbarView.OnToolbarClick {
    public final InvoiceFragment fragment;

    public InvoiceToolbarListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClicked(View view) {
        InvoiceFragment fragment = this.fragment;
        // In normal mode, back logs invoice_side_click and posts event 201 with no data. In any
        // other mode, back leaves search mode instead.
        if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            Analytics.Companion.getInstance().logEvent("invoice_side_click");
            EventLogger.post(201, null);
        } else {
            fragment.exitSearchMode();
        }
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
