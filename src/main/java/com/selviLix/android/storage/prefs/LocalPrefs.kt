/*
 * Keeps small values in private shared preferences: one key string in one file, and booking data
 * stored as Gson JSON in a second file. Saves use apply, which writes in the background. Readers
 * return null when nothing is stored or the JSON fails to parse, so callers must treat null as no
 * offline data.
 */
package com.selviLix.android.storage.prefs

import android.content.Context
import com.selviLix.android.data.Booking
import com.selviLix.android.data.BookingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocalPrefs {

    companion object{

        fun savePlacesKey(context: Context, key: String){
            context.getSharedPreferences("googleKeySharedPrefs",Context.MODE_PRIVATE)
                .edit()
                .putString("googlePlacesKey", key)
                .apply()
        }

        /**
         * Returns null until savePlacesKey has run.
         */
        fun getPlacesKey(context: Context) : String? =
                context.getSharedPreferences("googleKeySharedPrefs",Context.MODE_PRIVATE)
                    .getString("googlePlacesKey", null)

        /**
         * The whole list is replaced on each save. An empty list is stored as "[]" and reads back
         * as an empty list, not null.
         */
        fun saveActiveBookingList(context: Context, bookings: List<Booking>){
            context.getSharedPreferences("bookingSharedPrefs",Context.MODE_PRIVATE)
                .edit()
                .putString("activeBookingList", Gson().toJson(bookings))
                .apply()
        }

        /**
         * Putting null removes the key, so getActiveBookingsOffline then returns null.
         */
        fun clearActiveBookingList(context: Context){
            context.getSharedPreferences("bookingSharedPrefs",Context.MODE_PRIVATE)
                .edit()
                .putString("activeBookingList", null)
                .apply()
        }

        /**
         * The TypeToken carries the generic List<Booking> type that erasure would otherwise lose.
         * Malformed JSON is caught and returned as null, and a missing key reaches the elvis
         * branch.
         */
        fun getActiveBookingsOffline(context: Context) : List<Booking>? {
            context.getSharedPreferences("bookingSharedPrefs",Context.MODE_PRIVATE).getString("activeBookingList",null)
                ?.let {
                    return try {Gson().fromJson(
                        it,
                        object : TypeToken<List<Booking>>() {}.type
                    )}catch (e:Exception){
                        null
                    }
                }
                ?: return null
        }

        /**
         * Internal, so only this module can write the map. The whole map overwrites the previous
         * one.
         */
        internal fun saveActiveBookingDataMap(context: Context, bookings: HashMap<String,BookingData>){
            context.getSharedPreferences("bookingSharedPrefs",Context.MODE_PRIVATE)
                .edit()
                .putString("activeBookingDataMap", Gson().toJson(bookings))
                .apply()
        }

        /**
         * Follows the same path as getActiveBookingsOffline: a missing key or a failed parse both
         * give null.
         */
        internal fun getActiveBookingDataMap(context: Context) : HashMap<String,BookingData>? {
            context.getSharedPreferences("bookingSharedPrefs",Context.MODE_PRIVATE).getString("activeBookingDataMap",null)
                ?.let {
                    return try{
                        Gson().fromJson(
                            it,
                            object : TypeToken<HashMap<String, BookingData>>() {}.type
                        )
                    }catch (e:Exception){
                        null
                    }

                }
                ?: return null
        }

    }

}
