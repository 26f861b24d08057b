/*
 * Holds a signature as a nullable uri string, with its owning businessId, timestamps and status,
 * and makes it parcelable between Android components. Unlike Items, Payment and Tax, its parcel
 * layout starts with businessId rather than createTime, so the Parcel constructor and
 * writeToParcel follow this class's own order.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Signature() : Parcelable {
    var businessId: Long = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    var uri: String? = null
    var status: Int = 0

    /**
     * The layout is businessId, createTime, updateTime, uri, then status; swapping the first two
     * Longs would still read without error but would mix up owner and timestamp.
     */
    constructor(parcel: Parcel) : this() {
        businessId = parcel.readLong()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        uri = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * A null destObj leaves this object unchanged. The assignment order here need not follow the
     * parcel order, because each field is set independently.
     */
    fun copy(destObj: Signature?) {
        if (null != destObj) {
            createTime = destObj.createTime
            businessId = destObj.businessId
            updateTime = destObj.updateTime
            uri = destObj.uri
            status = destObj.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // same order as the Parcel constructor reads
        parcel.writeLong(businessId)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeString(uri)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Signature> = object : Parcelable.Creator<Signature> {
            override fun createFromParcel(parcel: Parcel): Signature {
                return Signature(parcel)
            }

            override fun newArray(size: Int): Array<Signature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
