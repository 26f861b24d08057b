/*
 * Toolbar handler for the add-payment screen. Back always finishes the activity with no check, and
 * the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class PaymentBackListener implements ToolbarView.OnToolbarClick {
    public final InputAddPaymentActivity activity;

    public PaymentBackListener(InputAddPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {

    }
}
