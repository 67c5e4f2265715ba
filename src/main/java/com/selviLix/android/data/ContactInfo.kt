/*
 * Holds a beneficiary's name, phone, email and postal address as eight mutable strings. It is
 * Parcelable so it can be passed between Android components.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

data class ContactInfo(
        var beneficiaryName: String,
        var beneficiaryPhone: String,
        var beneficiaryEmail: String,
        var address1: String,
        var address2: String,
        var city: String,
        var state: String,
        var pinCode: String
) : Parcelable {
    /**
     * Writes the eight fields in declaration order, and createFromParcel reads them back in the
     * same order. Reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beneficiaryName)
        parcel.writeString(beneficiaryPhone)
        parcel.writeString(beneficiaryEmail)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(pinCode)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            // Every readString is asserted non-null, so a parcel missing any of the eight values
            // throws instead of building a partial ContactInfo.
            return ContactInfo(parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = Creator()
    }
}
