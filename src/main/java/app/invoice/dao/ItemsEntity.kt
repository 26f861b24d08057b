package app.invoice.dao

import com.cyveria.invoice.model.Items

data class ItemsEntity(
    var createTime: Long = 0, var businessId: Long = 0, var updateTime: Long = 0,
    var name: String? = null, var unit: String? = null, var des: String? = null,
    var rate: String? = null,
    var status: Int = 0,
) {

    /**
     * Positional like InvoiceEntity's. name, unit, des and rate are all String?, so reordering
     * them compiles but swaps their values.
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
