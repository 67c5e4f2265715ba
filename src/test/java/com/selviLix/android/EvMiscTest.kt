/*
 * Sends two MiscellaneousApisManager lookups together and waits for both answers: vehicles
 * matching a search text, and whether the setup's charger belongs to the rupee campaign. The
 * callback is added before the requests and removed afterwards.
 */
package com.selviLix.android

import com.selviLix.android.api.v3.data.ChargerRupeeCampaignCheckModel.ChargerRupeeCampaignCheckData
import com.selviLix.android.api.v3.data.ChargerVehicleModel
import com.selviLix.android.managers.MiscellaneousApisManager
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Vehicle search and the rupee-campaign check of a charger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvMiscTest {
    @Test fun vehiclesAndCampaign() {
        val ev = EvSetup.start()
        var vehicles: List<ChargerVehicleModel.ChargerVehicleModel>? = null
        var campaign: ChargerRupeeCampaignCheckData? = null
        val cb = object : MiscellaneousApisManager.Callback {
            // Here the callback's parameter named vehicles hides the local of the same name, so
            // the list goes through the found property. found is pointed at the local before any
            // request is made.
            override fun vehicleList(vehicles: ArrayList<ChargerVehicleModel.ChargerVehicleModel>) { this@EvMiscTest.found(vehicles) }
            override fun isChargerFromRupeeCampaign(isRupeeCampaign: ChargerRupeeCampaignCheckData) { campaign = isRupeeCampaign }
        }
        found = { vehicles = it }
        val misc = BoltSdk.getMiscellaneousApisManager()
        misc.addCallback(cb)
        misc.getVehicles("ola")
        misc.isChargerFromRupeeCampaign(ev.chargerId)
        // Both requests are already sent, so a single wait covers both answers, in whichever order
        // they arrive.
        EvSetup.await { vehicles != null && campaign != null }
        assertEquals(listOf("Ola S1 Pro"), vehicles!!.map { it.name })
        assertEquals(false, campaign!!.isRupeeCharger)
        misc.removeCallback(cb)
        ev.close()
    }

    /**
     * A no-op until the test points it at its local.
     */
    private var found: (List<ChargerVehicleModel.ChargerVehicleModel>) -> Unit = {}
}
