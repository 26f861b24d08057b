/*
 * Holds a named tax with its percent and amount for a business, plus timestamps and a status, and
 * makes it parcelable between Android components. The Parcel constructor and writeToParcel share
 * one field order, and copy overwrites this object's fields from another Tax.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Tax() : Parcelable {

    var createTime: Long = 0
    var businessId: Long = 0
    var updateTime: Long = 0
    var name: String? = null
    /**
     * percent and amount are nullable Strings, so any calculation must parse them and handle null.
     */
    var percent: String? = null
    var amount: String? = null
    var status: Int = 0

    /**
     * The read order is three Longs, three Strings, then the status Int, and it must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        updateTime = parcel.readLong()
        name = parcel.readString()
        percent = parcel.readString()
        amount = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * A null destObj is ignored; otherwise all seven fields are overwritten from it.
     */
    fun copy(destObj: Tax?) {
        if (null != destObj) {
            createTime = destObj.createTime
            businessId = destObj.businessId
            updateTime = destObj.updateTime
            name = destObj.name
            percent = destObj.percent
            amount = destObj.amount
            status = destObj.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeLong(updateTime)
        parcel.writeString(name)
        parcel.writeString(percent)
        parcel.writeString(amount)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tax> = object : Parcelable.Creator<Tax> {
            override fun createFromParcel(parcel: Parcel): Tax {
                return Tax(parcel)
            }

            override fun newArray(size: Int): Array<Tax?> {
                return arrayOfNulls(size)
            }
        }
    }
}
