/*
 * Holds a line entry's name, unit, description and money fields, tied to a business through
 * businessId, and makes it a Parcelable so it can be passed between Android components. Field
 * values move three ways: the Parcel constructor reads them, writeToParcel writes them in the same
 * order, and copy overwrites this object's fields from another Items. Any field added must be
 * added to all three, at matching positions.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Items() : Parcelable {
    var createTime: Long = 0
    var businessId: Long = 0
    var updateTime: Long = 0
    var name: String? = null
    var unit: String? = null
    var des: String? = null
    /**
     * rate through discountValue are stored as nullable Strings, not numbers, so any arithmetic
     * must parse the text and handle null.
     */
    var rate: String? = null
    var quantity: String? = null
    var amount: String? = null
    var taxTotal: String? = null
    var taxValue: String? = null
    var taxType: Int = 0
    var discountTotal: String? = null
    var discountValue: String? = null
    var discountType: Int = 0
    var status: Int = 0

    /**
     * Reads in exactly the order writeToParcel writes: three Longs, eight Strings, an Int, two
     * Strings, then two Ints. A mismatch shifts every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        updateTime = parcel.readLong()
        name = parcel.readString()
        unit = parcel.readString()
        des = parcel.readString()
        rate = parcel.readString()
        quantity = parcel.readString()
        amount = parcel.readString()
        taxTotal = parcel.readString()
        taxValue = parcel.readString()
        taxType = parcel.readInt()
        discountTotal = parcel.readString()
        discountValue = parcel.readString()
        discountType = parcel.readInt()
        status = parcel.readInt()
    }

    /**
     * destObj is read and this object is written, and all sixteen fields are overwritten. A null
     * argument leaves this object unchanged. String fields end up shared by reference.
     */
    fun copy(destObj: Items?) {
        if (null != destObj) {
            createTime = destObj.createTime
            businessId = destObj.businessId
            updateTime = destObj.updateTime
            name = destObj.name
            unit = destObj.unit
            des = destObj.des
            rate = destObj.rate
            quantity = destObj.quantity
            amount = destObj.amount
            taxTotal = destObj.taxTotal
            taxValue = destObj.taxValue
            taxType = destObj.taxType
            discountTotal = destObj.discountTotal
            discountValue = destObj.discountValue
            discountType = destObj.discountType
            status = destObj.status
        }
    }

    /**
     * writeString accepts null and readString returns it, so null fields survive the round trip.
     * flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeLong(updateTime)
        parcel.writeString(name)
        parcel.writeString(unit)
        parcel.writeString(des)
        parcel.writeString(rate)
        parcel.writeString(quantity)
        parcel.writeString(amount)
        parcel.writeString(taxTotal)
        parcel.writeString(taxValue)
        parcel.writeInt(taxType)
        parcel.writeString(discountTotal)
        parcel.writeString(discountValue)
        parcel.writeInt(discountType)
        parcel.writeInt(status)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = object : Parcelable.Creator<Items> {
            override fun createFromParcel(parcel: Parcel): Items {
                return Items(parcel)
            }

            // The array comes back filled with nulls, for the framework to fill.
            override fun newArray(size: Int): Array<Items?> {
                return arrayOfNulls(size)
            }
        }
    }
}
