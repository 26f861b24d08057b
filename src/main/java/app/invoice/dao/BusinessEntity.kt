package app.invoice.dao

import com.cyveria.invoice.model.Business

/**
 * Every field has a default, so a no-argument constructor exists. A field added here must also be
 * added to the Business constructor and to toBusiness, or it is lost in one direction of the
 * conversion.
 */
data class BusinessEntity(
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var priority: Long = 0,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var website: String? = null,
    var postalCode: String? = null,
    var logo: String? = null,
    var tagLine: String? = null,
    var InvoicePrefix: String? = null,
    var InvoiceSuffix: String? = null,
    var estimatePrefix: String? = null,
    var estimateSuffix: String? = null,
    var invoiceName: String? = null,
    var estimateName: String? = null,
    var dueDays: Int = 0,
    var templateId: Int = 0,
    var dateFormat: Int = 0,
    var numFormat: Int = 0,
    var fractionDigits: Int = 0,
    var country: String? = null,
    var currencyCode: String? = null,
    var currencySymbol: String? = null,
    var currencySymbolFull: String? = null,
    var themeColor: String? = null,
    var backAlign: Int = 0,
    var backRes: String? = null,
    var signSize: Float = 0f,
    var vip: Boolean = false
) {
    /**
     * InvoicePrefix and InvoiceSuffix are capitalised here but are read from invoicePrefix and
     * invoiceSuffix. Any rename must keep that pairing on both sides.
     */
    constructor(business: Business) : this(
        createTime = business.createTime,
        updateTime = business.updateTime,
        priority = business.priority,
        name = business.name,
        phone = business.phone,
        email = business.email,
        addressLine1 = business.addressLine1,
        addressLine2 = business.addressLine2,
        website = business.website,
        postalCode = business.postalCode,
        logo = business.logo,
        tagLine  = business.tagLine,
        InvoicePrefix = business.invoicePrefix,
        InvoiceSuffix = business.invoiceSuffix,
        estimatePrefix = business.estimatePrefix,
        estimateSuffix = business.estimateSuffix,
        invoiceName = business.invoiceName,
        estimateName = business.estimateName,
        dueDays = business.dueDays,
        templateId = business.templateId,
        dateFormat = business.dateFormat,
        numFormat = business.numFormat,
        fractionDigits = business.fractionDigits,
        country = business.country,
        currencyCode = business.currencyCode,
        currencySymbol  = business.currencySymbol,
        currencySymbolFull = business.currencySymbolFull,
        themeColor = business.themeColor,
        backAlign = business.backAlign,
        backRes = business.backRes,
        signSize = business.signSize,
        vip = business.vip
    )

    /**
     * Builds a fresh Business from Business(), so any Business field not listed here keeps its
     * Business() default rather than a stored value. A round trip through
     * BusinessEntity(b).toBusiness() matches b only in these copied fields.
     */
    fun toBusiness() : Business {
        val b = Business()
        b.createTime = createTime
        b.updateTime = updateTime
        b.priority = priority
        b.name = name
        b.phone = phone
        b.email = email
        b.addressLine1 = addressLine1
        b.addressLine2 = addressLine2
        b.website = website
        b.postalCode = postalCode
        b.logo = logo
        b.tagLine  = tagLine
        b.invoicePrefix = InvoicePrefix
        b.invoiceSuffix = InvoiceSuffix
        b.estimatePrefix = estimatePrefix
        b.estimateSuffix = estimateSuffix
        b.invoiceName = invoiceName
        b.estimateName = estimateName
        b.dueDays = dueDays
        b.templateId = templateId
        b.dateFormat = dateFormat
        b.numFormat = numFormat
        b.fractionDigits = fractionDigits
        b.country = country
        b.currencyCode = currencyCode
        b.currencySymbol  = currencySymbol
        b.currencySymbolFull = currencySymbolFull
        b.themeColor = themeColor
        b.backAlign = backAlign
        b.backRes = backRes
        b.signSize = signSize
        b.vip = vip
        return b
    }
}
