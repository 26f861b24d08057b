/*
 * Holds a flat, mutable copy of an estimate for the data-access layer and converts it to and from
 * the model `Estimate`. The secondary constructor copies a model into a new entity, and
 * `toEstimate` copies the entity back into a fresh model, field by field, with no validation,
 * defaulting or rounding either way. The entity and the model share no object after a conversion,
 * apart from the String references, which cannot change. A field added here must be added in three
 * places: the primary parameters, the secondary constructor and `toEstimate`; a place that is left
 * out keeps the default and loses the value without any error.
 */
package app.invoice.dao

import com.cyveria.invoice.model.Estimate

data class EstimateEntity(

    @JvmField var createTime: Long = 0,

    @JvmField var businessId: Long = 0,

    @JvmField var updateTime: Long = 0,

    @JvmField var name: String? = null,

    @JvmField var namePrefix: String? = null,

    @JvmField var nameSuffix: String? = null,

    @JvmField var createDate: Long = 0,

    @JvmField var dueDate: Long = 0,

    @JvmField var po: String? = null,

    @JvmField var signature: String? = null,

    @JvmField var taxName: String? = null,

    @JvmField var taxValue: String? = null,

    @JvmField var taxTotalValue: String? = null,

    @JvmField var taxType: Int = 0,

    @JvmField var discountName: String? = null,

    @JvmField var discountValue: String? = null,

    @JvmField var discountTotalValue: String? = null,

    @JvmField var discountType: Int = 0,

    @JvmField var shippingValue: String? = null,

    @JvmField var subtotal: String? = null,

    @JvmField var total: String? = null,

    @JvmField var itemsInfo: String? = null,

    @JvmField var termsInfo: String? = null,

    @JvmField var paymentInfo: String? = null,

    @JvmField var taxInfo: String? = null,

    @JvmField var attachInfo: String? = null,

    @JvmField var clientName: String? = null,

    @JvmField var clientPhone: String? = null,

    @JvmField var clientEmail: String? = null,

    @JvmField var clientAddressLine1: String? = null,

    @JvmField var clientAddressLine2: String? = null,

    @JvmField var clientShippingLine1: String? = null,

    @JvmField var clientShippingLine2: String? = null,

    @JvmField var clientDetail: String? = null,

    @JvmField var businessName: String? = null,

    @JvmField var businessPhone: String? = null,

    @JvmField var businessEmail: String? = null,

    @JvmField var businessAddressLine1: String? = null,

    @JvmField var businessAddressLine2: String? = null,

    @JvmField var businessWebsite: String? = null,

    @JvmField var businessPostalCode: String? = null,

    @JvmField var businessLogo: String? = null,

    @JvmField var businessTagLine: String? = null,

    @JvmField var businessTableName: String? = null,

    @JvmField var businessDueDays: Int = 0,

    @JvmField var businessTemplateId: Int = 0,

    @JvmField var businessDateFormat: Int = 0,

    @JvmField var businessNumFormat: Int = 0,

    @JvmField var businessFractionDigits: Int = 0,

    @JvmField var businessCountry: String? = null,

    @JvmField var businessCurrencyCode: String? = null,

    @JvmField var businessCurrencySymbol: String? = null,

    @JvmField var businessCurrencySymbolFull: String? = null,

    @JvmField var businessThemeColor: String? = null,

    @JvmField var businessBackAlign: Int = 0,

    @JvmField var businessBackRes: String? = null,

    @JvmField var businessSignSize: Float = 0f,

    @JvmField var madeInvoice: Boolean = false,

    @JvmField var status: Int = 0,

    @JvmField var language: String? = null

) {
    // Copies each model property into the parameter of the same name, using named arguments so the
    // order of the list does not matter. Nulls and zeros pass through unchanged; a null
    // `estimate.name`, for example, gives an entity whose `name` is null, not its default. A
    // property of `Estimate` that is missing from this list is not carried over and takes the
    // primary constructor's default.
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

    // Builds a new `Estimate` on each call and fills it from this entity's current field values,
    // so later changes to the entity do not reach a model that was already returned. Calling this
    // on an entity made by the secondary constructor gives back the same values for all sixty
    // fields that were copied in.
    fun toEstimate(): Estimate {
        // Starts from the model's no-argument constructor, so any `Estimate` property that is not
        // assigned below keeps whatever initial value that constructor gives it.
        val estimate = Estimate()
        // The three assignments from here on are the Long timestamps and the business id; a
        // default entity passes 0 for each of them, not null.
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
        // `taxType` and `discountType` are copied as raw Ints, with no check of their range; the
        // entity does not interpret them.
        estimate.taxType = taxType
        estimate.discountName = discountName
        estimate.discountValue = discountValue
        estimate.discountTotalValue = discountTotalValue
        estimate.discountType = discountType
        estimate.shippingValue = shippingValue
        estimate.subtotal = subtotal
        estimate.total = total
        // The `*Info` strings move across as opaque values, so whatever encoding the model puts in
        // them is kept exactly as it is.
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
        // The business settings from here to `businessSignSize` are per-estimate copies, so
        // changing them on the entity affects only the `Estimate` built by this call.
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
        // The Float is copied unchanged; a default entity gives `0f`.
        estimate.businessSignSize = businessSignSize
        // `madeInvoice` and `status` are copied as they are, with no change between states here; a
        // default entity gives `false` and `0`.
        estimate.madeInvoice = madeInvoice
        estimate.status = status
        estimate.language = language
        // Returns the new model object; this entity is not modified by the conversion.
        return estimate
    }
}
