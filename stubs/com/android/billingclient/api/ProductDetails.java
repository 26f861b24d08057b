/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no public Maven
 * repository serves and whose store cannot be reached from this project. Only the members the
 * app calls, in the shape of the Billing 5.x/6.x API. The stand-in answers unpaid.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** A product as the stand-in store lists it: one-time offer details for "inapp", one base-plan
 * offer with one pricing phase for "subs". */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice, long priceAmountMicros,
                   String priceCurrencyCode, String billingPeriod) {
        this.productId = productId;
        this.productType = productType;
        // Any type other than INAPP gets exactly one subscription offer, whose token is the
        // product id followed by :base, with no tags and one infinitely recurring phase of cycle
        // count 0; Play Billing may list several offers and phases, with tokens issued by the
        // store.
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros,
                    priceCurrencyCode, productId + ":onetime");
            subscriptionOfferDetails = null;
        } else {
            oneTimePurchaseOfferDetails = null;
            subscriptionOfferDetails = new ArrayList<>();
            PricingPhase phase = new PricingPhase(formattedPrice, priceAmountMicros, priceCurrencyCode,
                    billingPeriod, 0, RecurrenceMode.INFINITE_RECURRING);
            subscriptionOfferDetails.add(new SubscriptionOfferDetails(productId + ":base", new ArrayList<>(),
                    new PricingPhases(phase)));
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Title, name and description all return the product id here; Play Billing returns the texts
     * set for the product in the Play Console.
     */
    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public String getDescription() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class RecurrenceMode {
        public static final int INFINITE_RECURRING = 1;
        public static final int FINITE_RECURRING = 2;
        public static final int NON_RECURRING = 3;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode,
                                    String offerToken) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final List<String> offerTags;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, List<String> offerTags, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.offerTags = offerTags;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(PricingPhase phase) {
            pricingPhaseList.add(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod,
                     int billingCycleCount, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
