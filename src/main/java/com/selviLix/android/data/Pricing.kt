/*
 * Carries price amounts and accepted payment modes, read from JSON by Gson, and lets them pass
 * through Android Parcels. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pricing(
        @SerializedName("minimumPayableAmount")
        var minimumPayableAmount: Float,
        @SerializedName("baseAmount")
        var baseAmount: Float,
        @SerializedName("chargePerHour")
        var chargePerHour: Float,
        @SerializedName("acceptedPaymentModes")
        var modes: List<String>,
        @SerializedName("costPerkWh")
    val costPerkWh : Float
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: three floats, the mode list, then
     * costPerkWh. Any mismatch would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.createStringArrayList()!!,
        parcel.readFloat()
        ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minimumPayableAmount)
        parcel.writeFloat(baseAmount)
        parcel.writeFloat(chargePerHour)
        parcel.writeStringList(modes)
        parcel.writeFloat(costPerkWh)
    }

    /**
     * Android finds this static CREATOR to rebuild Pricing from a Parcel, and newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Pricing> {
        override fun createFromParcel(parcel: Parcel): Pricing {
            return Pricing(parcel)
        }

        override fun newArray(size: Int): Array<Pricing?> {
            return arrayOfNulls(size)
        }
    }
}
