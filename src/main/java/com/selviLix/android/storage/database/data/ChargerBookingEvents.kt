/*
 * Defines a Room row for the chargerBookingEvents table that can also travel through an Android
 * Parcel. writeToParcel writes id and then the four nullable strings, and CREATOR reads them back
 * in the same order, so adding or reordering a field means changing both.
 */
package com.selviLix.android.storage.database.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chargerBookingEvents")
data class ChargerBookingEvents(
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0,
    var bookingId: String? = null,
    var request:String? = null,
    var evenType: String? = null,
    var timeStamp: String? = null
) : Parcelable {
    /**
     * Zero declares no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bookingId)
        parcel.writeString(request)
        parcel.writeString(evenType)
        parcel.writeString(timeStamp)
    }

    companion object CREATOR : Parcelable.Creator<ChargerBookingEvents> {
        /**
         * Reads are positional: readInt fills id, then the strings fill bookingId, request,
         * evenType and timeStamp in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): ChargerBookingEvents {
            return ChargerBookingEvents(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<ChargerBookingEvents?> {
            return arrayOfNulls(size)
        }
    }
}
