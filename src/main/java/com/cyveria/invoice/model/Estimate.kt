/*
 * Holds one estimate document as a flat set of mutable fields: its numbering, dates and money
 * values, plus a snapshot of the client, a snapshot of the business, and per-document style
 * settings. An instance is passed between Android components through Parcelable, where the
 * constructor that takes a Parcel must read fields in exactly the order writeToParcel writes them.
 * The copy overloads fill an instance from another Estimate, an Invoice, a Business or a Client,
 * and each one overwrites only the group of fields it handles. dulipcate copies another estimate
 * but resets its progress state. None of these methods touch the five lists, which are neither
 * copied nor parceled.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor gives every field its declared default, so an empty Estimate
 * can be built and then filled by the copy methods. Parcelable lets it travel inside a Bundle or
 * Intent.
 */
class Estimate(): Parcelable {

    /**
     * Only copy(Estimate), copy(Invoice) and the Parcel constructor overwrite this. dulipcate
     * leaves the receiver's own value in place, so a duplicate keeps whatever createTime it
     * already had.
     */
    var createTime: Long = 0

    /**
     * Starts at -1 rather than 0. copy(Business), copyEdit and copy(Client) never set it, so it
     * changes only through direct assignment, copy(Estimate), copy(Invoice), dulipcate or
     * unparceling.
     */
    var businessId: Long = -1

    var name: String? = null

    var namePrefix: String? = null

    var nameSuffix: String? = null
    //===================estimate=========================
    var createDate: Long = 0

    var dueDate: Long = 0

    var po: String? = null

    var signature: String? = null
    /**
     * Tax, discount, shipping and total amounts are kept as strings, so no arithmetic happens in
     * this class. Every copy method and the parcel pass them on verbatim, including null.
     */
    var taxName: String? = null
    var taxValue: String? = null
    var taxTotalValue: String? = null
    var taxType: Int = 0
    var discountName: String? = null
    var discountValue: String? = null
    var discountTotalValue: String? = null
    var discountType: Int = 0
    var shippingValue: String? = null
    var subtotal: String? = null
    var total: String? = null
    /**
     * These Info strings are parceled and copied, unlike the matching lists declared below. Within
     * this class, they are therefore the only form of item, term, payment, tax and attachment data
     * that survives a parcel round trip or a copy.
     */
    var itemsInfo: String? = null
    var termsInfo: String? = null
    var paymentInfo: String? = null
    var taxInfo: String? = null
    var attachInfo: String? = null
    //===================client=========================
    var clientName: String? = ""
    var clientPhone: String? = null
    var clientEmail: String? = null
    var clientAddressLine1: String? = null
    var clientAddressLine2: String? = null
    var clientShippingLine1: String? = null
    var clientShippingLine2: String? = null
    var clientDetail: String? = null
     //===================business=========================
     var businessName: String? = null
     var businessPhone: String? = null
     var businessEmail: String? = null
     var businessAddressLine1: String? = null
     var businessAddressLine2: String? = null
     var businessWebsite: String? = null
     var businessPostalCode: String? = null
     var businessLogo: String? = null
     var businessTagLine: String? = null

    /**
     * copy(Business) fills this from Business.estimateName, not from Business.name. copyEdit
     * leaves it alone.
     */
    var businessTableName: String? = null

     /**
      * The defaults of 7 and 10013 hold only until a Business, Estimate or Invoice is copied in or
      * a parcel is read. resetCustomStyleConfig does not restore them.
      */
     var businessDueDays: Int = 7
     var businessTemplateId: Int = 10013
     var businessDateFormat: Int = 0
     var businessNumFormat: Int = 0
     var businessFractionDigits: Int = 0
     var businessCountry: String? = null
     var businessCurrencyCode: String? = null
     var businessCurrencySymbol: String? = null
     var businessCurrencySymbolFull: String? = null
    //===================custom style=========================
    var businessThemeColor: String? = null
    var businessBackAlign: Int = 0
    var businessBackRes: String? = null
    var businessSignSize: Float = 0f
     //===================other=========================
     var itemDisCountEnable: Boolean = false
     var itemTaxEnable: Boolean = false
    /**
     * copy(Estimate) carries this over, copy(Invoice) leaves the receiver's value unchanged, and
     * dulipcate forces it to false.
     */
    var madeInvoice: Boolean = false
    /**
     * copy(Estimate) and copy(Invoice) copy this value, while dulipcate sets it to 0.
     */
    var status: Int = 0
    var updateTime: Long = 0
     var language: String? = null

    /**
     * Each list starts as a new empty ArrayList and is not written to the parcel, so an unparceled
     * Estimate always has five empty lists. The copy methods leave the receiver's lists as they
     * were.
     */
    var itemsList: List<Items> = ArrayList()
    var termsList: List<Terms> = ArrayList()
    var paymentList: List<Payment> = ArrayList()
    var taxList: List<Tax> = ArrayList()
    var attachList: List<String> = ArrayList()

    /**
     * Reads values in the same sequence and with the same types as writeToParcel. Adding, removing
     * or reordering a field on one side without the other shifts every later read and yields wrong
     * values. Any field not read here keeps its declared default.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        name = parcel.readString()
        namePrefix = parcel.readString()
        nameSuffix = parcel.readString()
        createDate = parcel.readLong()
        dueDate = parcel.readLong()
        po = parcel.readString()
        signature = parcel.readString()
        taxName = parcel.readString()
        taxValue = parcel.readString()
        taxTotalValue = parcel.readString()
        taxType = parcel.readInt()
        discountName = parcel.readString()
        discountValue = parcel.readString()
        discountTotalValue = parcel.readString()
        discountType = parcel.readInt()
        shippingValue = parcel.readString()
        subtotal = parcel.readString()
        total = parcel.readString()
        itemsInfo = parcel.readString()
        termsInfo = parcel.readString()
        paymentInfo = parcel.readString()
        taxInfo = parcel.readString()
        attachInfo = parcel.readString()
        clientName = parcel.readString()
        clientPhone = parcel.readString()
        clientEmail = parcel.readString()
        clientAddressLine1 = parcel.readString()
        clientAddressLine2 = parcel.readString()
        clientShippingLine1 = parcel.readString()
        clientShippingLine2 = parcel.readString()
        clientDetail = parcel.readString()
        businessName = parcel.readString()
        businessPhone = parcel.readString()
        businessEmail = parcel.readString()
        businessAddressLine1 = parcel.readString()
        businessAddressLine2 = parcel.readString()
        businessWebsite = parcel.readString()
        businessPostalCode = parcel.readString()
        businessLogo = parcel.readString()
        businessTagLine = parcel.readString()
        businessTableName = parcel.readString()
        businessDueDays = parcel.readInt()
        businessTemplateId = parcel.readInt()
        businessDateFormat = parcel.readInt()
        businessNumFormat = parcel.readInt()
        businessFractionDigits = parcel.readInt()
        businessCountry = parcel.readString()
        businessCurrencyCode = parcel.readString()
        businessCurrencySymbol = parcel.readString()
        businessCurrencySymbolFull = parcel.readString()
        businessThemeColor = parcel.readString()
        businessBackAlign = parcel.readInt()
        businessBackRes = parcel.readString()
        businessSignSize = parcel.readFloat()
        // Parcel.readBoolean is available from API level 29; writeToParcel uses the matching
        // writeBoolean at the same position.
        madeInvoice = parcel.readBoolean()
        status = parcel.readInt()
        // language is the last value read, matching the last write. The stream carries no version
        // marker, so the writer and reader must agree on this exact field list.
        language = parcel.readString()
    }

    /**
     * 0 means the parcel carries no file descriptors, which holds because only primitives and
     * strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only primitives and strings, in the order the Parcel constructor reads them. The
     * flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeString(name)
        parcel.writeString(namePrefix)
        parcel.writeString(nameSuffix)
        parcel.writeLong(createDate)
        parcel.writeLong(dueDate)
        parcel.writeString(po)
        parcel.writeString(signature)
        parcel.writeString(taxName)
        parcel.writeString(taxValue)
        parcel.writeString(taxTotalValue)
        parcel.writeInt(taxType)
        parcel.writeString(discountName)
        parcel.writeString(discountValue)
        parcel.writeString(discountTotalValue)
        parcel.writeInt(discountType)
        parcel.writeString(shippingValue)
        parcel.writeString(subtotal)
        parcel.writeString(total)
        parcel.writeString(itemsInfo)
        parcel.writeString(termsInfo)
        parcel.writeString(paymentInfo)
        parcel.writeString(taxInfo)
        parcel.writeString(attachInfo)
        parcel.writeString(clientName)
        parcel.writeString(clientPhone)
        parcel.writeString(clientEmail)
        parcel.writeString(clientAddressLine1)
        parcel.writeString(clientAddressLine2)
        parcel.writeString(clientShippingLine1)
        parcel.writeString(clientShippingLine2)
        parcel.writeString(clientDetail)
        parcel.writeString(businessName)
        parcel.writeString(businessPhone)
        parcel.writeString(businessEmail)
        parcel.writeString(businessAddressLine1)
        parcel.writeString(businessAddressLine2)
        parcel.writeString(businessWebsite)
        parcel.writeString(businessPostalCode)
        parcel.writeString(businessLogo)
        parcel.writeString(businessTagLine)
        parcel.writeString(businessTableName)
        parcel.writeInt(businessDueDays)
        parcel.writeInt(businessTemplateId)
        parcel.writeInt(businessDateFormat)
        parcel.writeInt(businessNumFormat)
        parcel.writeInt(businessFractionDigits)
        parcel.writeString(businessCountry)
        parcel.writeString(businessCurrencyCode)
        parcel.writeString(businessCurrencySymbol)
        parcel.writeString(businessCurrencySymbolFull)
        parcel.writeString(businessThemeColor)
        parcel.writeInt(businessBackAlign)
        parcel.writeString(businessBackRes)
        parcel.writeFloat(businessSignSize)
        parcel.writeBoolean(madeInvoice)
        parcel.writeInt(status)
        parcel.writeString(language)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Estimate> = object : Parcelable.Creator<Estimate> {
            override fun createFromParcel(parcel: Parcel): Estimate {
                return Estimate(parcel)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Estimate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Overwrites every parceled field with the other estimate's value, including createTime,
     * madeInvoice and status; string fields end up referring to the same String objects. A null
     * argument leaves this object unchanged, and the lists, both item flags and updateTime are
     * never touched.
     */
    fun copy(estimate: Estimate?) {
        estimate?.let {
            createTime = estimate.createTime
            businessId = estimate.businessId
            name = estimate.name
            namePrefix = estimate.namePrefix
            nameSuffix = estimate.nameSuffix
            createDate = estimate.createDate
            dueDate = estimate.dueDate
            po = estimate.po
            signature = estimate.signature
            taxName = estimate.taxName
            taxValue = estimate.taxValue
            taxTotalValue = estimate.taxTotalValue
            taxType = estimate.taxType
            discountName = estimate.discountName
            discountValue = estimate.discountValue
            discountTotalValue = estimate.discountTotalValue
            discountType = estimate.discountType
            shippingValue = estimate.shippingValue
            subtotal = estimate.subtotal
            total = estimate.total
            itemsInfo = estimate.itemsInfo
            termsInfo = estimate.termsInfo
            paymentInfo = estimate.paymentInfo
            taxInfo = estimate.taxInfo
            attachInfo = estimate.attachInfo
            clientName = estimate.clientName
            clientPhone = estimate.clientPhone
            clientEmail = estimate.clientEmail
            clientAddressLine1 = estimate.clientAddressLine1
            clientAddressLine2 = estimate.clientAddressLine2
            clientShippingLine1 = estimate.clientShippingLine1
            clientShippingLine2 = estimate.clientShippingLine2
            clientDetail = estimate.clientDetail
            businessName = estimate.businessName
            businessPhone = estimate.businessPhone
            businessEmail = estimate.businessEmail
            businessAddressLine1 = estimate.businessAddressLine1
            businessAddressLine2 = estimate.businessAddressLine2
            businessWebsite = estimate.businessWebsite
            businessPostalCode = estimate.businessPostalCode
            businessLogo = estimate.businessLogo
            businessTagLine = estimate.businessTagLine
            businessThemeColor = estimate.businessThemeColor
            businessBackAlign = estimate.businessBackAlign
            businessBackRes = estimate.businessBackRes
            businessSignSize = estimate.businessSignSize
            businessTableName = estimate.businessTableName
            businessDueDays = estimate.businessDueDays
            businessTemplateId = estimate.businessTemplateId
            businessDateFormat = estimate.businessDateFormat
            businessNumFormat = estimate.businessNumFormat
            businessFractionDigits = estimate.businessFractionDigits
            businessCountry = estimate.businessCountry
            businessCurrencyCode = estimate.businessCurrencyCode
            businessCurrencySymbol = estimate.businessCurrencySymbol
            businessCurrencySymbolFull = estimate.businessCurrencySymbolFull
            language = estimate.language
            this.madeInvoice = estimate.madeInvoice
            status = estimate.status
        }
    }

    /**
     * Refreshes the whole business snapshot: contact fields, the four style fields, and the
     * due-day, template, format, country and currency settings. businessTableName comes from
     * Business.estimateName. businessId, language and all estimate and client fields stay as they
     * were, and a null argument does nothing.
     */
    fun copy(business: Business?) {
        business?.let {
            businessName = business.name
            businessPhone = business.phone
            businessEmail = business.email
            businessAddressLine1 = business.addressLine1
            businessAddressLine2 = business.addressLine2
            businessWebsite = business.website
            businessPostalCode = business.postalCode
            businessLogo = business.logo
            businessTagLine = business.tagLine
            businessThemeColor = business.themeColor
            businessBackAlign = business.backAlign
            businessBackRes = business.backRes
            businessSignSize = business.signSize

            // The style assignments above and the settings below are what separate this overload
            // from copyEdit.
            businessTableName = business.estimateName
            businessDueDays = business.dueDays
            businessTemplateId = business.templateId
            businessDateFormat = business.dateFormat
            businessNumFormat = business.numFormat
            businessFractionDigits = business.fractionDigits
            businessCountry = business.country
            businessCurrencyCode = business.currencyCode
            businessCurrencySymbol = business.currencySymbol
            businessCurrencySymbolFull = business.currencySymbolFull
        }
    }

    /**
     * A narrower version of copy(Business) that updates only the nine contact and identity fields.
     * Style, table name, due days, template, formats and currency are left untouched. Example: if
     * a business changed its phone and its theme color, this call picks up the new phone but keeps
     * this estimate's businessThemeColor. A null argument does nothing.
     */
    fun copyEdit(business: Business?) {
        business?.let {
            businessName = business.name
            businessPhone = business.phone
            businessEmail = business.email
            businessAddressLine1 = business.addressLine1
            businessAddressLine2 = business.addressLine2
            businessWebsite = business.website
            businessPostalCode = business.postalCode
            businessLogo = business.logo
            businessTagLine = business.tagLine
        }
    }

    /**
     * Replaces all eight client fields from the given client and changes no estimate or business
     * field. A null argument leaves the current client snapshot in place.
     */
    fun copy(client: Client?) {
        client?.let {
            clientName = client.name
            clientPhone = client.phone
            clientEmail = client.email
            clientAddressLine1 = client.addressLine1
            clientAddressLine2 = client.addressLine2
            clientShippingLine1 = client.shippingLine1
            clientShippingLine2 = client.shippingLine2
            clientDetail = client.detail
        }
    }

    /**
     * Copies the same fields as copy(Estimate) except madeInvoice, which keeps this object's value
     * (false on a new Estimate). The lists, both item flags and updateTime are also left as they
     * were.
     */
    fun copy(invoice: Invoice?) {
        invoice?.let {
            createTime = invoice.createTime
            businessId = invoice.businessId
            name = invoice.name
            namePrefix = invoice.namePrefix
            nameSuffix = invoice.nameSuffix
            createDate = invoice.createDate
            dueDate = invoice.dueDate
            po = invoice.po
            signature = invoice.signature
            taxName = invoice.taxName
            taxValue = invoice.taxValue
            taxTotalValue = invoice.taxTotalValue
            taxType = invoice.taxType
            discountName = invoice.discountName
            discountValue = invoice.discountValue
            discountTotalValue = invoice.discountTotalValue
            discountType = invoice.discountType
            shippingValue = invoice.shippingValue
            subtotal = invoice.subtotal
            total = invoice.total
            itemsInfo = invoice.itemsInfo
            termsInfo = invoice.termsInfo
            paymentInfo = invoice.paymentInfo
            taxInfo = invoice.taxInfo
            attachInfo = invoice.attachInfo
            clientName = invoice.clientName
            clientPhone = invoice.clientPhone
            clientEmail = invoice.clientEmail
            clientAddressLine1 = invoice.clientAddressLine1
            clientAddressLine2 = invoice.clientAddressLine2
            clientShippingLine1 = invoice.clientShippingLine1
            clientShippingLine2 = invoice.clientShippingLine2
            clientDetail = invoice.clientDetail
            businessName = invoice.businessName
            businessPhone = invoice.businessPhone
            businessEmail = invoice.businessEmail
            businessAddressLine1 = invoice.businessAddressLine1
            businessAddressLine2 = invoice.businessAddressLine2
            businessWebsite = invoice.businessWebsite
            businessPostalCode = invoice.businessPostalCode
            businessLogo = invoice.businessLogo
            businessTagLine = invoice.businessTagLine
            businessThemeColor = invoice.businessThemeColor
            businessBackAlign = invoice.businessBackAlign
            businessBackRes = invoice.businessBackRes
            businessSignSize = invoice.businessSignSize

            businessTableName = invoice.businessTableName
            businessDueDays = invoice.businessDueDays
            businessTemplateId = invoice.businessTemplateId
            businessDateFormat = invoice.businessDateFormat
            businessNumFormat = invoice.businessNumFormat
            businessFractionDigits = invoice.businessFractionDigits
            businessCountry = invoice.businessCountry
            businessCurrencyCode = invoice.businessCurrencyCode
            businessCurrencySymbol = invoice.businessCurrencySymbol
            businessCurrencySymbolFull = invoice.businessCurrencySymbolFull
            language = invoice.language
            // status is copied as-is from the invoice, with no translation between invoice and
            // estimate values.
            status = invoice.status
        }
    }

    /**
     * Copies the same fields as copy(Estimate) except createTime, which stays as it was, and then
     * clears progress by setting madeInvoice to false and status to 0. Example: duplicating an
     * estimate with status 2, madeInvoice true and createTime 500 into a new Estimate gives status
     * 0, madeInvoice false and createTime 0, unless createTime was set beforehand.
     */
    fun dulipcate(estimate: Estimate?) {
        estimate?.let {
            businessId = estimate.businessId
            name = estimate.name
            namePrefix = estimate.namePrefix
            nameSuffix = estimate.nameSuffix
            createDate = estimate.createDate
            dueDate = estimate.dueDate
            po = estimate.po
            signature = estimate.signature
            taxName = estimate.taxName
            taxValue = estimate.taxValue
            taxTotalValue = estimate.taxTotalValue
            taxType = estimate.taxType
            discountName = estimate.discountName
            discountValue = estimate.discountValue
            discountTotalValue = estimate.discountTotalValue
            discountType = estimate.discountType
            shippingValue = estimate.shippingValue
            subtotal = estimate.subtotal
            total = estimate.total
            itemsInfo = estimate.itemsInfo
            termsInfo = estimate.termsInfo
            paymentInfo = estimate.paymentInfo
            taxInfo = estimate.taxInfo
            attachInfo = estimate.attachInfo
            clientName = estimate.clientName
            clientPhone = estimate.clientPhone
            clientEmail = estimate.clientEmail
            clientAddressLine1 = estimate.clientAddressLine1
            clientAddressLine2 = estimate.clientAddressLine2
            clientShippingLine1 = estimate.clientShippingLine1
            clientShippingLine2 = estimate.clientShippingLine2
            clientDetail = estimate.clientDetail
            businessName = estimate.businessName
            businessPhone = estimate.businessPhone
            businessEmail = estimate.businessEmail
            businessAddressLine1 = estimate.businessAddressLine1
            businessAddressLine2 = estimate.businessAddressLine2
            businessWebsite = estimate.businessWebsite
            businessPostalCode = estimate.businessPostalCode
            businessLogo = estimate.businessLogo
            businessTagLine = estimate.businessTagLine
            businessThemeColor = estimate.businessThemeColor
            businessBackAlign = estimate.businessBackAlign
            businessBackRes = estimate.businessBackRes
            businessSignSize = estimate.businessSignSize

            businessTableName = estimate.businessTableName
            businessDueDays = estimate.businessDueDays
            businessTemplateId = estimate.businessTemplateId
            businessDateFormat = estimate.businessDateFormat
            businessNumFormat = estimate.businessNumFormat
            businessFractionDigits = estimate.businessFractionDigits
            businessCountry = estimate.businessCountry
            businessCurrencyCode = estimate.businessCurrencyCode
            businessCurrencySymbol = estimate.businessCurrencySymbol
            businessCurrencySymbolFull = estimate.businessCurrencySymbolFull
            language = estimate.language
            // These two assignments are the only fields this method sets to fixed values instead
            // of copying them.
            this.madeInvoice = false
            status = 0
        }
    }

    /**
     * Sets the four style fields back to their declared defaults, the same values a new Estimate
     * starts with. Every other business setting and every non-style field keeps its current value.
     */
    fun resetCustomStyleConfig() {
        businessThemeColor = null
        businessBackAlign = 0
        businessBackRes = null
        businessSignSize = 0f
    }
}
