/*
 * Wraps a list of TabDescription items and parcels it as a length prefix followed by each
 * element's data. writeToParcel writes the size first and then each element in list order. CREATOR
 * reads that size back and rebuilds the same number of elements in that order.
 */
package com.norbevel.norbevel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InformationObj(val tabDescriptions: List<TabDescription>) :
    Parcelable

{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InformationObj> {
            override fun createFromParcel(parcel: Parcel): InformationObj {
                val tabDescriptions = ArrayList<TabDescription>()
                // The count is read once, before the loop starts, and an empty list round-trips as
                // a single zero.
                for (i in 0 until parcel.readInt()) {
                    tabDescriptions.add(parcelableCreator<TabDescription>().createFromParcel(parcel))
                }
                return InformationObj(tabDescriptions)
            }

            override fun newArray(size: Int): Array<InformationObj?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tabDescriptions.size)
        for (description in tabDescriptions) {
            description.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
