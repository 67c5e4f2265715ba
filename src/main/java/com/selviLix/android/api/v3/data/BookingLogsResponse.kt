/*
 * Models the booking-log response that Gson fills from JSON: a numeric status, a message and a
 * list of entries. Each entry wraps one source record, the electrical readings of a booking at a
 * timestamp, with its index, type, id and score. Entries and records are Parcelable through
 * @Parcelize; the outer response is not.
 */
package com.selviLix.android.api.v3.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

data class BookingLogsResponse(
        @SerializedName("status")
        val status:Int,
        @SerializedName("message")
        val message:String,
        @SerializedName("data")
        val data:ArrayList<Data> = ArrayList()
){
    @Parcelize
    data class Data(
            @SerializedName("_index")
            val Index:String,
            @SerializedName("_type")
            val Type:String,
            @SerializedName("_id")
            val Id:String,
            @SerializedName("_score")
            val Score:Double,
            @SerializedName("_source")
            val Source:SourceValue
            ): Parcelable{


        @Parcelize
        data class SourceValue(
                @SerializedName("type")
                val type:String,
                @SerializedName("UID")
                val UID:String,
                @SerializedName("bookingId")
                val bookingId:String,
                @SerializedName("timestamp")
                val timestamp:String,
                @SerializedName("sampleFrequency")
                val sampleFrequency:Float,
                @SerializedName("current")
                val current:Float,
                @SerializedName("voltage")
                val voltage:Float,
                @SerializedName("activePower")
                val activePower:Float,
                @SerializedName("energy")
                val energy:Float
        ): Parcelable
    }

}
