/*
 * Mutable record mirroring a Client: the secondary constructor copies from a Client, and toClient
 * builds a new Client from the same twelve fields. Both conversions must change together whenever
 * a field is added.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Client

/**
 * Every parameter defaults to zero or null, which also yields a no-argument constructor, and the
 * shipping lines are kept apart from the billing address lines.
 */
data class ClientEntity(
    @JvmField var createTime: Long = 0,
    @JvmField var businessId: Long = 0,
    @JvmField var updateTime: Long = 0,
    @JvmField var name: String? = null,
    @JvmField var phone: String? = null,
    @JvmField var email: String? = null,
    @JvmField var addressLine1: String? = null,
    @JvmField var addressLine2: String? = null,
    @JvmField var shippingLine1: String? = null,
    @JvmField var shippingLine2: String? = null,
    @JvmField var detail: String? = null,
    @JvmField var status: Int = 0
) {
    constructor(client: Client) : this(
        createTime = client.createTime,
        businessId = client.businessId,
        updateTime = client.updateTime,
        name = client.name,
        phone = client.phone,
        email = client.email,
        addressLine1 = client.addressLine1,
        addressLine2 = client.addressLine2,
        shippingLine1 = client.shippingLine1,
        shippingLine2 = client.shippingLine2,
        detail = client.detail,
        status = client.status
    )

    /**
     * Assigns each property on a fresh Client, so a field left at its default here reaches the
     * Client as zero or null.
     */
    fun toClient(): Client {
        val client = Client()
        client.createTime = createTime
        client.businessId = businessId
        client.updateTime = updateTime
        client.name = name
        client.phone = phone
        client.email = email
        client.addressLine1 = addressLine1
        client.addressLine2 = addressLine2
        client.shippingLine1 = shippingLine1
        client.shippingLine2 = shippingLine2
        client.detail = detail
        client.status = status
        return client
    }
}
