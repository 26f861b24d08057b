/*
 * Shows billing diagnostics. Once the billing connection is set up, it starts the purchase and
 * history queries for subscriptions and one-time products, and each response appends its code, raw
 * JSON and the resulting VIP state to its own log buffer on the activity, then shows that buffer
 * in its own text view. The two purchase listeners also recompute and store the subscription and
 * lifetime flags that App.isVip combines, and the in-app history listener can set the lifetime
 * flag too. The queries are not awaited, so responses come back in no fixed order. Each response
 * posts its view update to the main thread, and whichever arrives first hides the loading view.
 */
package com.cyveria.invoice.activity

import android.text.TextUtils
import android.view.View
import analytics.Analytics
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import com.cyveria.invoice.App
import com.cyveria.invoice.model.PurchaseData

class DebugBillingListener2(private val activity: DebugShowActivity) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
    }

    /**
     * The setup result always goes to debugLog1 and debugText1. The four queries start only on an
     * OK result with a client present, so on a failed setup debugText1 is the only log that gets
     * filled.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        activity.debugLog1.append("onBillingSetupFinished: \nCode " + billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val billingClient = activity.billingClient
            if (billingClient != null) {
                // Each query gets its own listener holding this object, which is how the nested
                // listeners reach the activity's buffers and views through owner.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), SubsPurchasesListener(this))
                billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.SUBS, SubsHistoryListener(this))
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), InAppPurchasesListener(this))
                billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, InAppHistoryListener(this))
            }
        }
        // Views may only be changed on the main thread, so the update is posted rather than done
        // in the billing callback. A null debugText1 skips the whole update, the loading view
        // included.
        activity.runOnUiThread {
            if (activity.debugText1 != null) {
                activity.debugText1?.text = activity.debugLog1.toString()
                activity.debugText1?.visibility = View.VISIBLE
                activity.loadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Handles the active subscriptions. It logs them, stores them as JSON and then derives
     * subsAlreadyBuy from them.
     */
    class SubsPurchasesListener(private val owner: DebugBillingListener2) : PurchasesResponseListener {

        override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
            owner.activity.debugLog2.append("onQueryPurchasesResponse SUBS: \nCode " + billingResult.responseCode)

            // On a non-OK code only the code is logged. The stored list and the flag stay as they
            // were, and the view is still refreshed below.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                try {
                    if (list.size > 0) {
                        for (purchase in list) {
                            owner.activity.debugLog2.append("\n" + purchase.originalJson)
                        }
                    }
                } catch (e: Exception) {
                    owner.activity.debugLog2.append("\n" + e.message)
                    val stackTraceElements = e.stackTrace
                    if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                        for (element in stackTraceElements) {
                            owner.activity.debugLog2.append("\n" + element.toString())
                        }
                    }
                }

                // A separate try from the logging above, so a failure while printing the JSON does
                // not stop the flag from being evaluated.
                try {
                    val purchases = arrayListOf<PurchaseData>()
                    if (list.size > 0) {
                        for (purchase in list) {
                            val data = PurchaseData()
                            data.orderId = purchase.orderId
                            data.productId = purchase.products

                            data.purchaseTime = purchase.purchaseTime
                            data.purchaseState = purchase.purchaseState
                            data.autoRenewing = purchase.isAutoRenewing
                            data.acknowledged = purchase.isAcknowledged
                            purchases.add(data)
                        }
                    }
                    // Replaced on every OK response. With no purchases, Gson writes the empty list
                    // as "[]", so subsActiveList is never left holding subscriptions that have
                    // since gone.
                    App.instance.preferences.subsActiveList = Gson().toJson(purchases)

                    // The loop stops at the first purchase found to grant VIP. isVIP holds
                    // whatever the last checked purchase set, and a purchase with no month or year
                    // product leaves it unchanged.
                    if (list.size > 0) {
                        var isVIP = false
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                //  付款过但是未确认
                                if (!purchase.isAcknowledged) {
                                    val orderID = purchase.orderId
                                    val builder = StringBuilder()
                                    if (purchase.products.size > 0) {
                                        for (product in purchase.products) {
                                            builder.append(product)
                                        }
                                    }
                                    Analytics.getInstance().logEvent("vip_confirm", "key", builder.toString() + "#" + orderID)
                                }
                                // Runs for every purchased subscription, acknowledged or not, and
                                // before the renewal check below.
                                DebugShowActivity.consumePurchase(owner.activity, purchase)
                            }

                            // An auto-renewing subscription counts as VIP without any date check.
                            val auto = purchase.isAutoRenewing
                            if (auto) {
                                isVIP = true
                            } else {
                                try {
                                    val time = System.currentTimeMillis()
                                    // Holds the first product id, despite the name. An empty
                                    // products list throws here, and the catch skips that
                                    // purchase.
                                    val orderId = purchase.products[0]
                                    val purchaseTime = purchase.purchaseTime
                                    if (!TextUtils.isEmpty(orderId) && orderId.contains("month")) {
                                        // 30 days is 2,592,000,000 ms. A monthly product bought 31
                                        // days ago gives false, and the loop moves on to the next
                                        // purchase.
                                        isVIP = time - purchaseTime <= 30 * 24 * 60 * 60 * 1000L
                                        if (!isVIP) {
                                            continue
                                        }
                                    } else if (!TextUtils.isEmpty(orderId) && orderId.contains("year")) {
                                        // 365 days is 31,536,000,000 ms. The 1000L factor makes
                                        // the product a Long, which holds the result.
                                        isVIP = time - purchaseTime <= 365 * 24 * 60 * 60 * 1000L
                                        if (!isVIP) {
                                            continue
                                        }
                                    } else {
                                        // A non-renewing product named neither month nor year
                                        // grants nothing, and the next purchase is checked.
                                        continue
                                    }
                                } catch (e: Exception) {
                                    continue
                                }
                            }
                            // Reached only when this purchase grants VIP, through renewal or a
                            // period still running.
                            break
                        }

                        // postDebugInfo is called only when the stored flag actually changes, so
                        // repeated identical responses post nothing.
                        if (App.instance.preferences.subsAlreadyBuy != isVIP) {
                            App.instance.preferences.subsAlreadyBuy = isVIP
                            DebugShowActivity.postDebugInfo(owner.activity)
                        }
                    } else {
                        // With no active subscriptions at all, the flag is cleared if it was set.
                        if (App.instance.preferences.subsAlreadyBuy) {
                            App.instance.preferences.subsAlreadyBuy = false
                            DebugShowActivity.postDebugInfo(owner.activity)
                        }
                    }
                    // Read back from preferences rather than from isVIP, so the log shows the
                    // value actually stored.
                    val isAlreadyBuy = App.instance.preferences.subsAlreadyBuy
                    owner.activity.debugLog2.append("\nCurrent Time: " + System.currentTimeMillis())
                    owner.activity.debugLog2.append("\nVIP State: $isAlreadyBuy")
                } catch (e: Exception) {
                    owner.activity.debugLog2.append("\n" + e.message)
                    val stackTraceElements = e.stackTrace
                    if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                        for (element in stackTraceElements) {
                            owner.activity.debugLog2.append("\n" + element.toString())
                        }
                    }
                }
            }
            // Posted on every response, whatever its code, so debugText2 always shows the latest
            // log.
            owner.activity.runOnUiThread(SubsPurchasesUpdater(this))
        }

        class SubsPurchasesUpdater(private val listener: SubsPurchasesListener) : Runnable {
            override fun run() {
                if (listener.owner.activity.debugText2 != null) {
                    listener.owner.activity.debugText2?.text = listener.owner.activity.debugLog2.toString()
                    listener.owner.activity.debugText2?.visibility = View.VISIBLE
                    listener.owner.activity.loadingView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only logs the subscription history into debugLog3. The history never changes a VIP flag.
     */
    class SubsHistoryListener(private val owner: DebugBillingListener2) : PurchaseHistoryResponseListener {

        override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: List<PurchaseHistoryRecord>?) {
            owner.activity.debugLog3.append("onPurchaseHistoryResponse SUBS: \nCode " + billingResult.responseCode)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (list != null && list.size > 0) {
                    for (purchase in list) {
                        owner.activity.debugLog3.append("\n" + purchase.originalJson)
                    }
                }
            }
            // The history list may be null; that case, and any non-OK code, leaves only the code
            // line in the log.
            owner.activity.runOnUiThread(SubsHistoryUpdater(this))
        }

        class SubsHistoryUpdater(private val listener: SubsHistoryListener) : Runnable {
            override fun run() {
                if (listener.owner.activity.debugText3 != null) {
                    listener.owner.activity.debugText3?.text = listener.owner.activity.debugLog3.toString()
                    listener.owner.activity.debugText3?.visibility = View.VISIBLE
                    listener.owner.activity.loadingView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Handles the one-time purchases in debugLog5. Unlike the subscription listener, a null list
     * skips everything but the code line.
     */
    class InAppPurchasesListener(private val owner: DebugBillingListener2) : PurchasesResponseListener {

        override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>?) {
            owner.activity.debugLog5.append("onQueryPurchasesResponse INAPP: \nCode " + billingResult.responseCode)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                try {
                    if (list.size > 0) {
                        for (purchase in list) {
                            owner.activity.debugLog5.append("\n" + purchase.originalJson)
                        }
                    }
                } catch (e: Exception) {
                    owner.activity.debugLog5.append("\n" + e.message)
                    val stackTraceElements = e.stackTrace
                    if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                        for (element in stackTraceElements) {
                            owner.activity.debugLog5.append("\n" + element.toString())
                        }
                    }
                }

                // The first pass logs and consumes; the second pass sets the flag. Keeping them
                // apart lets every purchased item be handled, while the flag pass stops early.
                try {
                    if (list.size > 0) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                //  付款过但是未确认
                                if (!purchase.isAcknowledged) {
                                    val orderID = purchase.orderId
                                    val builder = StringBuilder()
                                    if (purchase.products.size > 0) {
                                        for (product in purchase.products) {
                                            builder.append(product)
                                        }
                                    }
                                    Analytics.getInstance().logEvent("vip_confirm", "key", builder.toString() + "#" + orderID)
                                }
                                DebugShowActivity.consumePurchase(owner.activity, purchase)
                            }
                        }
                    }

                    // Walks the purchases in list order. Any non-purchased entry before the first
                    // purchased one clears inAppAlreadyBuy, and the first purchased entry sets it
                    // and ends the loop. For example, [pending, purchased] first clears the flag,
                    // then sets it again, calling postDebugInfo on each change.
                    if (list.size > 0) {
                        for (purchase in list) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (App.instance.preferences.inAppAlreadyBuy) {
                                    break
                                } else {
                                    App.instance.preferences.inAppAlreadyBuy = true
                                    DebugShowActivity.postDebugInfo(owner.activity)
                                    break
                                }
                            } else {
                                // An empty list never reaches here, so with no one-time purchases
                                // the flag keeps its earlier value.
                                if (App.instance.preferences.inAppAlreadyBuy) {
                                    App.instance.preferences.inAppAlreadyBuy = false
                                    DebugShowActivity.postDebugInfo(owner.activity)
                                }
                            }
                        }
                    }

                    // Logged after both passes, so the line shows the flag as this response left
                    // it.
                    val isAlreadyBuy = App.instance.preferences.inAppAlreadyBuy
                    owner.activity.debugLog5.append("\nCurrent Time: " + System.currentTimeMillis())
                    owner.activity.debugLog5.append("\nVIP State: $isAlreadyBuy")
                } catch (e: Exception) {
                    owner.activity.debugLog5.append("\n" + e.message)
                    val stackTraceElements = e.stackTrace
                    if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                        for (element in stackTraceElements) {
                            owner.activity.debugLog5.append("\n" + element.toString())
                        }
                    }
                }
            }
            owner.activity.runOnUiThread(InAppPurchasesUpdater(this))
        }


        class InAppPurchasesUpdater(private val listener: InAppPurchasesListener) : Runnable {
            override fun run() {
                if (listener.owner.activity.debugText5 != null) {
                    listener.owner.activity.debugText5?.text = listener.owner.activity.debugLog5.toString()
                    listener.owner.activity.debugText5?.visibility = View.VISIBLE
                    listener.owner.activity.loadingView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the one-time purchase history into debugLog6. Here a lifetime product can only set
     * inAppAlreadyBuy, never clear it.
     */
    class InAppHistoryListener(private val owner: DebugBillingListener2) : PurchaseHistoryResponseListener {

        override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>?) {
            owner.activity.debugLog6.append("onPurchaseHistoryResponse INAPP: \nCode " + billingResult.responseCode)
            // Both the logging and the lifetime check need an OK code and a list; otherwise only
            // the code and the stored state are logged.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                if (list.size > 0) {
                    for (purchase in list) {
                        owner.activity.debugLog6.append("\n" + purchase.originalJson)
                    }
                }

                // Every product of every record is checked, so one record with a lifetime id among
                // several products is enough.
                for (productRecord in list) {
                    val products = productRecord.products

                    for (p in products) {
                        // Only this fixed set of lifetime ids counts. A history record for any
                        // other one-time product leaves the flag alone.
                        if (p.equals("vip_lifetime") ||
                            p.equals("vip_lifetime2") || p.equals("vip_lifetime_sales")
                            || p.equals("vip_lifetime_old") || p.equals("vip_lifetime_sale3")
                            || p.equals("vip_lifetime_sale5") || p.equals("vip_lifetime_sale6")
                            || p.equals("vip_lifetime_sale8") || p.equals("vip_lifetime_limit")) {
                            if (!App.instance.preferences.inAppAlreadyBuy) {
                                App.instance.preferences.inAppAlreadyBuy = true
                                DebugShowActivity.postDebugInfo(owner.activity)
                            }
                        }
                    }
                }
            }
            // Sits outside the OK check, so the state line is written even when the query failed.
            val isAlreadyBuy = App.instance.preferences.inAppAlreadyBuy
            owner.activity.debugLog6.append("\nCurrent Time: " + System.currentTimeMillis())
            owner.activity.debugLog6.append("\nVIP State: $isAlreadyBuy")
            owner.activity.runOnUiThread(InAppHistoryUpdater(this))
        }

        /**
         * Like the other updaters, it writes nothing at all when its text view is null, the
         * loading view included.
         */
        class InAppHistoryUpdater(private val listener: InAppHistoryListener) : Runnable {
            override fun run() {
                if (listener.owner.activity.debugText6 != null) {
                    listener.owner.activity.debugText6?.text = listener.owner.activity.debugLog6.toString()
                    listener.owner.activity.debugText6?.visibility = View.VISIBLE
                    listener.owner.activity.loadingView.visibility = View.GONE
                }
            }
        }
    }
}
