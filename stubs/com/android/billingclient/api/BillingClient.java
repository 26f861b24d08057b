/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no public Maven
 * repository serves and whose store cannot be reached from this project. Only the members the
 * app calls, in the shape of the Billing 5.x/6.x API. The stand-in answers unpaid: it connects,
 * lists every product asked for with a price it makes up, reports no purchases, and ends every
 * purchase flow with USER_CANCELED and no purchase. Answers arrive on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BillingClient {
    /**
     * The purchases the stand-in reports as owned, by product type. Empty: the app is unpaid. Only
     * tests fill it; no purchase flow adds to it.
     */
    public static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub; the real builder keeps it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Here the connection always succeeds and onBillingServiceDisconnected is never called, unlike
     * the real client, which binds to the Play Store service and can report a failed setup or a
     * later disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> list = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                list.add(details(product.productId, product.productType));
            }
        }
        BillingResult billingResult = result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        handler.post(() -> detailsListener.onProductDetailsResponse(billingResult, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> list = new ArrayList<>();
        if (connected && ownedPurchases.containsKey(params.productType)) {
            list.addAll(ownedPurchases.get(params.productType));
        }
        BillingResult billingResult = result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(billingResult, list));
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        int code = connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        if (connected && ownedPurchases.containsKey(productType)) {
            try {
                for (Purchase purchase : ownedPurchases.get(productType)) {
                    list.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.signature));
                }
            } catch (JSONException e) {
                code = BillingResponseCode.ERROR;
            }
        }
        BillingResult billingResult = result(code);
        handler.post(() -> historyListener.onPurchaseHistoryResponse(billingResult, list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (List<Purchase> purchases : ownedPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (params.purchaseToken.equals(purchase.getPurchaseToken())) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult billingResult = result(connected ? code : BillingResponseCode.SERVICE_DISCONNECTED);
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(billingResult));
    }

    /** Opens no store: the flow starts, then ends as if the user backed out, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (listener != null) {
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Google Play Billing stand-in: code " + code);
    }

    /** Made-up US dollar prices: by period (month, year, lifetime), half price for a "sale" product. */
    private static ProductDetails details(String productId, String productType) {
        boolean sale = productId.contains("sale");
        long micros;
        String period;
        if (productId.contains("lifetime")) {
            micros = sale ? 29_990_000L : 59_990_000L;
            period = "";
        } else if (productId.contains("year")) {
            micros = sale ? 14_990_000L : 29_990_000L;
            period = "P1Y";
        } else {
            micros = sale ? 2_490_000L : 4_990_000L;
            period = "P1M";
        }
        String formatted = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        return new ProductDetails(productId, productType, formatted, micros, "USD", period);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub; the real builder records that pending purchases are
         * supported.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the real builder, which throws when no purchases-updated listener was set, this
         * one builds with a null listener, and launchBillingFlow then posts no update.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
