/*
 * Holds a payment entry for a business: a type code, a name, detail text, timestamps and a status,
 * all parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must keep the same field order, and copy overwrites this object's fields from
 * another Payment.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Payment() : Parcelable {

    var createTime: Long = 0
    var businessId: Long = 0
    var updateTime: Long = 0
    var type: Int = 0
    var name: String? = null
    var detail: String? = null
    var status: Int = 0

    /**
     * The read order is three Longs, the type Int, two Strings, then the status Int, and it must
     * match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        updateTime = parcel.readLong()
        type = parcel.readInt()
        name = parcel.readString()
        detail = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * A null destObj is ignored; otherwise all seven fields are overwritten from it.
     */
    fun copy(destObj: Payment?) {
        if (null != destObj) {
            createTime = destObj.createTime
            businessId = destObj.businessId
            updateTime = destObj.updateTime
            type = destObj.type
            name = destObj.name
            detail = destObj.detail
            status = destObj.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeLong(updateTime)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(detail)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                return Payment(parcel)
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
