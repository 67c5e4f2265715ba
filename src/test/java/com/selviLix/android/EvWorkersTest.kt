/*
 * Books a free charger, then writes a booking event and two charger logs directly into the device
 * store through BoltRepositoryV3 and starts the workers that send them. The event's delivery shows
 * as the backend booking's energy and the charger's status taking the event's values, and as the
 * stored event being removed.
 */
package com.selviLix.android

import com.norbevel.backend.EvArea
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.storage.database.data.ChargerLog
import com.selviLix.android.utilities.getCurrentTime
import com.selviLix.android.utilities.startEndBookingsWorker
import com.selviLix.android.utilities.startUploadLogsWorker
import com.selviLix.device.EvSetup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A booking event and charger logs kept on the device while offline reach the server through EndBookingsWorker and UploadChargerLogsWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvWorkersTest {
    @Test fun replaysStoredBookingEvent() {
        val ev = EvSetup.start(free = true)
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        var booked = false
        booking.addCallback(object : com.selviLix.android.managers.BookingManager.Callback {
            override fun onBookingSuccessful() { booked = true }
        })
        EvSetup.findCharger(ev, booking)
        // Called before booking; its result is not used.
        booking.getPayableBookingAmount(30, null)
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        EvSetup.await { booked }
        val bookingId = EvArea.bookings.values.single { it.chargerId == ev.chargerId }.id
        val repository = BoltRepositoryV3()
        runBlocking {
            repository.insertChargerBookingEvents(ev.host, ChargerBookingEvents(bookingId = bookingId,
                request = "{\"energyConsumed\":1.25,\"chargerStatus\":\"STOPPED\"}", evenType = "StopCharging", timeStamp = getCurrentTime()))
        }
        startEndBookingsWorker(ev.host, "bolt-host-app-token")
        EvSetup.await(20_000) { EvArea.bookings[bookingId]!!.json["energyConsumed"].asDouble == 1.25 }
        // Polls the device store on the IO dispatcher until no event for this booking remains.
        EvSetup.await { runBlocking(kotlinx.coroutines.Dispatchers.IO) { repository.getChargerBookingEvents(ev.host).none { it?.bookingId == bookingId } } }
        assertEquals("STOPPED", EvArea.chargers[ev.chargerId]!!.status)
        // a stored log the server refuses (a booking it does not know) holds back no later log
        runBlocking {
            // The refused log is inserted first, so the next log is only delivered if the worker
            // does not stop at it.
            repository.insertChargerLogs(ev.host, ChargerLog(logKey = "no-such-booking", logValue = "SQ=="))
            repository.insertChargerLogs(ev.host, ChargerLog(logKey = bookingId, logValue = "SQ=="))
        }
        startUploadLogsWorker(ev.host, "bolt-host-app-token")
        EvSetup.await(20_000) { EvArea.logs.containsKey(bookingId) }
        ev.close()
    }
}
