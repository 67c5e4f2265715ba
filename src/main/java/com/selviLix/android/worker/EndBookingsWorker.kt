/*
 * Replays a locally stored queue of charger booking events against the booking API from a
 * WorkManager coroutine worker. doWork runs on the IO dispatcher: it purges older stored data,
 * then calls processPendingEvents. processPendingEvents reads the stored events and passes the
 * first one to processEvent, or stops the worker when the list is empty or null. processEvent
 * reads an API token from the worker input and a user token from shared preferences, then
 * dispatches on the event type to the update, end or cancel handler. After an accepted response,
 * each handler deletes the event and calls processPendingEvents again, so the queue is drained one
 * event at a time until a step leaves an event in place.
 */
package com.selviLix.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selviLix.android.data.BookingInternal
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.utilities.stopEndBookingsWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class EndBookingsWorker(
    private val context: Context,
    workerParams: WorkerParameters
): CoroutineWorker(
    context,
    workerParams
) {

    private val repository = BoltRepositoryV3()
    /**
     * The purge runs before the queue is read, and any exception escaping either step is reported
     * as failure, which WorkManager does not retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            deleteOlderBookingData()
            processPendingEvents()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    private suspend fun deleteBookingEvent(id: Int) {
        repository.deleteChargerBookingEventsById(context, id)
    }

    private suspend fun deleteOlderBookingData() {
        repository.deleteOlderData(context)
    }

    private suspend fun updateBookingEvent(apiToken: String, userToken: String, chargerBookingEvents: ChargerBookingEvents) {
        val requestBody = chargerBookingEvents.request!!.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        try {
            // A null response returns early and keeps the event stored; only a non-null response
            // deletes it and moves on to the next event.
            val response = repository.updateBooking(chargerBookingEvents.bookingId!!, apiToken, userToken, requestBody) ?: return
            Unit.apply {
                deleteBookingEvent(id = chargerBookingEvents.id)
                processPendingEvents()
            }
        } catch (e: Exception) {
            // Swallowed errors also keep the event and end the chain for this run.
            e.printStackTrace()
        }
    }

    private suspend fun cancelBookingEvent(
        apiToken: String,
        userToken: String,
        chargerBookingEvents: ChargerBookingEvents
    ) {
        val requestBody = chargerBookingEvents.request!!.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        try {
            val response = repository.cancelBooking(chargerBookingEvents.bookingId!!, apiToken, userToken)
            // Only CANCELLED counts as done; any other status keeps the event and stops the chain
            // without stopping the worker.
            if (response.booking.bookingStatus == BookingInternal.STATUS.CANCELLED.name) {
                deleteBookingEvent(id = chargerBookingEvents.id)
                processPendingEvents()
            }
        } catch (e: BoltException) {
            // A rejected cancellation is not retried; the event is dropped
            deleteBookingEvent(id = chargerBookingEvents.id)
            processPendingEvents()
        }
    }

    private suspend fun endBookingEvent(apiToken: String, userToken: String, chargerBookingEvents: ChargerBookingEvents) {
        val requestBody = chargerBookingEvents.request!!.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )

        try {
            val response = repository.endBooking(chargerBookingEvents.bookingId!!, apiToken, userToken, requestBody)

            // ENDED and TERMINATED are both treated as a completed end.
            if (response.booking.bookingStatus == BookingInternal.STATUS.ENDED.name
                || response.booking.bookingStatus == BookingInternal.STATUS.TERMINATED.name) {
                deleteBookingEvent(id = chargerBookingEvents.id)
                processPendingEvents()
            }
        } catch (e: BoltException) {
            // These messages mean the server already holds the booking in a final state, so the
            // stored event is discarded.
            if (e.message == "Booking data conflict" || e.message == "booking already ended") {
                deleteBookingEvent(id = chargerBookingEvents.id)
                processPendingEvents()
            } else if (e.message == "please go through cancel route to cancel booking") {
                val response = repository.cancelBooking(chargerBookingEvents.bookingId!!, apiToken, userToken)
                if (response.booking.bookingStatus == BookingInternal.STATUS.CANCELLED.name) {
                    deleteBookingEvent(id = chargerBookingEvents.id)
                    processPendingEvents()
                }
            }
        }
    }

    // Handles stored events one at a time and stops the worker once none remain
    private suspend fun processPendingEvents() {
        val events = repository.getChargerBookingEvents(context)
        // Only the first event is handled here; later events are reached through the handlers'
        // recursive calls after each deletion.
        if (events?.isNotEmpty() == true) processEvent(chargerBookingEvents = events[0]!!)
        else stopEndBookingsWorker(context = context)
    }

    private suspend fun processEvent(chargerBookingEvents: ChargerBookingEvents): Boolean {
        return try {
            // A missing or empty token returns false with the event still stored and the worker
            // not stopped.
            val apiToken: String = (inputData.getString("apiToken") ?: return false)
            if (apiToken.isEmpty()) return false

            val sharedPref = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            val userToken: String = (sharedPref.getString("user_token_key", null) ?: return false)
            if (userToken.isEmpty()) return false

             // An unrecognised event type matches no branch, so nothing is sent and the event
             // stays stored.
             when (chargerBookingEvents.evenType) {
                "StartCharging", "StopCharging" -> updateBookingEvent(apiToken, userToken, chargerBookingEvents = chargerBookingEvents)
                "EndBooking" -> endBookingEvent(apiToken, userToken, chargerBookingEvents = chargerBookingEvents)
                "CancelBooking" -> cancelBookingEvent(apiToken, userToken, chargerBookingEvents = chargerBookingEvents)
            }
            // True only means a handler was reached, not that the event was accepted.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
