/*
 * Holds one invoice as a flat, mutable record and moves it between Android components through
 * Parcel. The record covers the header, amounts kept as text, a snapshot of client and business
 * details, page style settings and status counters. Data enters field by field, from a Business or
 * Client through the copy overloads, from another Invoice or an Estimate through copy or
 * dulipcate, or from a Parcel through the secondary constructor that CREATOR calls. writeToParcel
 * and that constructor must keep the same field order and types, since the parcel carries no field
 * names. The typed lists and a few flags stay in memory only and pass through neither the parcel
 * nor the copy methods.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field at its initializer below. The Parcel
 * constructor chains to it first, so any field it does not read keeps that initializer.
 */
class Invoice() : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Invoice> {
            // Delegates to the secondary constructor, which reads the parcel field by field.
            override fun createFromParcel(parcel: Parcel) = Invoice(parcel)
            // Returns an array of the requested size whose entries all start as null.
            override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
        }
    }

    /**
     * updateTime is neither written to the parcel nor set by any copy method. It stays 0 after a
     * parcel round trip and keeps the target's value after a copy, unless set directly.
     */
    var updateTime = 0L
    /**
     * Starts at -1 and is overwritten by copy(Invoice), copy(Estimate), dulipcate and the Parcel
     * constructor.
     */
    var businessId = -1L
    var name: String? = null
    var namePrefix: String? = null
    var nameSuffix: String? = null
    /**
     * createDate and dueDate are Long values passed through unchanged; no method here relates one
     * to the other or to businessDueDays.
     */
    var createDate = 0L
    var dueDate = 0L
    var po: String? = null
    var signature: String? = null
    var taxName: String? = null
    var taxValue: String? = null
    /**
     * Amounts such as taxValue, taxTotalValue, subtotal and total are stored as strings and never
     * parsed or recomputed here. They hold whatever text the caller set, and changing one does not
     * update the others.
     */
    var taxTotalValue: String? = null
    var taxType = 0
    var discountName: String? = null
    var discountValue: String? = null
    var discountTotalValue: String? = null
    var discountType = 0
    var shippingValue: String? = null
    var subtotal: String? = null
    var total: String? = null
    /**
     * partlyTotal is written to the parcel and copied by copy(Invoice). copy(Estimate) and
     * dulipcate leave the target's existing value in place.
     */
    var partlyTotal: String? = null
    /**
     * This flag and the next are not parcelled or copied. An invoice rebuilt from a parcel has
     * both at false, and the copy methods leave the target's flags as they were.
     */
    var itemDisCountEnable = false// 商品是否可以靠打折
    var itemTaxEnable = false // 商品是否可以靠税金
    /**
     * The typed lists are in memory only: writeToParcel skips them and no copy method touches
     * them, so an Invoice rebuilt from a parcel starts with empty lists. The matching Info strings
     * below are what travel.
     */
    var itemsList: List<Items> = ArrayList()
    var termsList: List<Terms> = ArrayList()
    var paymentList: List<Payment> = ArrayList()
    var taxList: List<Tax> = ArrayList()
    var attachList: List<Attachment> = ArrayList()
    /**
     * Each Info string is copied and parcelled as plain text. Nothing here converts between it and
     * the list above, so callers must keep the two in step.
     */
    var itemsInfo: String? = null
    var termsInfo: String? = null
    var paymentInfo: String? = null
    var taxInfo: String? = null
    var attachInfo: String? = null

    /**
     * clientName starts as an empty string while the other client fields start as null.
     * copy(Client) and the other copy methods overwrite it with the source's value, whatever that
     * is.
     */
    var clientName: String? = ""
    var clientPhone: String? = null
    var clientEmail: String? = null
    var clientAddressLine1: String? = null
    var clientAddressLine2: String? = null
    var clientShippingLine1: String? = null
    var clientShippingLine2: String? = null
    var clientDetail: String? = null

    var businessName: String? = null
    var businessPhone: String? = null
    var businessEmail: String? = null
    var businessAddressLine1: String? = null
    var businessAddressLine2: String? = null
    var businessWebsite: String? = null
    var businessPostalCode: String? = null
    var businessLogo: String? = null
    var businessTagLine: String? = null
    var businessTableName: String? = null
    /**
     * businessDueDays and businessTemplateId start at 7 and 10013. copy(Business), copy(Invoice),
     * copy(Estimate), dulipcate and the Parcel constructor replace both, while copyEdit keeps
     * them.
     */
    var businessDueDays = 7
    var businessTemplateId = 10013
    var businessDateFormat = 0
    var businessNumFormat = 0
    var businessFractionDigits = 0
    var businessCountry: String? = null
    var businessCurrencyCode: String? = null
    var businessCurrencySymbol: String? = null
    var businessCurrencySymbolFull: String? = null

    /**
     * These four style fields are the set that resetCustomStyleConfig puts back to the same values
     * as their initializers.
     */
    var businessThemeColor: String? = null
    var businessBackAlign = 0
    var businessBackRes: String? = null
    var businessSignSize = 0f

    /**
     * createTime is copied only by copy(Invoice); copy(Estimate) and dulipcate keep the target's
     * own value.
     */
    var createTime = 0L
    var status = 0
    var source = 0
    /**
     * source and exportTimes are parcelled but not copied, so a copy keeps the target's counts.
     * Example: copying an invoice with status 2 and exportTimes 3 into a fresh Invoice gives
     * status 2 through copy(Invoice) but 0 through dulipcate, and exportTimes 0 either way.
     */
    var exportTimes = 0
    var language: String? = null

    /**
     * Copies only the nine identity and contact fields from a Business. Table name, due days,
     * template, date and number formats, currency and style fields stay as they were, and a null
     * business changes nothing.
     */
    fun copyEdit(business: Business?) {
        business?.let {
            businessName = it.name
            businessPhone = it.phone
            businessEmail = it.email
            businessAddressLine1 = it.addressLine1
            businessAddressLine2 = it.addressLine2
            businessWebsite = it.website
            businessPostalCode = it.postalCode
            businessLogo = it.logo
            businessTagLine = it.tagLine
        }
    }

    /**
     * Takes the full business profile, including formats, currency and style settings, into this
     * invoice's snapshot; with null nothing changes. Later edits to the Business do not reach this
     * invoice until the method is called again.
     */
    fun copy(business: Business?) {
        business?.let {
            businessName = it.name
            businessPhone = it.phone
            businessEmail = it.email
            businessAddressLine1 = it.addressLine1
            businessAddressLine2 = it.addressLine2
            businessWebsite = it.website
            businessPostalCode = it.postalCode
            businessLogo = it.logo
            businessTagLine = it.tagLine
            businessTableName = it.invoiceName
            businessDueDays = it.dueDays
            businessTemplateId = it.templateId
            businessDateFormat = it.dateFormat
            businessNumFormat = it.numFormat
            businessFractionDigits = it.fractionDigits
            businessCountry = it.country
            businessCurrencyCode = it.currencyCode
            businessCurrencySymbol = it.currencySymbol
            businessCurrencySymbolFull = it.currencySymbolFull
            businessThemeColor = it.themeColor
            businessBackAlign = it.backAlign
            businessBackRes = it.backRes
            businessSignSize = it.signSize
        }
    }

    /**
     * Puts theme color, background alignment, background resource and signature size back to their
     * field initializers without touching any other business field.
     */
    fun resetCustomStyleConfig() {
        businessThemeColor = null
        businessBackAlign = 0
        businessBackRes = null
        businessSignSize = 0f
    }

    /**
     * Copies the eight client fields; a null client leaves them unchanged.
     */
    fun copy(client: Client?) {
        client?.let {
            clientName = it.name
            clientPhone = it.phone
            clientEmail = it.email
            clientAddressLine1 = it.addressLine1
            clientAddressLine2 = it.addressLine2
            clientShippingLine1 = it.shippingLine1
            clientShippingLine2 = it.shippingLine2
            clientDetail = it.detail
        }
    }

    /**
     * Copies every stored field of another invoice, including createTime, partlyTotal and status.
     * It skips updateTime, source, exportTimes, the two item flags and the typed lists, and a null
     * argument leaves this invoice unchanged.
     */
    fun copy(invoice:Invoice?) {
        invoice?.let {
            createTime = it.createTime
            businessId = it.businessId
            name = it.name
            namePrefix = it.namePrefix
            nameSuffix = it.nameSuffix
            createDate = it.createDate
            dueDate = it.dueDate
            po = it.po
            signature = it.signature
            taxName = it.taxName
            taxValue = it.taxValue
            taxTotalValue = it.taxTotalValue
            taxType = it.taxType
            discountName = it.discountName
            discountValue = it.discountValue
            discountTotalValue = it.discountTotalValue
            discountType = it.discountType
            shippingValue = it.shippingValue
            subtotal = it.subtotal
            total = it.total
            partlyTotal = it.partlyTotal
            itemsInfo = it.itemsInfo
            termsInfo = it.termsInfo
            paymentInfo = it.paymentInfo
            taxInfo = it.taxInfo
            attachInfo = it.attachInfo
            clientName = it.clientName
            clientPhone = it.clientPhone
            clientEmail = it.clientEmail
            clientAddressLine1 = it.clientAddressLine1
            clientAddressLine2 = it.clientAddressLine2
            clientShippingLine1 = it.clientShippingLine1
            clientShippingLine2 = it.clientShippingLine2
            clientDetail = it.clientDetail
            businessName = it.businessName
            businessPhone = it.businessPhone
            businessEmail = it.businessEmail
            businessAddressLine1 = it.businessAddressLine1
            businessAddressLine2 = it.businessAddressLine2
            businessWebsite = it.businessWebsite
            businessPostalCode = it.businessPostalCode
            businessLogo = it.businessLogo
            businessTagLine = it.businessTagLine
            businessThemeColor = it.businessThemeColor
            businessBackAlign = it.businessBackAlign
            businessBackRes = it.businessBackRes
            businessSignSize = it.businessSignSize
            businessTableName = it.businessTableName
            businessDueDays = it.businessDueDays
            businessTemplateId = it.businessTemplateId
            businessDateFormat = it.businessDateFormat
            businessNumFormat = it.businessNumFormat
            businessFractionDigits = it.businessFractionDigits
            businessCountry = it.businessCountry
            businessCurrencyCode = it.businessCurrencyCode
            businessCurrencySymbol = it.businessCurrencySymbol
            businessCurrencySymbolFull = it.businessCurrencySymbolFull
            language = it.language
            // status comes from the source here, unlike copy(Estimate) and dulipcate, which set it
            // to 0.
            status = it.status
        }
    }

    /**
     * Fills this invoice from an Estimate with the same fields that dulipcate takes. createTime
     * and partlyTotal are not read from the estimate, status is set to 0 rather than copied, and a
     * null estimate leaves everything unchanged.
     */
    fun copy(estimate:Estimate?) {
        estimate?.let {
            businessId = it.businessId
            name = it.name
            namePrefix = it.namePrefix
            nameSuffix = it.nameSuffix
            createDate = it.createDate
            dueDate = it.dueDate
            po = it.po
            signature = it.signature
            taxName = it.taxName
            taxValue = it.taxValue
            taxTotalValue = it.taxTotalValue
            taxType = it.taxType
            discountName = it.discountName
            discountValue = it.discountValue
            discountTotalValue = it.discountTotalValue
            discountType = it.discountType
            shippingValue = it.shippingValue
            subtotal = it.subtotal
            total = it.total
            itemsInfo = it.itemsInfo
            termsInfo = it.termsInfo
            paymentInfo = it.paymentInfo
            taxInfo = it.taxInfo
            attachInfo = it.attachInfo
            clientName = it.clientName
            clientPhone = it.clientPhone
            clientEmail = it.clientEmail
            clientAddressLine1 = it.clientAddressLine1
            clientAddressLine2 = it.clientAddressLine2
            clientShippingLine1 = it.clientShippingLine1
            clientShippingLine2 = it.clientShippingLine2
            clientDetail = it.clientDetail
            businessName = it.businessName
            businessPhone = it.businessPhone
            businessEmail = it.businessEmail
            businessAddressLine1 = it.businessAddressLine1
            businessAddressLine2 = it.businessAddressLine2
            businessWebsite = it.businessWebsite
            businessPostalCode = it.businessPostalCode
            businessLogo = it.businessLogo
            businessTagLine = it.businessTagLine
            businessThemeColor = it.businessThemeColor
            businessBackAlign = it.businessBackAlign
            businessBackRes = it.businessBackRes
            businessSignSize = it.businessSignSize
            businessTableName = it.businessTableName
            businessDueDays = it.businessDueDays
            businessTemplateId = it.businessTemplateId
            businessDateFormat = it.businessDateFormat
            businessNumFormat = it.businessNumFormat
            businessFractionDigits = it.businessFractionDigits
            businessCountry = it.businessCountry
            businessCurrencyCode = it.businessCurrencyCode
            businessCurrencySymbol = it.businessCurrencySymbol
            businessCurrencySymbolFull = it.businessCurrencySymbolFull
            language = it.language
            status = 0
        }
    }

    /**
     * Copies another invoice's content into this one. It takes the same fields as copy(Invoice)
     * except createTime and partlyTotal, which keep this object's values, and status, which
     * becomes 0.
     */
    fun dulipcate(invoice: Invoice?) {
        invoice?.let {
            businessId = it.businessId
            name = it.name
            namePrefix = it.namePrefix
            nameSuffix = it.nameSuffix
            createDate = it.createDate
            dueDate = it.dueDate
            po = it.po
            signature = it.signature
            taxName = it.taxName
            taxValue = it.taxValue
            taxTotalValue = it.taxTotalValue
            taxType = it.taxType
            discountName = it.discountName
            discountValue = it.discountValue
            discountTotalValue = it.discountTotalValue
            discountType = it.discountType
            shippingValue = it.shippingValue
            subtotal = it.subtotal
            total = it.total
            itemsInfo = it.itemsInfo
            termsInfo = it.termsInfo
            paymentInfo = it.paymentInfo
            taxInfo = it.taxInfo
            attachInfo = it.attachInfo
            clientName = it.clientName
            clientPhone = it.clientPhone
            clientEmail = it.clientEmail
            clientAddressLine1 = it.clientAddressLine1
            clientAddressLine2 = it.clientAddressLine2
            clientShippingLine1 = it.clientShippingLine1
            clientShippingLine2 = it.clientShippingLine2
            clientDetail = it.clientDetail
            businessName = it.businessName
            businessPhone = it.businessPhone
            businessEmail = it.businessEmail
            businessAddressLine1 = it.businessAddressLine1
            businessAddressLine2 = it.businessAddressLine2
            businessWebsite = it.businessWebsite
            businessPostalCode = it.businessPostalCode
            businessLogo = it.businessLogo
            businessTagLine = it.businessTagLine
            businessTableName = it.businessTableName
            businessDueDays = it.businessDueDays
            businessTemplateId = it.businessTemplateId
            businessDateFormat = it.businessDateFormat
            businessNumFormat = it.businessNumFormat
            businessFractionDigits = it.businessFractionDigits
            businessCountry = it.businessCountry
            businessCurrencyCode = it.businessCurrencyCode
            businessCurrencySymbol = it.businessCurrencySymbol
            businessCurrencySymbolFull = it.businessCurrencySymbolFull
            businessThemeColor = it.businessThemeColor
            businessBackAlign = it.businessBackAlign
            businessBackRes = it.businessBackRes
            businessSignSize = it.businessSignSize
            language = it.language
            status = 0
        }
    }


    /**
     * Reads fields in exactly the order and type that writeToParcel writes them. Parcel holds no
     * names, so one reordering, or a Long read as an Int, shifts every later field. updateTime,
     * the two item flags and the typed lists are not read and keep their initializers.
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
        partlyTotal = parcel.readString()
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
        // Read with readFloat to match writeFloat; the sign size is the only Float in the parcel.
        businessSignSize = parcel.readFloat()

        // status, source and exportTimes come last, in the same order they are written.
        status = parcel.readInt()
        source = parcel.readInt()
        exportTimes = parcel.readInt()
        language = parcel.readString()
    }

    /**
     * Writes the parcelled fields in a fixed order that the Parcel constructor mirrors, so any new
     * field must be added at the same position in both.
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
        parcel.writeString(partlyTotal)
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

        parcel.writeInt(status)
        parcel.writeInt(source)
        parcel.writeInt(exportTimes)
        parcel.writeString(language)
    }

    /**
     * 0 means the parcel carries no file descriptors. That holds here, since only longs, ints, one
     * float and strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
