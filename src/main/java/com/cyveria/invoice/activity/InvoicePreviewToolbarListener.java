/*
 * Toolbar listener for the invoice preview screen: back closes the screen without setting a result
 * here, and the right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class InvoicePreviewToolbarListener implements ToolbarView.OnToolbarClick {
    public final InvoicePreviewActivity activity;

    public InvoicePreviewToolbarListener(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        activity.finish();
    }

    @Override
    public final void onRightClicked(View v) {}
}
