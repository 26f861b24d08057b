/*
 * Holds the payment screen's activity for payment list callbacks; PaymentDeleteCallback reaches
 * the activity through it.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.PaymentAdapter;

public final class InputPaymentAdapterCallback implements PaymentAdapter.PaymentListener {
    public final InputAddPaymentActivity activity;

    public InputPaymentAdapterCallback(InputAddPaymentActivity activity) {
        this.activity = activity;
    }

}
