/*
 * Mirrors the Invoice model as a flat, mutable data class and converts between the two. Data comes
 * in through the secondary constructor, which reads each Invoice property and passes it by
 * position to the primary constructor. It goes out through toInvoice, which builds a fresh Invoice
 * and assigns the same properties back one by one. Neither direction validates, parses or
 * transforms a value. The field list appears in three places that must stay aligned.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Invoice

data class InvoiceEntity(
    @JvmField var createTime: Long = 0, @JvmField var businessId: Long = 0, @JvmField var updateTime: Long = 0,
    @JvmField var name: String? = null, @JvmField var namePrefix: String? = null, @JvmField var nameSuffix: String? = null,
    @JvmField var createDate: Long = 0, @JvmField var dueDate: Long = 0,
    @JvmField var po: String? = null, @JvmField var signature: String? = null,
    @JvmField var taxName: String? = null, @JvmField var taxValue: String? = null, @JvmField var taxTotalValue: String? = null, @JvmField var taxType: Int = 0,
    @JvmField var discountName: String? = null, @JvmField var discountValue: String? = null,
    @JvmField var discountTotalValue: String? = null, @JvmField var discountType: Int = 0,
    @JvmField var shippingValue: String? = null,
    @JvmField var subtotal: String? = null, @JvmField var total: String? = null, @JvmField var partlyTotal: String? = null,
    @JvmField var itemsInfo: String? = null,
    @JvmField var termsInfo: String? = null,
    @JvmField var paymentInfo: String? = null,
    @JvmField var taxInfo: String? = null,
    @JvmField var attachInfo: String? = null,
    @JvmField var clientName: String? = null, @JvmField var clientPhone: String? = null,
    @JvmField var clientEmail: String? = null, @JvmField var clientAddressLine1: String? = null,
    @JvmField var clientAddressLine2: String? = null, @JvmField var clientShippingLine1: String? = null,
    @JvmField var clientShippingLine2: String? = null, @JvmField var clientDetail: String? = null,
    @JvmField var businessName: String? = null, @JvmField var businessPhone: String? = null,
    @JvmField var businessEmail: String? = null, @JvmField var businessAddressLine1: String? = null,
    @JvmField var businessAddressLine2: String? = null, @JvmField var businessWebsite: String? = null,
    @JvmField var businessPostalCode: String? = null, @JvmField var businessLogo: String? = null,
    @JvmField var businessTagLine: String? = null, @JvmField var businessTableName: String? = null,
    @JvmField var businessDueDays: Int = 0, @JvmField var businessTemplateId: Int = 0,
    @JvmField var businessDateFormat: Int = 0, @JvmField var businessNumFormat: Int = 0,
    @JvmField var businessFractionDigits: Int = 0, @JvmField var businessCountry: String? = null,
    @JvmField var businessCurrencyCode: String? = null, @JvmField var businessCurrencySymbol: String? = null,
    @JvmField var businessCurrencySymbolFull: String? = null, @JvmField var businessThemeColor: String? = null,
    @JvmField var businessBackAlign: Int = 0, @JvmField var businessBackRes: String? = null,
    @JvmField var businessSignSize: Float = 0F,
    @JvmField var status: Int = 0, @JvmField var exportTimes: Int = 0, @JvmField var language: String? = null,
) {

    // Arguments are matched by position, not by name, so their order must follow the primary
    // constructor exactly. Many neighbours share a type, such as clientAddressLine2 and
    // clientShippingLine1, which are both String?. Swapping two of them would still compile and
    // would store one value under the other's name.
    constructor(invoice: Invoice) : this(
        invoice.createTime, invoice.businessId, invoice.updateTime,
        invoice.name, invoice.namePrefix, invoice.nameSuffix,
        invoice.createDate, invoice.dueDate,
        invoice.po, invoice.signature,
        invoice.taxName, invoice.taxValue, invoice.taxTotalValue, invoice.taxType,
        invoice.discountName, invoice.discountValue,
        invoice.discountTotalValue, invoice.discountType,
        invoice.shippingValue,
        invoice.subtotal, invoice.total, invoice.partlyTotal,
        invoice.itemsInfo,
        invoice.termsInfo,
        invoice.paymentInfo,
        invoice.taxInfo,
        invoice.attachInfo,
        invoice.clientName, invoice.clientPhone,
        invoice.clientEmail, invoice.clientAddressLine1,
        invoice.clientAddressLine2, invoice.clientShippingLine1,
        invoice.clientShippingLine2, invoice.clientDetail,
        invoice.businessName, invoice.businessPhone,
        invoice.businessEmail, invoice.businessAddressLine1,
        invoice.businessAddressLine2, invoice.businessWebsite,
        invoice.businessPostalCode, invoice.businessLogo,
        invoice.businessTagLine, invoice.businessTableName,
        invoice.businessDueDays, invoice.businessTemplateId,
        invoice.businessDateFormat, invoice.businessNumFormat,
        invoice.businessFractionDigits, invoice.businessCountry,
        invoice.businessCurrencyCode, invoice.businessCurrencySymbol,
        invoice.businessCurrencySymbolFull, invoice.businessThemeColor,
        invoice.businessBackAlign, invoice.businessBackRes,
        invoice.businessSignSize,
        invoice.status, invoice.exportTimes, invoice.language,
    )

    // Returns a new Invoice rather than updating an existing one, and every field here is a
    // primitive or a String, so later edits to the result do not reach this entity. Any Invoice
    // property not named below keeps whatever Invoice() gives it.
    fun toInvoice(): Invoice {
        val invoice = Invoice()
        invoice.createTime = createTime
        invoice.businessId = businessId
        invoice.updateTime = updateTime
        invoice.name = name
        invoice.namePrefix = namePrefix
        invoice.nameSuffix = nameSuffix
        invoice.createDate = createDate
        invoice.dueDate = dueDate
        invoice.po = po
        invoice.signature = signature
        // taxType and discountType are plain Int codes copied as they are; nothing here reads them
        // or checks them against the matching value and total strings.
        invoice.taxName = taxName
        invoice.taxValue = taxValue
        invoice.taxTotalValue = taxTotalValue
        invoice.taxType = taxType
        invoice.discountName = discountName
        invoice.discountValue = discountValue
        invoice.discountTotalValue = discountTotalValue
        invoice.discountType = discountType
        invoice.shippingValue = shippingValue
        // Amounts stay strings in both directions with no parsing or arithmetic, so a malformed
        // total is carried across rather than rejected.
        invoice.subtotal = subtotal
        invoice.total = total
        invoice.partlyTotal = partlyTotal
        // Each Info field is an opaque string to this class, and its contents are neither decoded
        // nor checked during the copy.
        invoice.itemsInfo = itemsInfo
        invoice.termsInfo = termsInfo
        invoice.paymentInfo = paymentInfo
        invoice.taxInfo = taxInfo
        invoice.attachInfo = attachInfo
        invoice.clientName = clientName
        invoice.clientPhone = clientPhone
        invoice.clientEmail = clientEmail
        invoice.clientAddressLine1 = clientAddressLine1
        invoice.clientAddressLine2 = clientAddressLine2
        invoice.clientShippingLine1 = clientShippingLine1
        invoice.clientShippingLine2 = clientShippingLine2
        invoice.clientDetail = clientDetail
        // The business fields are a snapshot held on the entity next to businessId, and this copy
        // never looks them up or refreshes them.
        invoice.businessName = businessName
        invoice.businessPhone = businessPhone
        invoice.businessEmail = businessEmail
        invoice.businessAddressLine1 = businessAddressLine1
        invoice.businessAddressLine2 = businessAddressLine2
        invoice.businessWebsite = businessWebsite
        invoice.businessPostalCode = businessPostalCode
        invoice.businessLogo = businessLogo
        invoice.businessTagLine = businessTagLine
        invoice.businessTableName = businessTableName
        // Due days, template, format and digit settings pass through as raw Int values with no
        // range check, so the 0 defaults of a blank entity reach the Invoice unchanged.
        invoice.businessDueDays = businessDueDays
        invoice.businessTemplateId = businessTemplateId
        invoice.businessDateFormat = businessDateFormat
        invoice.businessNumFormat = businessNumFormat
        invoice.businessFractionDigits = businessFractionDigits
        invoice.businessCountry = businessCountry
        invoice.businessCurrencyCode = businessCurrencyCode
        invoice.businessCurrencySymbol = businessCurrencySymbol
        invoice.businessCurrencySymbolFull = businessCurrencySymbolFull
        invoice.businessThemeColor = businessThemeColor
        invoice.businessBackAlign = businessBackAlign
        invoice.businessBackRes = businessBackRes
        invoice.businessSignSize = businessSignSize
        invoice.status = status
        invoice.exportTimes = exportTimes
        invoice.language = language
        // A new field must be added here, in the primary constructor and in the secondary
        // constructor; leaving it out here drops its value from the round trip without any error.
        return invoice
    }
}
