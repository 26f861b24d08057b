/*
 * Drives Google Play Billing for VIP products through one activity-bound client whose purchase
 * results come back to this same object. A completed flow lands in onPurchasesUpdated, which
 * acknowledges each purchased item, sets the subscription or lifetime ownership flag in app
 * preferences, and logs analytics using source, offerTag and successTag, so setPendingPurchase has
 * to store those first. Separately, queryInAppProducts and querySubsProducts open a connection
 * whose setup listener stores prices in preferences and re-reads owned purchases to update the
 * same flags. Every flag change goes through refreshVipState, and events are posted to the app
 * handler rather than sent from inside billing callbacks.
 */
package app.billing

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import analytics.Analytics
import app.dialog3.CommonUtils
import event.EventLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.model.PurchaseData
import java.util.Locale

/**
 * An activity is required: a null value reaches the init block, which throws
 * IllegalArgumentException before the billing client is built. The instance itself is the
 * PurchasesUpdatedListener, so purchase results for its client arrive in onPurchasesUpdated on
 * this object.
 */
class BillingManager(
    @JvmField val activity: Activity?
) : PurchasesUpdatedListener {
    /**
     * Set by setPendingPurchase and read in onPurchasesUpdated, where it is logged as an event
     * name of its own and becomes the first '&'-separated field of the vip_success payload and of
     * the vip_success_HOME payload.
     */
    @JvmField var source = ""
    /**
     * Becomes vip_save_success for vipExp 3 and vip_freetrial_success for vipExp 4; any other
     * vipExp leaves the previous value in place. When non-empty at purchase time,
     * onPurchasesUpdated posts VipSuccessStatTask two seconds later.
     */
    @JvmField var successTag = ""
    /**
     * Nullable because setPendingPurchase passes its argument straight through; TextUtils.isEmpty
     * treats null and empty the same, and either one stops onPurchasesUpdated from posting
     * VipSuccessReportTask.
     */
    @JvmField var offerTag: String? = ""
    /**
     * Overwritten in onPurchasesUpdated with the concatenated recognized product IDs of a
     * purchased item, just before the delayed success tasks are created with this instance; a
     * batch with several purchased items leaves the last one's IDs here.
     */
    @JvmField var productId = ""

    companion object {
        /**
         * Turns each ID into a query product of the one given type, keeping array order, so every
         * ID in one call shares INAPP or SUBS; an empty array yields an empty list.
         */
        fun buildProductList(
            manager: BillingManager,
            productType: String,
            productIds: Array<String>
        ): ArrayList<QueryProductDetailsParams.Product> {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            for (productId in productIds) {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                )
            }
            return productList
        }

        // Posts the VIP state refresh event.
        @JvmStatic
        fun refreshVipState() {
            // Posting instead of calling EventLogger directly means event 105 is sent from the app
            // handler's queue rather than from inside the billing callback or loop that changed a
            // flag.
            App.instance.handler.post { EventLogger.post(105, null) }
        }
    }

    /**
     * Assigned once in init, built with this object as the purchases listener and with pending
     * purchases enabled; every connection, query and acknowledgement in the class goes through it.
     */
    @JvmField val billingClient: BillingClient

    /**
     * Acknowledges the purchase if it has not been acknowledged yet.
     * Failures are reported to Crashlytics.
     */
    fun handlePurchase(purchase: Purchase) {
        try {
            // The same purchase reaches this method from onPurchasesUpdated and again from the
            // in-app and subscription purchase queries, so an already acknowledged one is skipped
            // here instead of being sent twice.
            if (!purchase.isAcknowledged) {
                val params =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                // The call is asynchronous and its outcome goes to the shared acknowledgeListener,
                // which only logs the response code; nothing is retried here, but a later purchase
                // query that finds the purchase still unacknowledged calls this method again.
                billingClient.acknowledgePurchase(params.build(), acknowledgeListener)
            }
        } catch (exception: Exception) {
            // Only exceptions thrown while building the params or starting the call land here;
            // errors reported through a BillingResult go to the listener and never reach
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Posted at the end of every onPurchasesUpdated call, whatever the response code.
     */
    class FinishRunnable : Runnable {
        override fun run() {
            EventLogger.post(103, null)
        }
    }

    /**
     * Sends the same event number as FinishRunnable; because onPurchasesUpdated also posts this
     * one for OK, an OK result posts event 103 twice and every other code posts it once.
     */
    class SuccessRunnable : Runnable {
        override fun run() {
            EventLogger.post(103, null)
        }
    }

    /**
     * Posted by the subscription purchase query right after subsActiveList is rewritten, so event
     * 106 is sent only once the new JSON has been stored.
     */
    class PurchaseRefreshRunnable : Runnable {
        override fun run() {
            EventLogger.post(106, null)
        }
    }

    /**
     * Logs the acknowledgement response code at error level, success codes included; a null result
     * is dropped silently.
     */
    class AcknowledgeListener : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult?) {
            if (billingResult == null) {
                return
            }
            Log.e("BillingManager", "acknowedgePurchase:  " + billingResult.responseCode)
        }

    }

    /**
     * One listener instance serves every acknowledge call this manager makes.
     */
    private val acknowledgeListener: AcknowledgeListener = AcknowledgeListener()

    /**
     * Reads the response code twice: the first when acts only on OK with a purchase list and
     * handles each purchased item, the second maps the code to text for the adfree_result event.
     * For example a cancelled flow (USER_CANCELED, code 1) skips the first block and logs the
     * result "1user cancel".
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Stays empty for any code the second when does not list, so the logged result is then the
        // bare number.
        var result = ""
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        // Only state 1, the billing library's PURCHASED value, is processed;
                        // pending or unspecified purchases are neither acknowledged nor counted in
                        // this callback.
                        if (purchase.purchaseState == 1) {
                            // Acknowledgement is requested before the product check, so even a
                            // purchase whose IDs match neither list below is acknowledged.
                            handlePurchase(purchase)
                            var productIdstring = ""
                            val products = purchase.products
                            // Each product ID is tested against the subscription list, then the
                            // lifetime list; a match sets that flag and appends the ID with no
                            // separator, e.g. products ["vip_yearly"] give "vip_yearly", while an
                            // ID in neither list adds nothing and sets no flag.
                            for (productId in products) {
                                if (TextUtils.equals("vip_monthly", productId) || TextUtils.equals(
                                        "vip_monthly2",
                                        productId
                                    ) ||
                                    TextUtils.equals("vip_monthly_offers", productId) ||
                                    TextUtils.equals("vip_monthly_1month_sales", productId) ||
                                    TextUtils.equals("vip_yearly", productId) ||
                                    TextUtils.equals("vip_yearly2", productId) ||
                                    TextUtils.equals("vip_yearly_save", productId) ||
                                    TextUtils.equals("vip_yearly_freetrial", productId) ||
                                    TextUtils.equals("vip_monthly_sales", productId) ||
                                    TextUtils.equals("vip_yearly_sales", productId) ||
                                    TextUtils.equals("vip_monthly_old", productId) ||
                                    TextUtils.equals("vip_yearly_old", productId) ||
                                    TextUtils.equals("vip_monthly_sale3", productId) ||
                                    TextUtils.equals("vip_monthly_sale6", productId) ||
                                    TextUtils.equals("vip_yearly_sale3", productId) ||
                                    TextUtils.equals("vip_yearly_sale5", productId) ||
                                    TextUtils.equals("vip_yearly_sale6", productId) ||
                                    TextUtils.equals("vip_yearly_sale8", productId) ||
                                    TextUtils.equals("vip_monthly_limit", productId) ||
                                    TextUtils.equals("vip_yearly_limit", productId)
                                ) {
                                    // The flag is only raised here, never cleared, and
                                    // refreshVipState fires only on the false-to-true change, so a
                                    // second subscription purchase posts no extra refresh.
                                    if (!App.instance.preferences.subsAlreadyBuy) {
                                        App.instance.preferences.subsAlreadyBuy = true
                                        refreshVipState()
                                    }
                                    productIdstring = productIdstring + productId
                                } else if (TextUtils.equals("vip_lifetime", productId) ||
                                    TextUtils.equals("vip_lifetime2", productId) ||
                                    TextUtils.equals("vip_lifetime_sales", productId) ||
                                    TextUtils.equals("vip_lifetime_old", productId) ||
                                    TextUtils.equals("vip_lifetime_sale3", productId) ||
                                    TextUtils.equals("vip_lifetime_sale5", productId) ||
                                    TextUtils.equals("vip_lifetime_sale6", productId) ||
                                    TextUtils.equals("vip_lifetime_sale8", productId) ||
                                    TextUtils.equals("vip_lifetime_limit", productId)
                                ) {
                                    // Same once-only rule as the subscription branch, for the
                                    // lifetime flag; a purchase carrying IDs from both lists
                                    // raises both flags.
                                    if (!App.instance.preferences.inAppAlreadyBuy) {
                                        App.instance.preferences.inAppAlreadyBuy = true
                                        refreshVipState()
                                    }
                                    productIdstring = productIdstring + productId
                                }

                            }
                            // The show count, country code and day count are gathered only for the
                            // vip_success payload below.
                            val showCount = App.instance.preferences.vipShowCount
                            val countryCode = CommonUtils.getCountryCode(App.instance).lowercase(Locale.getDefault())
                            val firstTime = App.instance.preferences.firstTime
                            val currentTime = System.currentTimeMillis()
                            val firstDay = InvoiceManager.startOfDay(firstTime)
                            val toDay = InvoiceManager.startOfDay(currentTime)
                            // Both timestamps pass through InvoiceManager.startOfDay before
                            // subtracting, and the difference is divided by 86,400,000 ms with
                            // Long truncation: a difference of 172,800,000 gives day 2, and
                            // anything under one full day gives 0.
                            val day = (toDay - firstDay) / (1000 * 60 * 60 * 24L)
                            Analytics.getInstance()
                                .logEvent(source)
                            // Fields are joined with '&' in a fixed order, e.g. source "home",
                            // showCount 3, products "vip_yearly", country "us" and day 2 give
                            // "home&3&vip_yearly&us&2"; the country code is lowercased with the
                            // default locale first.
                            Analytics.getInstance()
                                .logEvent(
                                    "vip_success",
                                    "key_vip_success",
                                    "$source&$showCount&$productIdstring&$countryCode&$day"
                                )


                            this.productId = productIdstring
                            if (!TextUtils.isEmpty(offerTag)) {
                                // Both tasks receive this instance and are delayed by 1000 ms and
                                // 2000 ms, so when both tags are set the report task is queued
                                // ahead of the stat task; each purchased item in the batch
                                // schedules its own pair.
                                App.instance.handler.postDelayed(VipSuccessReportTask(this), 1000)
                            }
                            if (!TextUtils.isEmpty(successTag)) {
                                App.instance.handler.postDelayed(VipSuccessStatTask(this), 2000)
                            }
                            // These two calls run for every purchased item, whatever offerTag and
                            // successTag hold.
                            InvoiceManager.logLimitEvent("vip_success")
                            InvoiceManager.logGuideEvent("vip_success")

                            val aBtestHome2 = App.instance.preferences.aBtestHome
                            // aBtestHome 2 logs the B variant with a "#B" suffix and 1 the A
                            // variant with "#A"; any other value logs no HOME event at all.
                            if (aBtestHome2 == 2) {
                                Analytics.getInstance()
                                    .logEvent(
                                        "vip_success_HOME",
                                        "key_vip_success",
                                        "$source&$productIdstring#B"
                                    )
                                Analytics.getInstance().logEvent("vip_success_HOME_B")
                            } else if (aBtestHome2 == 1) {
                                Analytics.getInstance()
                                    .logEvent(
                                        "vip_success_HOME",
                                        "key_vip_success",
                                        "$source&$productIdstring#A"
                                    )
                                Analytics.getInstance().logEvent("vip_success_HOME_A")
                            }
                        }
                    }
                }
            }
        }

        // This second pass runs for every response code, including OK after the purchase loop
        // above.
        val bundle = Bundle()
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                result = "service disconnected"
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                result = "service timeout"
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                result = "feature not supported"
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                result = "service unavailable"
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                result = "billing api not support"
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                result = "product not available"
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                result = "item already owned"
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                result = "item not owned"
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                result = "user cancel"
            }
            BillingClient.BillingResponseCode.OK -> {
                // Only the OK branch posts SuccessRunnable, on top of the FinishRunnable posted at
                // the end.
                App.instance.handler.post(SuccessRunnable())
                result = "success"
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                result = "developer error"
            }
            BillingClient.BillingResponseCode.ERROR -> {
                result = "error"
            }
        }
        // Code and text are concatenated without a separator, e.g. OK (code 0) gives "0success"
        // and ITEM_ALREADY_OWNED (code 7) gives "7item already owned".
        bundle.putString("result", "${billingResult.responseCode}$result")
        val analytics = Analytics.getInstance()
        Analytics.getInstance().logEvent("adfree_result", bundle)
        // New users get the same bundle logged under a second event name as well.
        if (App.instance.preferences.newUser) {
            Analytics.getInstance().logEvent("n_adfree_result", bundle)
        }
        App.instance.handler.post(FinishRunnable())
    }

    /**
     * Each call starts a connection with a fresh listener; the detail, purchase and history
     * queries run only if setup reports OK, and nothing is retried on failure.
     */
    fun queryInAppProducts() {
        billingClient.startConnection(InAppBillingStateListener())
    }

    /**
     * Same as queryInAppProducts but for subscriptions, whose setup listener runs the detail and
     * purchase queries and no history query.
     */
    fun querySubsProducts() {
        billingClient.startConnection(SubsBillingStateListener())
    }

    /**
     * Inner so that it and its nested listeners can use billingClient and the outer instance. On
     * OK it fires three independent asynchronous queries whose callbacks may arrive in any order,
     * so the price update and the ownership update do not depend on each other.
     */
    inner class InAppBillingStateListener : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 启动查询
                val queryProducts: Array<String> = arrayOf(
                    "vip_lifetime", "vip_lifetime_sales",
                    "vip_lifetime_old", "vip_lifetime_sale3",
                    "vip_lifetime_sale5", "vip_lifetime_sale6",
                    "vip_lifetime_sale8", "vip_lifetime_limit",
                )
                // These 8 one-time IDs are the ones whose prices InAppDetailsListener stores.
                val productList = buildProductList(this@BillingManager, BillingClient.ProductType.INAPP, queryProducts)

                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                billingClient.queryProductDetailsAsync(params.build(), InAppDetailsListener())

                val inAppParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                // The currently owned one-time purchases drive acknowledgement and inAppAlreadyBuy
                // in InAppPurchasesListener.
                billingClient.queryPurchasesAsync(inAppParams.build(), InAppPurchasesListener())

                // 查询商品历史
                billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, InAppHistoryListener())
            }
        }

        /**
         * A dropped connection is ignored: no reconnect is attempted, so further queries need
         * another queryInAppProducts call.
         */
        override fun onBillingServiceDisconnected() {}

        /**
         * Makes two passes over the owned purchases: the first logs and acknowledges purchased
         * ones, the second derives inAppAlreadyBuy.
         */
        inner class InAppPurchasesListener : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    if (purchases.size > 0) {
                        for (purchase in purchases) {
                            if (purchase.purchaseState == 1) {
                                // vip_confirm is logged only for purchases not yet acknowledged,
                                // so an order is not reported again once its acknowledgement has
                                // gone through.
                                if(!purchase.isAcknowledged){
                                    val orderId = purchase.orderId
                                    val productIds2: List<String> = purchase.products
                                    var productIds = ""
                                    if (productIds2.isNotEmpty()) {
                                        for (i in productIds2.indices) {
                                            // Product IDs are concatenated with no separator, then
                                            // '#' and the order ID are appended, giving for
                                            // example "vip_lifetime#" followed by the order ID.
                                            productIds = StringBuilder().append(productIds).append(productIds2[i]).toString()
                                        }
                                    }
                                    Analytics.getInstance().logEvent("vip_confirm", "key", productIds + "#" + orderId)

                                }
                                // Called for every purchased item, acknowledged or not;
                                // handlePurchase itself skips the already acknowledged ones.
                                handlePurchase(purchase)
                            }
                        }
                    }

                    // The loop stops at the first purchased item and raises the flag, while each
                    // non-purchased item met before it clears the flag. With the flag true,
                    // [pending, purchased] clears and then sets it, calling refreshVipState twice;
                    // [purchased, pending] stops at once. An empty list never enters the loop, so
                    // it leaves inAppAlreadyBuy as it was.
                    if (purchases.size > 0) {
                        for (purchase in purchases) {
                            // Each purchase is logged with its JSON and state before its state is
                            // checked.
                            Log.e("BillingManager", "InApp queryPurchasesAsync " + purchase.originalJson + "\n" + purchase.purchaseState)
                            if (purchase.purchaseState == 1) {
                                if (!App.instance.preferences.inAppAlreadyBuy) {
                                    App.instance.preferences.inAppAlreadyBuy = true
                                    refreshVipState()
                                }
                                break
                            } else {
                                if (App.instance.preferences.inAppAlreadyBuy) {
                                    App.instance.preferences.inAppAlreadyBuy = false
                                    refreshVipState()
                                }
                            }
                        }

                    }
                }
            }
        }

        /**
         * The history result is only logged, one JSON record per entry; it changes no preference
         * or flag.
         */
        inner class InAppHistoryListener : PurchaseHistoryResponseListener {
            override fun onPurchaseHistoryResponse(billingResult: BillingResult, records: MutableList<PurchaseHistoryRecord>?) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && records != null) {
                    for (historyRecord in records) {
                        Log.e(
                            "BillingManager",
                            "InApp queryPurchaseHistoryAsync " + historyRecord.originalJson
                        )
                    }
                }
            }
        }

        /**
         * Stores each one-time product's formatted price in its own preference, then posts
         * VipRefreshTask once, only when the response is OK.
         */
        inner class InAppDetailsListener : ProductDetailsResponseListener {
            override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetail in productDetailsList) {
                        val productId = productDetail.productId
                        // A product without one-time offer details is skipped without writing any
                        // price.
                        val oneTimeOfferDetails = productDetail.oneTimePurchaseOfferDetails ?: continue
                        val formattedPrice = oneTimeOfferDetails.formattedPrice
                        Log.e(
                            "BillingManager",
                            "getSkuInAppPrice: " + productId + " formattedPrice " + formattedPrice + " priceCurrencyCode " + oneTimeOfferDetails.priceCurrencyCode + " priceAmountMicros " + oneTimeOfferDetails.priceAmountMicros +
                                    " productType " + productDetail.productType +
                                    " name " + productDetail.name +
                                    " title " + productDetail.title +
                                    " description " + productDetail.description
                        )
                        // vip_lifetime and vip_lifetime_limit both feed inAppPrice under opposite
                        // aBtestVipLimit conditions, so with the value 2 the limit price is used
                        // and with any other value the plain lifetime price.
                        if ("vip_lifetime" == productId) {
                            if (App.instance.preferences.aBtestVipLimit != 2) {
                                App.instance.preferences.inAppPrice = formattedPrice
                            }
                        } else if ("vip_lifetime_sales" == productId) {
                            // The sale, old and sale3 to sale8 prices are written unconditionally,
                            // one preference per product.
                            App.instance.preferences.inAppSalePrice = formattedPrice
                        } else if ("vip_lifetime_old" == productId) {
                            App.instance.preferences.inAppOldPrice = formattedPrice
                        } else if ("vip_lifetime_sale3" == productId) {
                            App.instance.preferences.inAppSale3Price = formattedPrice
                        } else if ("vip_lifetime_sale5" == productId) {
                            App.instance.preferences.inAppSale5Price = formattedPrice
                        } else if ("vip_lifetime_sale6" == productId) {
                            App.instance.preferences.inAppSale6Price = formattedPrice
                        } else if ("vip_lifetime_sale8" == productId) {
                            App.instance.preferences.inAppSale8Price = formattedPrice
                        } else if ("vip_lifetime_limit" == productId) {
                            if (App.instance.preferences.aBtestVipLimit == 2) {
                                App.instance.preferences.inAppPrice = formattedPrice
                            }
                        }
                    }
                    // Posted even when the details list is empty, as long as the response was OK.
                    App.instance.handler.post(VipRefreshTask())
                }
            }
        }
    }


    /**
     * Mirrors the in-app listener for subscriptions: on OK it queries details for 19 IDs and the
     * current subscriptions, with no history query; disconnects are ignored.
     */
    inner class SubsBillingStateListener : BillingClientStateListener {

        override fun onBillingServiceDisconnected() {}

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 启动查询
                val queryProducts: Array<String> = arrayOf(
                    "vip_monthly", "vip_monthly_offers", "vip_monthly_1month_sales",
                    "vip_monthly2", "vip_yearly", "vip_12month_yearly",
                    "vip_yearly_freetrial", "vip_monthly_sales",
                    "vip_yearly_sales", "vip_monthly_old",
                    "vip_yearly_old", "vip_monthly_sale3",
                    "vip_monthly_sale6", "vip_yearly_sale3",
                    "vip_yearly_sale5", "vip_yearly_sale6",
                    "vip_yearly_sale8", "vip_monthly_limit",
                    "vip_yearly_limit",
                )
                // The SUBS type is applied to every ID, and SubsDetailsListener reads the details
                // they return.
                val productList = buildProductList(this@BillingManager, BillingClient.ProductType.SUBS, queryProducts)

                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                billingClient.queryProductDetailsAsync(params.build(), SubsDetailsListener())

                val subsParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                billingClient.queryPurchasesAsync(subsParams.build(), SubsPurchasesListener())

            }
        }


        /**
         * Rebuilds the stored subscription snapshot from every returned subscription, whatever its
         * state, then acknowledges purchased ones and derives subsAlreadyBuy.
         */
        inner class SubsPurchasesListener : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    val listSubs: MutableList<PurchaseData?> =
                        ArrayList<PurchaseData?>()
                    if (purchases.size > 0) {
                        for (purchase in purchases) {
                            val data = PurchaseData()
                            data.orderId = purchase.orderId
                            // productId receives the whole product list of the purchase, not a
                            // single ID.
                            data.productId = purchase.products
                            data.purchaseTime = purchase.purchaseTime
                            data.purchaseState = purchase.purchaseState
                            data.autoRenewing = purchase.isAutoRenewing
                            data.acknowledged = purchase.isAcknowledged
                            listSubs.add(data)
                        }
                    }
                    // Gson writes the full list, so the stored value replaces the previous
                    // snapshot entirely; an empty result stores "[]".
                    val subStatus = Gson().toJson(listSubs)
                    App.instance.preferences.subsActiveList = subStatus
                    // Posted after the snapshot is stored and before the acknowledgement and flag
                    // changes below.
                    App.instance.handler.post(PurchaseRefreshRunnable())
                    if (purchases.size > 0) {
                        for (purchase in purchases) {
                            if (purchase.purchaseState == 1) {
                                // As in the in-app listener, vip_confirm is logged only for
                                // unacknowledged purchased items, as the concatenated product IDs,
                                // '#', then the order ID.
                                if(!purchase.isAcknowledged){
                                    var items = ""
                                    val orderId = purchase.orderId
                                    val productIds2: List<String> = purchase.products
                                    if (productIds2.isNotEmpty()) {
                                        for (i in productIds2.indices) {
                                            items = StringBuilder().append(items).append(productIds2[i]).toString()
                                        }
                                    }
                                    Analytics.getInstance().logEvent("vip_confirm", "key", items + "#" + orderId)
                                }
                                handlePurchase(purchase)
                            }
                        }

                        // Unlike the in-app path, any non-empty result raises subsAlreadyBuy,
                        // whatever the purchase states are; refreshVipState fires only on a
                        // change.
                        if (!App.instance.preferences.subsAlreadyBuy) {
                            App.instance.preferences.subsAlreadyBuy = true
                            refreshVipState()
                        }
                    } else {
                        // An empty result clears the flag, so here an empty query withdraws
                        // ownership, while the in-app path keeps its flag on an empty list.
                        if (App.instance.preferences.subsAlreadyBuy) {
                            App.instance.preferences.subsAlreadyBuy = false
                            refreshVipState()
                        }
                    }
                }
            }
        }
        /**
         * Walks every offer of every product and every pricing phase in it, writing preferences on
         * each phase, so for a product with several phases the stored value comes from whichever
         * phase is visited last.
         */
        inner class SubsDetailsListener : ProductDetailsResponseListener {
            override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetail in productDetailsList) {
                        // The try wraps one product, so an exception while reading it skips the
                        // rest of that product but not the others, and EventReportTask is still
                        // posted.
                        try {
                            val productId = productDetail.productId
                            // Products without subscription offer details are skipped.
                            val offerList = productDetail.subscriptionOfferDetails ?: continue
                            // Process subscription details here
                            for (offer in offerList) {
                                val offerToken = offer.offerToken
                                val tags = offer.offerTags
                                val phases = offer.pricingPhases.pricingPhaseList
                                for (phase in phases) {
                                    val formattedPrice = phase.formattedPrice
                                    val priceAmountMicros = phase.priceAmountMicros
                                    val priceCurrencyCode = phase.priceCurrencyCode
                                    val billingPeriod = phase.billingPeriod
                                    val billingCycleCount = phase.billingCycleCount
                                    val recurrenceMode = phase.recurrenceMode
                                    val msg = "getSkuPrice: " + productId +
                                            " formattedPrice " + formattedPrice +
                                            " priceCurrencyCode " + priceCurrencyCode +
                                            " priceAmountMicros " + priceAmountMicros +
                                            " billingCycleCount " + billingCycleCount + " billingPeriod " + billingPeriod +
                                            " recurrenceMode " + recurrenceMode +
                                            " offerToken " + offerToken +
                                            " title " + productDetail.title +
                                            " name " + productDetail.name +
                                            " description " + productDetail.description
                                    Log.e("BillingManager", msg)
                                    // Each ID maps to its own preferences; the
                                    // vip_monthly_1month_sales and vip_monthly_limit pair and the
                                    // vip_yearly and vip_yearly_limit pair write the same
                                    // preferences under opposite aBtestVipLimit conditions, as
                                    // inAppPrice does.
                                    if (productId == "vip_monthly") {
                                        // 1个月订阅
                                        App.instance.preferences.monthPrice = formattedPrice
                                    } else if (productId == "vip_monthly_1month_sales") {
                                        // 1个月订阅折扣
                                        if (App.instance.preferences.aBtestVipLimit != 2) {
                                            // Offer
                                            if (offerList.size == 1) {
                                                // When the product has exactly one offer,
                                                // monthOfferDiscountPrice is reset to empty on every
                                                // phase, so any value stored before is dropped.
                                                App.instance.preferences.monthOfferDiscountPrice = ""
                                            }
                                            // Untagged offers and tagged offers without "first"
                                            // set monthOfferPrice; in an offer tagged "first", a
                                            // FINITE_RECURRING phase sets monthOfferDiscountPrice
                                            // and its other phases set monthOfferPrice. For
                                            // example a base plan plus a "first" offer with a
                                            // finite intro phase and an infinite phase leaves the
                                            // intro price as the discount and the last visited
                                            // infinite phase as the offer price.
                                            if (tags == null || tags.size <= 0) {
                                                App.instance.preferences.monthOfferPrice = formattedPrice
                                            } else {
                                                if (tags.contains("first")) {
                                                    if (recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING) {
                                                        App.instance.preferences.monthOfferDiscountPrice = formattedPrice
                                                    } else {
                                                        App.instance.preferences.monthOfferPrice = formattedPrice
                                                    }
                                                } else {
                                                    App.instance.preferences.monthOfferPrice = formattedPrice
                                                }
                                            }
                                        }
                                    } else if (productId == "vip_yearly") {
                                        // 12个月订阅
                                        if (App.instance.preferences.aBtestVipLimit != 2) {
                                            // Written only when aBtestVipLimit is not 2; otherwise
                                            // vip_yearly_limit supplies these three values.
                                            App.instance.preferences.yearlyPrice = formattedPrice
                                            // priceAmountMicros is the price times 1,000,000 as
                                            // the billing library reports it, e.g. 29.99 gives
                                            // 29,990,000; it is stored unconverted beside the
                                            // formatted price.
                                            App.instance.preferences.yearlyPrice1000000 = priceAmountMicros
                                            App.instance.preferences.yearlyPriceSymbol = priceCurrencyCode
                                        }
                                    } else if (productId == "vip_12month_yearly") {
                                        App.instance.preferences.yearly12MonthPrice = formattedPrice
                                    } else if (productId == "vip_yearly_freetrial") {
                                        // 12个月订阅带有优惠
                                        App.instance.preferences.yearlyFreeTrialPrice = formattedPrice
                                    } else if (productId == "vip_monthly_sales") {
                                        // 1个月订阅优惠
                                        App.instance.preferences.monthSalePrice = formattedPrice
                                    }else if (productId == "vip_monthly_sale3") {
                                        // 1个月订阅优惠
                                        App.instance.preferences.monthSale3Price = formattedPrice
                                    }  else if (productId == "vip_monthly_sale6") {
                                        App.instance.preferences.monthSale6Price = formattedPrice
                                    } else if (productId == "vip_yearly_sales") {
                                        // 12个月订阅优惠
                                        App.instance.preferences.yearlySalePrice = formattedPrice
                                        // Same micros format as yearlyPrice1000000, with the
                                        // currency code stored beside it.
                                        App.instance.preferences.yearlySalePrice1000000 = priceAmountMicros
                                        App.instance.preferences.yearlySalePriceSymbol = priceCurrencyCode
                                    } else if (productId == "vip_monthly_old") {
                                        // 1个月订阅原价
                                        App.instance.preferences.monthOldPrice = formattedPrice
                                    } else if (productId == "vip_yearly_old") {
                                        // 12个月订阅原价
                                        App.instance.preferences.yearlyOldPrice = formattedPrice
                                        App.instance.preferences.yearlyOldPrice1000000 = priceAmountMicros
                                        App.instance.preferences.yearlyOldPriceSymbol = priceCurrencyCode
                                    } else if (productId == "vip_yearly_sale3") {
                                        App.instance.preferences.yearlySale3Price = formattedPrice
                                        // The yearly sale3 to sale8 products store the formatted
                                        // price and micros but no currency code.
                                        App.instance.preferences.yearlySale3Price1000000 = priceAmountMicros
                                    } else if (productId == "vip_yearly_sale5") {
                                        App.instance.preferences.yearlySale5Price = formattedPrice
                                        App.instance.preferences.yearlySale5Price1000000 = priceAmountMicros
                                    }  else if (productId == "vip_yearly_sale6") {
                                        App.instance.preferences.yearlySale6Price = formattedPrice
                                        App.instance.preferences.yearlySale6Price1000000 = priceAmountMicros
                                    } else if (productId == "vip_yearly_sale8") {
                                        App.instance.preferences.yearlySale8Price = formattedPrice
                                        App.instance.preferences.yearlySale8Price1000000 = priceAmountMicros
                                    } else if (productId == "vip_monthly_limit") {
                                        if (App.instance.preferences.aBtestVipLimit == 2) {
                                            // Under aBtestVipLimit 2 the discount is cleared and
                                            // the limit product supplies monthOfferPrice, in place
                                            // of what vip_monthly_1month_sales writes under other
                                            // values.
                                            App.instance.preferences.monthOfferDiscountPrice = ""
                                            App.instance.preferences.monthOfferPrice = formattedPrice
                                        }
                                    } else if (productId == "vip_yearly_limit") {
                                        if (App.instance.preferences.aBtestVipLimit == 2) {
                                            App.instance.preferences.yearlyPrice = formattedPrice
                                            App.instance.preferences.yearlyPrice1000000 = priceAmountMicros
                                            App.instance.preferences.yearlyPriceSymbol = priceCurrencyCode
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // 获取后打点上报
                    App.instance.handler.post(EventReportTask())
                }
            }
        }
    }

    /**
     * Any exception from ending the connection is discarded, so callers need no try block around
     * it.
     */
    fun endConnection() {
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
        }
    }

    /**
     * Has to run before the purchase flow finishes, because onPurchasesUpdated reads source,
     * offerTag and successTag when the result arrives. Example: vipExp 3 with source "home" stores
     * "home" and sets successTag to "vip_save_success"; vipExp and amount are passed on to
     * VipProductQueryListener, and every call starts a new connection.
     */
    fun setPendingPurchase(vipExp: Int, source: String, offerTag: String?, amount: String?) {
        this.source = source
        this.offerTag = offerTag
        if(vipExp == 3){
            successTag = "vip_save_success"
        }else if(vipExp == 4){
            successTag = "vip_freetrial_success"
        }
        billingClient.startConnection(VipProductQueryListener(this, vipExp, amount))
    }

    /**
     * Runs after the property initializers above, so acknowledgeListener already exists when the
     * client is built; the null check comes first so the builder is never given a null activity.
     */
    init {
        Log.e("BillingManager", "BillingManager init")
        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        billingClient = BillingClient
            .newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

}
