package com.cyveria.invoice.activity;

/**
 * Ignores the billing result, so nothing happens on success or on failure.
 */
public final class EmptyBillingAckListener implements com.android.billingclient.api.b_2 {
    @Override
    public void a(com.android.billingclient.api.g_2 billingResult) {

    }
}
