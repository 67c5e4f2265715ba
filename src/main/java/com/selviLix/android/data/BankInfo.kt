/*
 * Passes bank account details between Android components: writeToParcel flattens the four fields
 * into a Parcel, and CREATOR rebuilds a BankInfo from them.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable

data class BankInfo(
    var accountNumber: String,
    var bankName: String,
    var accountNickName: String?,
    var ifsc: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, and only the nickname may be
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.accountNumber)
        dest.writeString(this.bankName)
        dest.writeString(this.accountNickName)
        dest.writeString(this.ifsc)
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, as Android requires of a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BankInfo> = Creator()
    }

    class Creator : Parcelable.Creator<BankInfo> {
        override fun createFromParcel(source: Parcel): BankInfo {
            return BankInfo(source.readString()!!, source.readString()!!, source.readString(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<BankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
