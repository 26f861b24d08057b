/*
 * Holds an attachment record (times, owning business id, uri, name and status) and makes it
 * Parcelable so it can pass between Android components. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a new field must take the same position in both.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Attachment() : Parcelable {
    var createTime: Long = 0
    var businessId: Long = 0
    var updateTime: Long = 0
    var uri: String? = null
    var name: String? = null
    var status = 0

    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        updateTime = parcel.readLong()
        uri = parcel.readString()
        name = parcel.readString()
        status = parcel.readInt()
    }

    /**
     * Overwrites every field from the given attachment, timestamps and businessId included; a null
     * argument leaves this object unchanged.
     */
    fun copy(attachment: Attachment?) {
        if (attachment != null) {
            createTime = attachment.createTime
            businessId = attachment.businessId
            updateTime = attachment.updateTime
            uri = attachment.uri
            name = attachment.name
            status = attachment.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeLong(updateTime)
        parcel.writeString(uri)
        parcel.writeString(name)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                return Attachment(parcel)
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for typed arrays.
            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
