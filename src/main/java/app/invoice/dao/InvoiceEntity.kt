package app.invoice.dao

import com.cyveria.invoice.model.Invoice

/**
 * Field-for-field mirror of Invoice. Every parameter has a default, so the JVM class also has a
 * no-argument constructor. An entity built that way holds 0, 0F or null in every field.
 */
data class InvoiceEntity(
    var createTime: Long = 0, var businessId: Long = 0, var updateTime: Long = 0,
    var name: String? = null, var namePrefix: String? = null, var nameSuffix: String? = null,
    var createDate: Long = 0, var dueDate: Long = 0,
    var po: String? = null, var signature: String? = null,
    var taxName: String? = null, var taxValue: String? = null, var taxTotalValue: String? = null, var taxType: Int = 0,
    var discountName: String? = null, var discountValue: String? = null,
    var discountTotalValue: String? = null, var discountType: Int = 0,
    var shippingValue: String? = null,
    var subtotal: String? = null, var total: String? = null, var partlyTotal: String? = null,
    var itemsInfo: String? = null,
    var termsInfo: String? = null,
    var paymentInfo: String? = null,
    var taxInfo: String? = null,
    var attachInfo: String? = null,
    var clientName: String? = null, var clientPhone: String? = null,
    var clientEmail: String? = null, var clientAddressLine1: String? = null,
    var clientAddressLine2: String? = null, var clientShippingLine1: String? = null,
    var clientShippingLine2: String? = null, var clientDetail: String? = null,
    var businessName: String? = null, var businessPhone: String? = null,
    var businessEmail: String? = null, var businessAddressLine1: String? = null,
    var businessAddressLine2: String? = null, var businessWebsite: String? = null,
    var businessPostalCode: String? = null, var businessLogo: String? = null,
    var businessTagLine: String? = null, var businessTableName: String? = null,
    var businessDueDays: Int = 0, var businessTemplateId: Int = 0,
    var businessDateFormat: Int = 0, var businessNumFormat: Int = 0,
    var businessFractionDigits: Int = 0, var businessCountry: String? = null,
    var businessCurrencyCode: String? = null, var businessCurrencySymbol: String? = null,
    var businessCurrencySymbolFull: String? = null, var businessThemeColor: String? = null,
    var businessBackAlign: Int = 0, var businessBackRes: String? = null,
    var businessSignSize: Float = 0F,
    var status: Int = 0, var exportTimes: Int = 0, var language: String? = null,
) {

    // Arguments are positional and must follow the primary constructor's order exactly. Many
    // neighbours share a type (String?, Int, Long). Swapping two of them, such as taxValue and
    // taxTotalValue, still compiles but stores each value in the other's field.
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

    // Assigns every field onto a fresh Invoice. A field added to the entity must also be copied
    // here and in the constructor above, or it is silently dropped on one leg of the round trip.
    // References are assigned as-is and nothing is cloned.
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
        invoice.taxName = taxName
        invoice.taxValue = taxValue
        invoice.taxTotalValue = taxTotalValue
        invoice.taxType = taxType
        invoice.discountName = discountName
        invoice.discountValue = discountValue
        invoice.discountTotalValue = discountTotalValue
        invoice.discountType = discountType
        invoice.shippingValue = shippingValue
        // Amounts pass through as strings with no parsing or rounding. businessFractionDigits is
        // carried along but not applied here.
        invoice.subtotal = subtotal
        invoice.total = total
        invoice.partlyTotal = partlyTotal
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
        return invoice
    }
}
