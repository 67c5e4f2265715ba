/*
 * Carries a company's name, id and code. Gson reads it from JSON, and it is Parcelable so Android
 * components can pass it between them.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Company(
        @SerializedName("name")
        val name: String,

        @SerializedName("id")
        val id: String,

        @SerializedName("code")
        val code: String
) : Parcelable {
    /**
     * A Parcel stores values by position only, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Company> {
        /**
         * Each read string is asserted non-null, so a null entry in the parcel throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Company {
            //name, id, code
            return Company(parcel.readString()!!,parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = Creator()
    }
}
