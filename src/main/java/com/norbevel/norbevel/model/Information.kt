/*
 * Carries five strings and moves them through an Android Parcel by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that same order, so both sequences must
 * change together whenever a field is added, removed or reordered.
 */
package com.norbevel.norbevel.model

import android.os.Parcel
import android.os.Parcelable

data class Information(
    val close_text: String,
    val heading: String,
    val read_more_text: String,
    val sub_description: String,
    val tab_image: String
):Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Information> {
            override fun createFromParcel(parcel: Parcel): Information {
                // Each read is forced non-null, so a parcel holding a null string in any slot
                // throws instead of producing an object.
                return Information(
                    parcel.readString()!!, // close_text
                    parcel.readString()!!, // heading
                    parcel.readString()!!, // read_more_text
                    parcel.readString()!!, // sub_description
                    parcel.readString()!!  // tab_image
                )
            }

            override fun newArray(size: Int): Array<Information?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(close_text)
        parcel.writeString(heading)
        parcel.writeString(read_more_text)
        parcel.writeString(sub_description)
        parcel.writeString(tab_image)
    }

    override fun describeContents(): Int {
        return 0
    }
}
