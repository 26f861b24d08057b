package com.cyveria.invoice.model

/**
 * A purchase as the billing client reported it, kept as a Gson list in the preferences
 * (subsActiveList) for the subscriptions screen.
 */
class PurchaseData {
    var orderId: String? = null
    var productId: List<String>? = null
    var purchaseTime: Long = 0
    var purchaseState: Int = 0
    @get:JvmName("isAutoRenewing")
    var autoRenewing: Boolean = false
    var acknowledged: Boolean = false
}
