/*
 * Mirrors the Business model as a flat, mutable record and converts in both directions: the
 * secondary constructor reads a Business, and toBusiness writes every field onto a new one.
 * Because all primary parameters have defaults, Kotlin also gives the class a no-argument
 * constructor, and @JvmField exposes each property as a plain public field with no accessors. The
 * two conversions list the same fields, so a field added to one and not the other is dropped on a
 * round trip.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Business

/**
 * The defaults of zero, null and false are what a Business receives from toBusiness for any field
 * never set here, and data class equality and copy cover every one of these fields.
 */
data class BusinessEntity(
    @JvmField var createTime: Long = 0,
    @JvmField var updateTime: Long = 0,
    @JvmField var priority: Long = 0,
    @JvmField var name: String? = null,
    @JvmField var phone: String? = null,
    @JvmField var email: String? = null,
    @JvmField var addressLine1: String? = null,
    @JvmField var addressLine2: String? = null,
    @JvmField var website: String? = null,
    @JvmField var postalCode: String? = null,
    @JvmField var logo: String? = null,
    @JvmField var tagLine: String? = null,
    @JvmField var invoicePrefix: String? = null,
    @JvmField var invoiceSuffix: String? = null,
    @JvmField var estimatePrefix: String? = null,
    @JvmField var estimateSuffix: String? = null,
    @JvmField var invoiceName: String? = null,
    @JvmField var estimateName: String? = null,
    @JvmField var dueDays: Int = 0,
    @JvmField var templateId: Int = 0,
    @JvmField var dateFormat: Int = 0,
    @JvmField var numFormat: Int = 0,
    @JvmField var fractionDigits: Int = 0,
    @JvmField var country: String? = null,
    @JvmField var currencyCode: String? = null,
    @JvmField var currencySymbol: String? = null,
    @JvmField var currencySymbolFull: String? = null,
    @JvmField var themeColor: String? = null,
    @JvmField var backAlign: Int = 0,
    @JvmField var backRes: String? = null,
    @JvmField var signSize: Float = 0f,
    @JvmField var vip: Boolean = false
) {
    /**
     * invoicePrefix and invoiceSuffix are read from the capitalised InvoicePrefix and
     * InvoiceSuffix of Business. Any rename must keep that pairing on both sides.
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
        invoicePrefix = business.InvoicePrefix,
        invoiceSuffix = business.InvoiceSuffix,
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
     * Inverse of the secondary constructor: it builds a Business with its no-argument constructor
     * and assigns every property one by one, so this list must stay in step with the constructor
     * above.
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
        // This is the same capitalised pairing as in the constructor, in the write direction,
        // while the estimate fields below use lowercase names on both sides.
        b.InvoicePrefix = invoicePrefix
        b.InvoiceSuffix = invoiceSuffix
        b.estimatePrefix = estimatePrefix
        b.estimateSuffix = estimateSuffix
        b.invoiceName = invoiceName
        b.estimateName = estimateName
        b.dueDays = dueDays
        b.templateId = templateId
        b.dateFormat = dateFormat
        b.numFormat = numFormat
        // The format settings are copied as raw Ints with no range check, so whatever values the
        // Business held come back unchanged.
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
