/*
 * Holds a business profile together with its invoice and estimate numbering, template, formatting,
 * currency and custom-style settings, and serializes it as a Parcelable. The Parcel constructor
 * and writeToParcel must list the fields in the same order. invoiceName, estimateName and
 * currencySymbolFull are declared below the constructor but still take their slots in both. The
 * copy overloads fill only the contact fields from another Business, an Invoice or an Estimate,
 * while copyAll also carries the settings across. None of these copy methods touches createTime,
 * updateTime, priority or postalCode.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Business() : Parcelable {
    var createTime: Long = 0
    var updateTime: Long = 0
    var priority: Long = 0
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var website: String? = null
    var postalCode: String? = null
    var logo: String? = null
    var tagLine: String? = null
    /**
     * Defaults for a new Business only; the Parcel constructor overwrites them with whatever was
     * written, including null.
     */
    var InvoicePrefix: String? = "INV"
    var InvoiceSuffix: String? = "00000"
    var estimatePrefix: String? = "EST"
    var estimateSuffix: String? = "00000"
    var dueDays = 7
    var templateId = 10013
    /**
     * dateFormat, numFormat and fractionDigits start at -1; here they are only copied by copyAll
     * and parceled, and nothing in this class interprets the value.
     */
    var dateFormat = -1
    var numFormat = -1
    var fractionDigits = -1
    var country: String? = null
    var currencyCode: String? = null
    var currencySymbol: String? = null

    var themeColor: String? = null
    /**
     * Custom-style fields; resetCustomStyleConfig puts these four back to the values declared
     * here.
     */
    var backAlign = 0
    var backRes: String? = null
    var signSize = 0f
    var vip = false

    /**
     * Reads three longs, fifteen strings, five ints, five strings, then an int, a string, a float
     * and a boolean, matching writeToParcel; Parcel.readBoolean and writeBoolean are available
     * from API level 29.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        priority = parcel.readLong()
        name = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        addressLine1 = parcel.readString()
        addressLine2 = parcel.readString()
        website = parcel.readString()
        postalCode = parcel.readString()
        logo = parcel.readString()
        tagLine = parcel.readString()
        InvoicePrefix = parcel.readString()
        InvoiceSuffix = parcel.readString()
        estimatePrefix = parcel.readString()
        estimateSuffix = parcel.readString()
        invoiceName = parcel.readString()
        estimateName = parcel.readString()
        dueDays = parcel.readInt()
        templateId = parcel.readInt()
        dateFormat = parcel.readInt()
        numFormat = parcel.readInt()
        fractionDigits = parcel.readInt()
        country = parcel.readString()
        currencyCode = parcel.readString()
        currencySymbol = parcel.readString()
        currencySymbolFull = parcel.readString()
        themeColor = parcel.readString()
        backAlign = parcel.readInt()
        backRes = parcel.readString()
        signSize = parcel.readFloat()
        vip = parcel.readBoolean()
    }

    /**
     * Declared after the constructor, but Kotlin runs every property initializer during the this()
     * delegation before the secondary constructor body, so the values read from the Parcel are not
     * reset to null.
     */
    var invoiceName: String? = null
    var estimateName: String? = null
    var currencySymbolFull: String? = null

    /**
     * Copies only the contact fields; tagLine, numbering, currency, style settings and timestamps
     * stay as they were, and null does nothing.
     */
    fun copy(business: Business?) {
        if (business != null) {
            name = business.name
            phone = business.phone
            email = business.email
            addressLine1 = business.addressLine1
            addressLine2 = business.addressLine2
            website = business.website
            logo = business.logo
        }
    }

    /**
     * Copies contact fields and every setting, but not createTime, updateTime, priority or
     * postalCode, which keep the values the target already had.
     */
    fun copyAll(business: Business?) {
        if (business != null) {
            name = business.name
            phone = business.phone
            email = business.email
            addressLine1 = business.addressLine1
            addressLine2 = business.addressLine2
            website = business.website
            logo = business.logo
            tagLine = business.tagLine
            InvoicePrefix = business.InvoicePrefix
            InvoiceSuffix = business.InvoiceSuffix
            estimatePrefix = business.estimatePrefix
            estimateSuffix = business.estimateSuffix
            invoiceName = business.invoiceName
            estimateName = business.estimateName
            dueDays = business.dueDays
            templateId = business.templateId
            dateFormat = business.dateFormat
            numFormat = business.numFormat
            fractionDigits = business.fractionDigits
            country = business.country
            currencyCode = business.currencyCode
            currencySymbol = business.currencySymbol
            currencySymbolFull = business.currencySymbolFull
            themeColor = business.themeColor
            backAlign = business.backAlign
            backRes = business.backRes
            signSize = business.signSize
            vip = business.vip
        }
    }

    /**
     * Clears the custom style: themeColor and backRes become null, backAlign 0 and signSize 0f,
     * the same values a new Business starts with.
     */
    fun resetCustomStyleConfig() {
        themeColor = null
        backAlign = 0
        backRes = null
        signSize = 0f
    }

    /**
     * Lists only the contact fields, with line breaks after name, website and logo; numbering,
     * currency and style settings are left out.
     */
    override fun toString(): String {
        return StringBuilder().append("name: ").append(name).append("\n")
                .append(" phone: ").append(phone).append(" email: ")
                .append(email).append(" addressLine1: ")
                .append(addressLine1).append(" addressLine2: ")
                .append(addressLine2).append(" website: ")
                .append(website).append("\n")
                .append(" logo: ").append(logo).append("\n ").toString()
    }

    /**
     * Field order here is the wire format; it must match the Parcel constructor one for one, or
     * every later field is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeLong(priority)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(website)
        parcel.writeString(postalCode)
        parcel.writeString(logo)
        parcel.writeString(tagLine)
        parcel.writeString(InvoicePrefix)
        parcel.writeString(InvoiceSuffix)
        parcel.writeString(estimatePrefix)
        parcel.writeString(estimateSuffix)
        parcel.writeString(invoiceName)
        parcel.writeString(estimateName)
        parcel.writeInt(dueDays)
        parcel.writeInt(templateId)
        parcel.writeInt(dateFormat)
        parcel.writeInt(numFormat)
        parcel.writeInt(fractionDigits)
        parcel.writeString(country)
        parcel.writeString(currencyCode)
        parcel.writeString(currencySymbol)
        parcel.writeString(currencySymbolFull)
        parcel.writeString(themeColor)
        parcel.writeInt(backAlign)
        parcel.writeString(backRes)
        parcel.writeFloat(signSize)
        parcel.writeBoolean(vip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Business> = object : Parcelable.Creator<Business> {
            override fun createFromParcel(parcel: Parcel): Business {
                return Business(parcel)
            }

            override fun newArray(size: Int): Array<Business?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fills the contact fields from the business details stored on an invoice; settings, tagLine
     * and timestamps are untouched, and null does nothing.
     */
    fun copy(invoice: Invoice?) {
        if (invoice != null) {
            name = invoice.businessName
            phone = invoice.businessPhone
            email = invoice.businessEmail
            addressLine1 = invoice.businessAddressLine1
            addressLine2 = invoice.businessAddressLine2
            website = invoice.businessWebsite
            logo = invoice.businessLogo
        }
    }

    /**
     * Same mapping as the Invoice overload, taking the business details stored on an estimate.
     */
    fun copy(estimate: Estimate?) {
        if (estimate != null) {
            name = estimate.businessName
            phone = estimate.businessPhone
            email = estimate.businessEmail
            addressLine1 = estimate.businessAddressLine1
            addressLine2 = estimate.businessAddressLine2
            website = estimate.businessWebsite
            logo = estimate.businessLogo
        }
    }
}
