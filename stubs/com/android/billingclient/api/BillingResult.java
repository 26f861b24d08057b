/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no public Maven
 * repository serves and whose store cannot be reached from this project. Only the members the
 * app calls, in the shape of the Billing 5.x/6.x API. The stand-in answers unpaid.
 */
package com.android.billingclient.api;

/** A response code of BillingClient.BillingResponseCode and a message for the log. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
