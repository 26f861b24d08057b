package app.invoice.dao

import com.cyveria.invoice.model.Estimate

/**
 * Flat, mutable copy of an Estimate, with one property per field. Every property has a default (0,
 * null, false or 0f), so Kotlin also generates a no-argument constructor, and an entity built that
 * way holds only those defaults. As a data class, its equals and hashCode cover all properties,
 * including createTime and updateTime. Two entities for the same estimate therefore stop being
 * equal once either timestamp differs.
 */
data class EstimateEntity(

    var createTime: Long = 0,

    var businessId: Long = 0,

    var updateTime: Long = 0,

    var name: String? = null,

    var namePrefix: String? = null,

    var nameSuffix: String? = null,

    var createDate: Long = 0,

    var dueDate: Long = 0,

    var po: String? = null,

    var signature: String? = null,

    var taxName: String? = null,

    var taxValue: String? = null,

    var taxTotalValue: String? = null,

    var taxType: Int = 0,

    var discountName: String? = null,

    var discountValue: String? = null,

    var discountTotalValue: String? = null,

    var discountType: Int = 0,

    var shippingValue: String? = null,

    var subtotal: String? = null,

    var total: String? = null,

    var itemsInfo: String? = null,

    var termsInfo: String? = null,

    var paymentInfo: String? = null,

    var taxInfo: String? = null,

    var attachInfo: String? = null,

    var clientName: String? = null,

    var clientPhone: String? = null,

    var clientEmail: String? = null,

    var clientAddressLine1: String? = null,

    var clientAddressLine2: String? = null,

    var clientShippingLine1: String? = null,

    var clientShippingLine2: String? = null,

    var clientDetail: String? = null,

    var businessName: String? = null,

    var businessPhone: String? = null,

    var businessEmail: String? = null,

    var businessAddressLine1: String? = null,

    var businessAddressLine2: String? = null,

    var businessWebsite: String? = null,

    var businessPostalCode: String? = null,

    var businessLogo: String? = null,

    var businessTagLine: String? = null,

    var businessTableName: String? = null,

    var businessDueDays: Int = 0,

    var businessTemplateId: Int = 0,

    var businessDateFormat: Int = 0,

    var businessNumFormat: Int = 0,

    var businessFractionDigits: Int = 0,

    var businessCountry: String? = null,

    var businessCurrencyCode: String? = null,

    var businessCurrencySymbol: String? = null,

    var businessCurrencySymbolFull: String? = null,

    var businessThemeColor: String? = null,

    var businessBackAlign: Int = 0,

    var businessBackRes: String? = null,

    var businessSignSize: Float = 0f,

    var madeInvoice: Boolean = false,

    var status: Int = 0,

    var language: String? = null

) {
    // Copies every field of an Estimate into a new entity, one to one. A field added to Estimate
    // needs three things: a property in the primary constructor, a line here and a line in
    // toEstimate. Leaving out any of the three drops that field without any error.
    constructor(estimate: Estimate) : this(
        createTime = estimate.createTime,
        businessId = estimate.businessId,
        updateTime = estimate.updateTime,
        name = estimate.name,
        namePrefix = estimate.namePrefix,
        nameSuffix = estimate.nameSuffix,
        createDate = estimate.createDate,
        dueDate = estimate.dueDate,
        po = estimate.po,
        signature = estimate.signature,
        taxName = estimate.taxName,
        taxValue = estimate.taxValue,
        taxTotalValue = estimate.taxTotalValue,
        taxType = estimate.taxType,
        discountName = estimate.discountName,
        discountValue = estimate.discountValue,
        discountTotalValue = estimate.discountTotalValue,
        discountType = estimate.discountType,
        shippingValue = estimate.shippingValue,
        subtotal = estimate.subtotal,
        total = estimate.total,
        itemsInfo = estimate.itemsInfo,
        termsInfo = estimate.termsInfo,
        paymentInfo = estimate.paymentInfo,
        taxInfo = estimate.taxInfo,
        attachInfo = estimate.attachInfo,
        clientName = estimate.clientName,
        clientPhone = estimate.clientPhone,
        clientEmail = estimate.clientEmail,
        clientAddressLine1 = estimate.clientAddressLine1,
        clientAddressLine2 = estimate.clientAddressLine2,
        clientShippingLine1 = estimate.clientShippingLine1,
        clientShippingLine2 = estimate.clientShippingLine2,
        clientDetail = estimate.clientDetail,
        businessName = estimate.businessName,
        businessPhone = estimate.businessPhone,
        businessEmail = estimate.businessEmail,
        businessAddressLine1 = estimate.businessAddressLine1,
        businessAddressLine2 = estimate.businessAddressLine2,
        businessWebsite = estimate.businessWebsite,
        businessPostalCode = estimate.businessPostalCode,
        businessLogo = estimate.businessLogo,
        businessTagLine = estimate.businessTagLine,
        businessTableName = estimate.businessTableName,
        businessDueDays = estimate.businessDueDays,
        businessTemplateId = estimate.businessTemplateId,
        businessDateFormat = estimate.businessDateFormat,
        businessNumFormat = estimate.businessNumFormat,
        businessFractionDigits = estimate.businessFractionDigits,
        businessCountry = estimate.businessCountry,
        businessCurrencyCode = estimate.businessCurrencyCode,
        businessCurrencySymbol = estimate.businessCurrencySymbol,
        businessCurrencySymbolFull = estimate.businessCurrencySymbolFull,
        businessThemeColor = estimate.businessThemeColor,
        businessBackAlign = estimate.businessBackAlign,
        businessBackRes = estimate.businessBackRes,
        businessSignSize = estimate.businessSignSize,
        madeInvoice = estimate.madeInvoice,
        status = estimate.status,
        language = estimate.language
    )

    // Reverse of the secondary constructor. Every property read there must also be written here,
    // or a round trip from Estimate to entity and back loses it. Values are assigned as they
    // stand, with no parsing or checks. Amounts such as total and taxValue come back as the same
    // text, and a null field stays null.
    fun toEstimate(): Estimate {
        // Starts from Estimate's no-argument constructor. Any Estimate field not assigned below
        // keeps whatever that constructor gives it, not the value it had before conversion.
        val estimate = Estimate()
        estimate.createTime = createTime
        estimate.businessId = businessId
        estimate.updateTime = updateTime
        estimate.name = name
        estimate.namePrefix = namePrefix
        estimate.nameSuffix = nameSuffix
        estimate.createDate = createDate
        estimate.dueDate = dueDate
        estimate.po = po
        estimate.signature = signature
        estimate.taxName = taxName
        estimate.taxValue = taxValue
        estimate.taxTotalValue = taxTotalValue
        estimate.taxType = taxType
        estimate.discountName = discountName
        estimate.discountValue = discountValue
        estimate.discountTotalValue = discountTotalValue
        estimate.discountType = discountType
        estimate.shippingValue = shippingValue
        estimate.subtotal = subtotal
        estimate.total = total
        estimate.itemsInfo = itemsInfo
        estimate.termsInfo = termsInfo
        estimate.paymentInfo = paymentInfo
        estimate.taxInfo = taxInfo
        estimate.attachInfo = attachInfo
        estimate.clientName = clientName
        estimate.clientPhone = clientPhone
        estimate.clientEmail = clientEmail
        estimate.clientAddressLine1 = clientAddressLine1
        estimate.clientAddressLine2 = clientAddressLine2
        estimate.clientShippingLine1 = clientShippingLine1
        estimate.clientShippingLine2 = clientShippingLine2
        estimate.clientDetail = clientDetail
        estimate.businessName = businessName
        estimate.businessPhone = businessPhone
        estimate.businessEmail = businessEmail
        estimate.businessAddressLine1 = businessAddressLine1
        estimate.businessAddressLine2 = businessAddressLine2
        estimate.businessWebsite = businessWebsite
        estimate.businessPostalCode = businessPostalCode
        estimate.businessLogo = businessLogo
        estimate.businessTagLine = businessTagLine
        estimate.businessTableName = businessTableName
        estimate.businessDueDays = businessDueDays
        estimate.businessTemplateId = businessTemplateId
        estimate.businessDateFormat = businessDateFormat
        estimate.businessNumFormat = businessNumFormat
        estimate.businessFractionDigits = businessFractionDigits
        estimate.businessCountry = businessCountry
        estimate.businessCurrencyCode = businessCurrencyCode
        estimate.businessCurrencySymbol = businessCurrencySymbol
        estimate.businessCurrencySymbolFull = businessCurrencySymbolFull
        estimate.businessThemeColor = businessThemeColor
        estimate.businessBackAlign = businessBackAlign
        estimate.businessBackRes = businessBackRes
        estimate.businessSignSize = businessSignSize
        estimate.madeInvoice = madeInvoice
        estimate.status = status
        estimate.language = language
        return estimate
    }
}
