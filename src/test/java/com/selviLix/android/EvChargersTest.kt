/*
 * Checks three BoltManager charger lookups in turn. The nearest list around a fixed point must
 * include the setup's charger. That charger's details must carry the setup's BLE MAC. A ping made
 * with the BLE name taken from those details must answer with the charger id. Each answer is
 * captured by a callback and awaited before the next call uses it.
 */
package com.selviLix.android

import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.managers.BoltManager
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The nearest chargers list, one charger's details and a ping by its BLE name come from the charger service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvChargersTest {
    @Test fun findsChargers() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        var nearest: List<NearestChargersListOnMap>? = null
        var details: BoltCharger? = null
        var pinged: String? = null
        val bolt = BoltSdk.getBoltManager(ev.host)
        bolt.setCallBack(object : BoltManager.Callback {
            override fun onNearestChargersListAvailable(nearestChargersList: List<NearestChargersListOnMap>) { nearest = nearestChargersList }
            override fun onChargerById(boltCharger: BoltCharger) { details = boltCharger }
            override fun onChargerPing(message: String) { pinged = message }
            // Errors are dropped, so a failing call shows only as its answer never arriving.
            override fun onError(status: String) {}
        })
        bolt.getNearestChargers(ev.user, 12.97, 77.64)
        EvSetup.await { nearest != null }
        assertTrue(nearest!!.any { it.charger.chargerId == ev.chargerId })
        bolt.getChargerDetails(ev.chargerId, ev.user)
        EvSetup.await { details != null }
        assertEquals(ev.mac, details!!.specification!!.bleMac)
        // a ping by the charger's BLE name answers with the charger's id
        bolt.pingCharger(details!!.specification!!.bleName!!, ev.user)
        EvSetup.await { pinged != null }
        assertEquals(ev.chargerId, pinged)
        ev.close()
    }
}
