/*
 * Acknowledgement callback that ignores the billing result, so a failed acknowledgement is neither
 * logged nor retried here.
 */
package com.cyveria.invoice.activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class EmptyBillingAckListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }
}
