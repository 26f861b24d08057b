/*
 * Holds a business's terms text with timestamps and a status, and makes it parcelable between
 * Android components. Like Signature, its parcel layout begins with businessId, and copy
 * overwrites this object's fields from another Terms.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Terms() : Parcelable {

    var businessId: Long = 0
    var createTime: Long = 0
    var updateTime: Long = 0
    var content: String? = null
    var status: Int = 0

    /**
     * The read order is businessId, createTime, updateTime, content, then status; a wrong order in
     * either direction swaps the owner and timestamp values without any error.
     */
    constructor(parcel: Parcel) : this() {
        businessId = parcel.readLong()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        content = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * A null destObj is ignored; otherwise all five fields are overwritten from it.
     */
    fun copy(destObj: Terms?) {
        if (null != destObj) {
            createTime = destObj.createTime
            businessId = destObj.businessId
            updateTime = destObj.updateTime
            content = destObj.content
            status = destObj.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // same order as the Parcel constructor reads
        parcel.writeLong(businessId)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeString(content)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Terms> = object : Parcelable.Creator<Terms> {
            override fun createFromParcel(parcel: Parcel): Terms {
                return Terms(parcel)
            }

            override fun newArray(size: Int): Array<Terms?> {
                return arrayOfNulls(size)
            }
        }
    }
}
