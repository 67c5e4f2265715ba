/*
 * Each step waits for the SDK callback that reports it, so the flow runs strictly in order:
 * nearest-charger search, BLE find, booking, the two SDK screens, charging and end. The
 * BoltManager callback fills nearest, the BookingManager callback sets booked and ended, and
 * EvSetup.await holds the test until the condition it checks is true. The closing line sets the
 * backend's stored record beside the energy ev.peer counted.
 */
package com.selviLix.example

import com.norbevel.backend.EvArea
import com.selviLix.android.BoltSdk
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.data.Booking
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.managers.BoltManager
import com.selviLix.android.ui.activities.BoltSplashScreenActivity
import com.selviLix.android.ui.activities.ChargerControlActivity
import com.selviLix.device.EvSetup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The EV-charging SDK's example: a host app's part, with Robolectric as the device. EvSetup starts
 * the backend stand-in and a Bolt charger within BLE reach (stubs/device), and the example takes the
 * main path a caller of BoltSdk takes: the user logs in, finds the nearest chargers, books a free
 * public charger, charges over BLE on the SDK's ChargerControlActivity and ends the session. The
 * other jobs (payment, postpaid, wallet, owners) are in the tests, src/test/java/com/selviLix.
 * Run: mvn -B -ntp test -Dtest=EvExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvExample {

    @Test
    fun run() {
        val ev = EvSetup.start(free = true)
        val user = EvSetup.login(ev)
        println("Logged in as ${user.firstName} ${user.lastName} (${user.id})")

        val bolt = BoltSdk.getBoltManager(ev.host)
        // Written only by the callback below, so the null check passed to await tells whether the
        // reply has come.
        var nearest: List<NearestChargersListOnMap>? = null
        bolt.setCallBack(object : BoltManager.Callback {
            override fun onNearestChargersListAvailable(nearestChargersList: List<NearestChargersListOnMap>) { nearest = nearestChargersList }
            override fun onError(status: String) = println("bolt error: $status")
        })
        bolt.getNearestChargers(ev.user, 12.97, 77.64)
        EvSetup.await { nearest != null }
        nearest!!.forEach { println("Nearest: ${it.charger.chargerId} ${it.charger.chargerStatus} at ${it.station.stationName}") }

        val booking = BoltSdk.getBookingManager(ev.host)
        var booked = false
        var ended: Booking? = null
        booking.addCallback(object : BookingManager.Callback {
            override fun onChargerFound(chargerId: String, status: String) = println("Found $chargerId over BLE: $status")
            override fun onBookingSuccessful() { booked = true }
            override fun onBookingEnded(booking: Booking) { ended = booking }
            override fun onError(message: String) = println("booking error: $message")
        })
        EvSetup.findCharger(ev, booking)
        // The first element of the returned amounts is printed as the price for 60 minutes.
        println("One hour costs ${booking.getPayableBookingAmount(60, null)[0]}")
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        EvSetup.await { booked }

        // The test expects the booking to start BoltSplashScreenActivity from the host, and that
        // splash to start ChargerControlActivity. Each nextActivity call takes the screen the
        // previous one opened.
        val splash = EvSetup.nextActivity(ev.host, BoltSplashScreenActivity::class.java)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(20_000)
        println("Charging: " + EvSetup.texts(control.get()).joinToString(" | "))
        EvSetup.click(control.get(), "endBooking")
        EvSetup.await(20_000) { ended != null }
        // The backend's record is found by the ended booking's id, and a missing record fails the
        // test on !!.
        val stored = EvArea.bookings[ended!!.id]!!
        // The peer's count is divided by 100 000 to print kWh, e.g. a count of 250 000 prints 2.5
        // kWh.
        println("Booking ${stored.id} ${stored.status}: ${stored.json["energyConsumed"]} kWh, " +
            "the charger counted ${ev.peer.energy[stored.id]!! / 100_000.0} kWh")
        ev.close()
    }
}
