/*
 * Carries an error message and numeric status, made Parcelable by hand so it can travel in a
 * Bundle or Intent; writeToParcel and CREATOR must keep the same field order, string then int.
 */
package com.selviLix.android.api.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Failure(
    var message: String = "",
    var status: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
            override fun createFromParcel(source: Parcel): Failure = Failure(source.readString()!!,source.readInt())
            override fun newArray(size: Int): Array<Failure?> = arrayOfNulls(size)
        }
    }
}
