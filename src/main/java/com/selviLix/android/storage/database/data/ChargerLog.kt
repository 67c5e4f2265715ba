/*
 * Defines a Room row for the chargerLogs table, a key/value pair with a timestamp, that can also
 * travel through a Parcel. Fields are written and read back in the same fixed order, so both
 * methods must change together.
 */
package com.selviLix.android.storage.database.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chargerLogs")
data class ChargerLog(
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0,
    var logKey: String? = null,
    var logValue:String? = null,
    var timeStamp: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(logKey)
        parcel.writeString(logValue)
        parcel.writeString(timeStamp)
    }

    companion object CREATOR : Parcelable.Creator<ChargerLog> {
        /**
         * Reads id, then logKey, logValue and timeStamp, matching the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): ChargerLog {
            return ChargerLog(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<ChargerLog?> {
            return arrayOfNulls(size)
        }
    }
}
