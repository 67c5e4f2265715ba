/*
 * Carries the details of one charger booking and turns them into an Android Parcel and back, so a
 * booking can be passed between components. writeToParcel writes the fields in constructor order,
 * and Creator.createFromParcel reads them back in that same order. Any field that is added or
 * moved must change in both places. Only bookingType and userRating may be null after the round
 * trip; every other string is read with !! and throws if it comes back null.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

data class ChargerBooking(
    val bookingId: String,
    val bookingTime: String,
    val bookingStatus: String,
    val bookingType: String?,
    val bookingStart: String,
    val bookingEnd: String,
    val energyConsumed: Float = 0.0f,
    val bookingDuration: Double,
    val amount: Float,
    val paymentStatus: String,
    val transactionId: String,
    val registrantCost: String,
    val settlementStatus: String,
    val customerName: String,
    val customerContact: String,
    var userFeedback: Boolean,
    var userRating: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookingId)
        parcel.writeString(bookingTime)
        parcel.writeString(bookingStatus)
        parcel.writeString(bookingType)
        parcel.writeString(bookingStart)
        parcel.writeString(bookingEnd)
        parcel.writeFloat(energyConsumed)
        parcel.writeDouble(bookingDuration)
        parcel.writeFloat(amount)
        parcel.writeString(paymentStatus)
        parcel.writeString(transactionId)
        parcel.writeString(registrantCost)
        parcel.writeString(settlementStatus)
        parcel.writeString(customerName)
        parcel.writeString(customerContact)
        // The Boolean is stored as an int, 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (userFeedback) 1 else 0)
        // A presence flag precedes the userRating, which may be null
        val rating = userRating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChargerBooking> {
        override fun createFromParcel(parcel: Parcel): ChargerBooking {
            // The arguments are positional, so each read must match the write at the same
            // position; one swapped or missing read shifts every later field.
            return ChargerBooking(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Used by the Parcel mechanism to allocate a typed array of the given size, with every
         * slot null.
         */
        override fun newArray(size: Int): Array<ChargerBooking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargerBooking> = Creator()
    }
}
