/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no public Maven
 * repository serves and whose store cannot be reached from this project. Only the members the
 * app calls, in the shape of the Billing 5.x/6.x API. The stand-in answers unpaid.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
