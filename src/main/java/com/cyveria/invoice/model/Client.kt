/*
 * Holds a client record (owning business id, contact details, billing and shipping address lines,
 * free-text detail and status) and makes it Parcelable. The Parcel constructor reads three longs,
 * eight strings and one int in the order writeToParcel writes them, so the two must change
 * together. copy overwrites every field from another Client, timestamps and businessId included,
 * and ignores null.
 */
package com.cyveria.invoice.model

import android.os.Parcel
import android.os.Parcelable

class Client() : Parcelable {
    var createTime: Long = 0
    var businessId: Long = 0
    var updateTime: Long = 0
    var name: String? = null
    var phone: String? = null
    var email: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var shippingLine1: String? = null
    var shippingLine2: String? = null
    var detail: String? = null
    var status = 0

    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        businessId = parcel.readLong()
        updateTime = parcel.readLong()
        name = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        addressLine1 = parcel.readString()
        addressLine2 = parcel.readString()
        shippingLine1 = parcel.readString()
        shippingLine2 = parcel.readString()
        detail = parcel.readString()
        status = parcel.readInt()
    }

    fun copy(client: Client?) {
        if (client != null) {
            createTime = client.createTime
            businessId = client.businessId
            updateTime = client.updateTime
            name = client.name
            phone = client.phone
            email = client.email
            addressLine1 = client.addressLine1
            addressLine2 = client.addressLine2
            shippingLine1 = client.shippingLine1
            shippingLine2 = client.shippingLine2
            detail = client.detail
            status = client.status
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(businessId)
        parcel.writeLong(updateTime)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(shippingLine1)
        parcel.writeString(shippingLine2)
        parcel.writeString(detail)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Client> = object : Parcelable.Creator<Client> {
            override fun createFromParcel(parcel: Parcel): Client {
                return Client(parcel)
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<Client?> {
                return arrayOfNulls(size)
            }
        }
    }
}
