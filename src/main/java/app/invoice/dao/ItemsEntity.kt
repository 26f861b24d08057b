/*
 * Mirrors the Items model as a flat data class: the secondary constructor copies Items by
 * position, and toItems assigns the values back onto a new Items.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Items

data class ItemsEntity(
    @JvmField var createTime: Long = 0, @JvmField var businessId: Long = 0, @JvmField var updateTime: Long = 0,
    @JvmField var name: String? = null, @JvmField var unit: String? = null, @JvmField var des: String? = null,
    @JvmField var rate: String? = null,
    @JvmField var status: Int = 0,
) {

    /**
     * name, unit, des and rate are all String?, so this order must match the primary constructor
     * or values silently swap.
     */
    constructor(items: Items) : this(
        items.createTime, items.businessId, items.updateTime,
        items.name, items.unit, items.des, items.rate,
        items.status,
    )

    fun toItems(): Items {
        val items = Items()
        items.createTime = createTime
        items.businessId = businessId
        items.updateTime = updateTime
        items.name = name
        items.unit = unit
        items.des = des
        items.rate = rate
        items.status = status
        return items
    }
}
