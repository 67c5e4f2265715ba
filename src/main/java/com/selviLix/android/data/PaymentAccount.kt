/*
 * Payment account model that can be passed between Android components as a Parcelable.
 * writeToParcel writes the seven strings in declaration order, then an int presence flag followed
 * by the body for each of the three nested objects. The CREATOR's createFromParcel reads that
 * stream back positionally, so both methods must keep one field order or every later value is read
 * from the wrong position.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

data class PaymentAccount (
    var name: String,
    var updatedAt: String,
    var id: String,
    var status: String,
    var createdAt: String,
    var address: String?,
    var type: String,
    var contactInfo: ContactInfo?,
    var bankInfo: BankInfo?,
    var additionalInfo: AdditionalInfo?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentAccount> {
        override fun createFromParcel(parcel: Parcel): PaymentAccount {
            // Arguments are read in constructor order; the !! on every string except address
            // throws if a null was written at that position.
            return PaymentAccount(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BankInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) AdditionalInfo(parcel.readString(), parcel.readString(), parcel.readString()) else null
            )
        }

        override fun newArray(size: Int): Array<PaymentAccount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero signals that the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(updatedAt)
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(createdAt)
        parcel.writeString(address)
        parcel.writeString(type)
        // Each nested object is preceded by a presence flag (0 = null, 1 = present)
        val contact = contactInfo
        // Copying the var property to a local lets Kotlin smart-cast it to non-null, since the
        // property could change between the check and the use.
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact.writeToParcel(parcel, flags)
        }
        val bank = bankInfo
        if (bank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bank.writeToParcel(parcel, flags)
        }
        val additional = additionalInfo
        if (additional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additional.writeToParcel(parcel, flags)
        }
    }
}
