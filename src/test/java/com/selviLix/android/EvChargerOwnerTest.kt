/*
 * Drives the owner-side managers against a fresh EvSetup environment. RegisterChargerManager
 * checks an id, connects over BLE to a ChargerPeer, and then registers the charger or gives it a
 * new key. BoltManager lists owned chargers and handles sharing, editing, payout accounts and
 * firmware updates. Each test stores callback results in local variables, triggers an action,
 * polls with EvSetup.await, and then checks the backend's EvArea.chargers record or the peer's
 * state. For BLE, the peer is registered first and advertises only after the manager is scanning.
 */
package com.selviLix.android

import com.norbevel.backend.EvArea
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.SharingUser
import com.selviLix.android.data.AdditionalInfo
import com.selviLix.android.data.BankInfo
import com.selviLix.android.data.ContactInfo
import com.selviLix.android.data.PaymentAccount
import com.selviLix.android.managers.BoltManager
import com.selviLix.android.managers.RegisterChargerManager
import com.selviLix.device.ChargerPeer
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Registering and activating a new charger. My chargers, sharing one (not another's), and the payout accounts. A firmware update over BLE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvChargerOwnerTest {
    @Test fun registersAndActivatesNewCharger() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        // The id is built from the user's uid, so it is one the backend does not yet hold.
        val newId = "BOLT_HOME_" + ev.uid
        val peer = ChargerPeer("C0:FF:EE:AC:00:01", newId, null).register()
        var connected = false
        var activated = false
        var error: String? = null
        val register = BoltSdk.getRegisterChargerManager(ev.host)
        register.setCallBack(object : RegisterChargerManager.Callback {
            override fun onChargerConnected() { connected = true }
            override fun onConnectingToCharger() {}
            override fun onActivationAttemptSuccessful() {}
            override fun onChargerDisconnected() {}
            override fun onError(message: String) { error = message }
            override fun onChargerRegisteredAndActivated() { activated = true }
        })
        // an id the backend already has is refused
        register.isChargerUIDAlreadyRegistered(ev.user, ev.chargerId)
        EvSetup.await { error != null }
        assertEquals("A charger with this UID is already registered", error)

        // A new id passes the check and the manager starts scanning. The peer advertises only
        // after that, and the connection comes from this scan.
        register.isChargerUIDAlreadyRegistered(ev.user, newId)
        EvSetup.await { EvSetup.scanning() }
        peer.advertise()
        EvSetup.await(20_000) { connected }
        register.registerCharger(ev.user, EvSetup.homeCharger(newId))
        // Stops on success or on any error other than the earlier refusal, which error still
        // holds. The next line tells the two cases apart.
        EvSetup.await(20_000) { activated || error != "A charger with this UID is already registered" }
        assertEquals(true, activated)
        val stored = EvArea.chargers[newId]!!
        assertEquals(ev.uid, stored.ownerId)
        // The stored rate per hour must be exactly 30.0, with no tolerance.
        assertEquals(30.0, stored.payment["chargePerHour"].asDouble, 0.0)
        // the charger now holds the key the backend keeps for it
        assertEquals(stored.spec["key"].asString, peer.key)
        ev.close()
    }

    @Test fun activatesRegisteredChargerWithNewKey() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        val newId = "BOLT_HOME_" + ev.uid
        val peer = ChargerPeer("C0:FF:EE:AC:00:02", newId, null).register()
        // Adds the id to the backend, owned by this user, so the check below reports it as already
        // registered. The test then takes the activation route instead of registration.
        EvArea.addCharger(newId, "Home", "C0:FF:EE:AC:00:02", 12.93, 77.62, ownerId = ev.uid)
        var connected = false
        var activated = false
        var error: String? = null
        val register = BoltSdk.getRegisterChargerManager(ev.host)
        register.setCallBack(object : RegisterChargerManager.Callback {
            override fun onChargerConnected() { connected = true }
            override fun onConnectingToCharger() {}
            override fun onActivationAttemptSuccessful() {}
            override fun onChargerDisconnected() {}
            override fun onError(message: String) { error = message }
            override fun onChargerRegisteredAndActivated() { activated = true }
        })
        // registered but never activated: it is reached and takes a new key
        register.isChargerUIDAlreadyRegistered(ev.user, newId)
        // Only the arrival of the error is awaited; its text is not checked.
        EvSetup.await { error != null }
        // Activation starts its own scan, so the peer advertises only after scanning begins.
        register.connectToDeviceForActivation(ev.user)
        EvSetup.await { EvSetup.scanning() }
        peer.advertise()
        EvSetup.await(20_000) { connected }
        register.updateChargerAesKeyToActivate(ev.user, EvSetup.homeCharger(newId))
        EvSetup.await(20_000) { activated }
        // The key the backend holds after re-keying must be the one the peer now holds.
        assertEquals(EvArea.chargers[newId]!!.spec["key"].asString, peer.key)
        ev.close()
    }

    @Test fun closingScreenLetsConnectedChargerGo() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        val newId = "BOLT_HOME_" + ev.uid
        val peer = ChargerPeer("C0:FF:EE:AC:00:03", newId, null).register()
        var connected = false
        val register = BoltSdk.getRegisterChargerManager(ev.host)
        register.setCallBack(object : RegisterChargerManager.Callback {
            override fun onChargerConnected() { connected = true }
            override fun onConnectingToCharger() {}
            override fun onActivationAttemptSuccessful() {}
            override fun onChargerDisconnected() {}
            override fun onError(message: String) {}
            override fun onChargerRegisteredAndActivated() {}
        })
        register.isChargerUIDAlreadyRegistered(ev.user, newId)
        EvSetup.await { EvSetup.scanning() }
        peer.advertise()
        EvSetup.await(20_000) { connected }
        // The charger is still connected when the environment closes.
        ev.close()
        // This wait runs after close, so the release has to happen as part of closing.
        EvSetup.await { !peer.connected }
    }

    @Test fun managesOwnCharger() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        var mine: List<BoltCharger>? = null
        var shared: List<BoltCharger.Charger.Sharing>? = null
        var accounts: List<PaymentAccount>? = null
        var updated: BoltCharger? = null
        var error: String? = null
        val bolt = BoltSdk.getBoltManager(ev.host)
        bolt.setCallBack(object : BoltManager.Callback {
            override fun onMyChargersAvailable(chargers: List<BoltCharger>) { mine = chargers }
            override fun onChargerShared(message: String, sharings: List<BoltCharger.Charger.Sharing>?) { shared = sharings }
            override fun onChargerUpdated(boltCharger: BoltCharger) { updated = boltCharger }
            // Adding an account triggers a fetch, so accounts is filled only after the add has
            // succeeded.
            override fun onPaymentAccountAdded(paymentAccount: PaymentAccount) { bolt.getPaymentAccounts(ev.user) }
            override fun onPaymentAccountsAvailable(paymentAccounts: List<PaymentAccount>) { accounts = paymentAccounts }
            override fun onError(status: String) { error = status }
        })
        // a charger of someone else's is not shared: the refusal is reported
        bolt.shareCharger(ev.user, ev.chargerId, arrayListOf(SharingUser("Ravi", "+919800000001")))
        EvSetup.await { error != null }
        assertEquals("Failed to share charger", error)
        // nor edited
        error = null
        bolt.editChargerDetails(ev.user, EvSetup.homeCharger(ev.chargerId))
        EvSetup.await { error != null }
        assertEquals("Failed to update charger", error)
        error = null
        // Makes this user the owner directly in the backend; from here on the same calls succeed.
        EvArea.chargers[ev.chargerId]!!.ownerId = ev.uid
        bolt.getMyChargers(ev.user)
        EvSetup.await { mine != null }
        // Only the now-owned charger is listed.
        assertEquals(listOf(ev.chargerId), mine!!.map { it.charger!!.chargerId })
        // its owner restricts it to paid use by those it is shared with
        bolt.editChargerDetails(ev.user, mine!!.single().apply { charger!!.usageType = "RESTRICTED_PAID"; charger!!.restrictedFlag = true })
        EvSetup.await { updated != null }
        // The flag is read from the stored data's charger object, so the edit must have reached
        // the backend.
        assertEquals(true, EvArea.chargers[ev.chargerId]!!.data["charger"].asJsonObject["restrictedFlag"].asBoolean)
        bolt.shareCharger(ev.user, ev.chargerId, arrayListOf(SharingUser("Ravi", "+919800000001")))
        EvSetup.await { shared != null }
        assertEquals(listOf("Ravi"), shared!!.map { it.name })
        bolt.addPayment(ev.user, BankInfo("001234567890", "Example Bank", null, "EXMP0000123"),
            ContactInfo("Asha Rao", "+919845000001", "asha@mail.example", "1 MG Road", "", "Bengaluru", "Karnataka", "560001"),
            AdditionalInfo("ABCDE1234F", null, null))
        EvSetup.await { accounts != null }
        assertEquals(listOf("001234567890"), accounts!!.map { it.bankInfo!!.accountNumber })
        ev.close()
    }

    @Test fun updatesFirmwareOverBle() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        var done = false
        var failed: String? = null
        val bolt = BoltSdk.getBoltManager(ev.host)
        // Errors on the main callback are ignored; the outcome comes through the OTA callback.
        bolt.setCallBack(object : BoltManager.Callback { override fun onError(status: String) {} })
        bolt.setOtaCallBack(object : BoltManager.OtaCallback {
            override fun onOtaUpdateSuccessful() { done = true }
            override fun onOtaUpdateFailed(errorMessages: String) { failed = errorMessages }
        })
        // searchCharger alone starts the update; nothing else is called before the wait.
        bolt.searchCharger(ev.user, ev.chargerId)
        EvSetup.await(30_000) { done || failed != null }
        assertEquals(null, failed)
        // The peer must have received more than 1500 bytes of firmware.
        assertEquals(true, ev.peer.otaBytes > 1500)
        assertEquals("UPDATED", EvArea.chargers[ev.chargerId]!!.spec["otaStatus"].asString)
        ev.close()
    }
}
