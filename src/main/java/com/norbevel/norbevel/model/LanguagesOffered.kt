/*
 * Wraps one language string so it can be passed in an Android Parcel; writeToParcel and
 * createFromParcel must write and read the same single string in the same order.
 */
package com.norbevel.norbevel.model

import android.os.Parcel
import android.os.Parcelable

data class LanguagesOffered(val language : String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguagesOffered> {
        override fun createFromParcel(parcel: Parcel): LanguagesOffered {
            // readString can return null, and the !! then throws instead of building an object
            // with a missing language.
            return LanguagesOffered(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LanguagesOffered?> {
            return arrayOfNulls(size)
        }

    }
}
