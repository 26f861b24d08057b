/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no public Maven
 * repository serves and whose store cannot be reached from this project. Only the members the
 * app calls, in the shape of the Billing 5.x/6.x API. The stand-in answers unpaid.
 */
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.List;

/** A past purchase; the stand-in lists the purchases it owns (none unless a test gives some). */
public final class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.purchase = new Purchase(originalJson, signature);
    }

    public String getOriginalJson() {
        return purchase.getOriginalJson();
    }

    public List<String> getProducts() {
        return purchase.getProducts();
    }
}
