/*
 * Handles a product-details query result by choosing an offer token for each returned product and
 * launching the Play billing flow with it, hosted by the BillingManager's activity. Subscriptions
 * get the offer holding the cheapest single pricing phase, narrowed to offers tagged with offerTag
 * when one is given. One-time products launch with an empty token. When a launch reports the item
 * already owned, the matching subscription or lifetime flag in App preferences is set and
 * BillingManager is asked to refresh VIP state.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listener handed to a product-details query; it keeps the manager whose client and activity run
 * the purchase.
 */
public final class ProductDetailsLauncher implements ProductDetailsResponseListener {
    public final BillingManager billingManager;
    /**
     * Offer tag to prefer; null or empty means every subscription offer is considered.
     */
    public final String offerTag;

    public ProductDetailsLauncher(BillingManager billingManager, String offerTag) {
        this.billingManager = billingManager;
        this.offerTag = offerTag;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Response code 0 is OK in Play Billing; any other code drops the result and launches
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            Iterator iterator = productDetailsList.iterator();
            // Each product in the list gets its own launchBillingFlow call, so a list of two
            // products launches twice.
            while (iterator.hasNext()) {
                ProductDetails productDetail = (ProductDetails) iterator.next();
                BillingManager billingManager = this.billingManager;
                Activity activity = billingManager.activity;
                // Stays empty unless an offer is chosen below; a null or empty subscription offer
                // list also leaves it empty.
                String minPriceOfferToken = "";
                if (TextUtils.equals(productDetail.getProductType(), "inapp")) {
                    // setProductDetails below takes the one-time offer's own token
                    StringBuilder sb = new StringBuilder();
                    sb.append("INAPP offerToken ");
                    sb.append(minPriceOfferToken);
                    Log.e("BillingManager", sb.toString());
                } else {
                    // Each subscription offer carries its own token, tags and pricing phases, all
                    // three read below.
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                    // Starts at the largest long so the first phase seen always replaces it.
                    long minPriceMicros = Long.MAX_VALUE;
                    if (TextUtils.isEmpty(this.offerTag)) {
                        // Cheapest offer among all offers
                        if (!(subscriptionOfferDetails == null || subscriptionOfferDetails.size() <= 0)) {
                            Iterator offerIterator = subscriptionOfferDetails.iterator();
                            while (offerIterator.hasNext()) {
                                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offerIterator.next();
                                Iterator phaseIterator = offer.getPricingPhases().getPricingPhaseList().iterator();
                                while (phaseIterator.hasNext()) {
                                    ProductDetails.PricingPhase price = (ProductDetails.PricingPhase) phaseIterator.next();
                                    // Every phase counts, trial phases included, and the strict
                                    // less-than keeps the earlier offer on a tie. Example: offer A
                                    // with phases 0 and 9,990,000 micros beats offer B with one
                                    // phase of 4,990,000, because A's free phase is lower.
                                    if (price.getPriceAmountMicros() < minPriceMicros) {
                                        minPriceMicros = price.getPriceAmountMicros();
                                        minPriceOfferToken = offer.getOfferToken();
                                    }
                                }
                            }
                        }
                    } else if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {
                        // Cheapest offer carrying the tag, else cheapest untagged offer
                        Iterator offerIterator = subscriptionOfferDetails.iterator();
                        while (offerIterator.hasNext()) {
                            ProductDetails.SubscriptionOfferDetails offer2 = (ProductDetails.SubscriptionOfferDetails) offerIterator.next();
                            // Offers lacking this tag are skipped in this pass.
                            if (offer2.getOfferTags().size() > 0 && offer2.getOfferTags().contains(this.offerTag)) {
                                Iterator phaseIterator = offer2.getPricingPhases().getPricingPhaseList().iterator();
                                while (phaseIterator.hasNext()) {
                                    ProductDetails.PricingPhase price2 = (ProductDetails.PricingPhase) phaseIterator.next();
                                    if (price2.getPriceAmountMicros() < minPriceMicros) {
                                        minPriceMicros = price2.getPriceAmountMicros();
                                        minPriceOfferToken = offer2.getOfferToken();
                                    }
                                }
                            }
                        }
                        // Fallback when no tagged offer matched; minPriceMicros is still
                        // Long.MAX_VALUE then, so the cheapest untagged offer wins. Offers
                        // carrying only other tags are never picked in this branch.
                        if (TextUtils.isEmpty(minPriceOfferToken)) {
                            Iterator untaggedIterator = subscriptionOfferDetails.iterator();
                            while (untaggedIterator.hasNext()) {
                                ProductDetails.SubscriptionOfferDetails offer3 = (ProductDetails.SubscriptionOfferDetails) untaggedIterator.next();
                                if (offer3.getOfferTags().size() == 0) {
                                    Iterator phaseIterator = offer3.getPricingPhases().getPricingPhaseList().iterator();
                                    while (phaseIterator.hasNext()) {
                                        ProductDetails.PricingPhase price3 = (ProductDetails.PricingPhase) phaseIterator.next();
                                        if (price3.getPriceAmountMicros() < minPriceMicros) {
                                            minPriceMicros = price3.getPriceAmountMicros();
                                            minPriceOfferToken = offer3.getOfferToken();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("SUBS offerToken ");
                    sb2.append(minPriceOfferToken);
                    Log.e("BillingManager", sb2.toString());
                }
                // One ProductDetailsParams per flow, pairing this product with the chosen token.
                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setOfferToken(minPriceOfferToken)
                        .setProductDetails(productDetail)
                        .build());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // The launch uses the manager's billing client and the activity read at the top of
                // the loop.
                BillingResult launchResult = billingManager.billingClient.launchBillingFlow(activity, flowParams);
                // Item already owned: restore the matching VIP state
                if (launchResult.getResponseCode() == 7) {
                    // Duration 0 is Toast.LENGTH_SHORT; the toast shows for any product id,
                    // including ids matched by neither list below.
                    Toast.makeText(App.instance, R.string.vip_btn_alreadybuy, 0).show();
                    String productId2 = productDetail.getProductId();
                    // For subscription ids the flag is written and state refreshed only the first
                    // time, so repeated already-owned launches do not refresh again.
                    if (TextUtils.equals("vip_monthly", productId2) || TextUtils.equals("vip_monthly2", productId2) || TextUtils.equals("vip_monthly_offers", productId2) || TextUtils.equals("vip_monthly_1month_sales", productId2) || TextUtils.equals("vip_yearly", productId2) || TextUtils.equals("vip_yearly2", productId2) || TextUtils.equals("vip_yearly_save", productId2) || TextUtils.equals("vip_yearly_freetrial", productId2) || TextUtils.equals("vip_monthly_sales", productId2) || TextUtils.equals("vip_yearly_sales", productId2) || TextUtils.equals("vip_monthly_old", productId2) || TextUtils.equals("vip_yearly_old", productId2) || TextUtils.equals("vip_monthly_sale3", productId2) || TextUtils.equals("vip_monthly_sale6", productId2) || TextUtils.equals("vip_yearly_sale3", productId2) || TextUtils.equals("vip_yearly_sale5", productId2) || TextUtils.equals("vip_yearly_sale6", productId2) || TextUtils.equals("vip_yearly_sale8", productId2) || TextUtils.equals("vip_monthly_limit", productId2) || TextUtils.equals("vip_yearly_limit", productId2)) {
                        if (!App.instance.preferences.getSubsAlreadyBuy()) {
                            App.instance.preferences.setSubsAlreadyBuy(true);
                            BillingManager.refreshVipState();
                        }
                    } else if ((TextUtils.equals("vip_lifetime", productId2) || TextUtils.equals("vip_lifetime2", productId2) || TextUtils.equals("vip_lifetime_sales", productId2) || TextUtils.equals("vip_lifetime_old", productId2) || TextUtils.equals("vip_lifetime_sale3", productId2) || TextUtils.equals("vip_lifetime_sale5", productId2) || TextUtils.equals("vip_lifetime_sale6", productId2) || TextUtils.equals("vip_lifetime_sale8", productId2) || TextUtils.equals("vip_lifetime_limit", productId2)) && !App.instance.preferences.getInAppAlreadyBuy()) {
                        // Lifetime ids set the one-time purchase flag under the same guard:
                        // vip_lifetime_sale5 with the flag false sets it and refreshes, while with
                        // the flag true nothing happens.
                        App.instance.preferences.setInAppAlreadyBuy(true);
                        BillingManager.refreshVipState();
                    }
                }
            }
        }
    }
}
