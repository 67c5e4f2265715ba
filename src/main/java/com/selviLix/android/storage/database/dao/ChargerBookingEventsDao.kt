/*
 * Room DAO for the chargerBookingEvents table, where each row pairs a bookingId and an evenType
 * with a request and a timeStamp. insertOrUpdateEvent reads by booking and type through
 * getBookingEventByType, then inserts or updates, all in one transaction. Reads are plain blocking
 * calls, while writes and deletes suspend. Rows leave by id, by booking, or once their timeStamp
 * is old enough.
 */
package com.selviLix.android.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selviLix.android.storage.database.data.ChargerBookingEvents

/** Booking events (start, stop, end, cancel) kept until the server has them (ChargerBookingEventsDao_Impl). */
@Dao
interface ChargerBookingEventsDao {
    /**
     * REPLACE makes a clash on a unique key overwrite the stored row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: ChargerBookingEvents)

    @Query("DELETE FROM chargerBookingEvents WHERE bookingId = :bookingId")
    suspend fun deleteChargerBookingEventByBookingId(bookingId: String)

    /** A booking keeps one event of each type: a later one replaces its request and time. */
    @Transaction
    suspend fun insertOrUpdateEvent(event: ChargerBookingEvents) {
        // An empty list means this booking has no event of this type yet, so a new row is written;
        // otherwise the existing row or rows are changed in place.
        if (getBookingEventByType(event.evenType, event.bookingId).isEmpty()) {
            insert(event)
        } else {
            // Only request and timeStamp change, on every row matching the booking and type; id
            // and evenType stay as stored.
            updateBooingEvent(event.request, event.evenType, event.bookingId, event.timeStamp)
        }
    }

    @Query("DELETE FROM chargerBookingEvents WHERE id = :id")
    suspend fun deleteChargerBookingEventById(id: Int)

    @Query("UPDATE chargerBookingEvents SET request = :request, timeStamp = :timeStamp  WHERE bookingId = :bookingId and evenType = :eventType")
    suspend fun updateBooingEvent(request: String?, eventType: String?, bookingId: String?, timeStamp: String?)

    /**
     * date('now','-1 day') yields only yesterday's UTC date, and the comparison is on text. With
     * stamps in getCurrentTime's format, one taken yesterday at 00:00:00 sorts after that bare
     * date and survives. Anything from the day before yesterday or earlier is deleted.
     */
    @Query("DELETE FROM chargerBookingEvents WHERE timeStamp <= date('now','-1 day')")
    suspend fun deleteOlderData()

    /**
     * This query does not suspend, so Room runs it on the calling thread, and it must be called
     * off the main thread.
     */
    @Query("SELECT * FROM chargerBookingEvents ORDER BY id")
    fun getChargerBookingEvents(): List<ChargerBookingEvents>

    /**
     * A booking holding events of both end types appears twice in the result. The order follows
     * the timeStamp text.
     */
    @Query("SELECT bookingId FROM chargerBookingEvents WHERE evenType = :endChargingEvent OR evenType= :endCharger ORDER BY timeStamp")
    fun getEndEventBookingIds(endChargingEvent: String?, endCharger: String?): List<String>

    /**
     * A null argument binds SQL NULL, which no "=" comparison matches, so the result is an empty
     * list.
     */
    @Query("SELECT * FROM chargerBookingEvents WHERE bookingId = :bookingId and evenType = :eventType")
    fun getBookingEventByType(eventType: String?, bookingId: String?): List<ChargerBookingEvents>
}
