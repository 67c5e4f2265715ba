// Shared set-up of the EV-charging SDK's example and tests (test class path only): starts the
// backend stand-in, registers a Bolt charger stand-in (ChargerPeer) within BLE reach, makes a host
// activity and a BoltUser, and drives the screens the SDK opens under Robolectric.
package com.selviLix.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.backend.Backend
import com.norbevel.backend.EvArea
import com.selviLix.android.BoltSdk
import com.selviLix.android.BoltUser
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.data.User
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.managers.LoginManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

object EvSetup {
    class Env(val uid: String, val host: AppCompatActivity, val user: BoltUser, val peer: ChargerPeer, val chargerId: String, val mac: String,
              private val controller: ActivityController<AppCompatActivity>) {
        fun close() {
            BoltSdk.clearManagers()
            // screens the SDK opened stop their work (the charger screen polls while it lives)
            for (c in opened.reversed()) try { c.pause().stop().destroy() } catch (e: Exception) { }
            opened.clear()
            controller.pause().stop().destroy()
        }
    }

    private var count = 0
    private val opened = mutableListOf<ActivityController<out Activity>>()

    fun start(free: Boolean = false, tariff: String = "HOURLY"): Env {
        val uid = "ev-user-" + (++count)
        val chargerId = "BOLT_" + String.format("%06d", 100 + count)
        Backend.start()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // the device is online (WorkManager's network constraint and isOnline read this)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val mac = String.format("C0:FF:EE:00:%02X:%02X", count / 256, count % 256)
        val charger = EvArea.addCharger(chargerId, "Indiranagar $count", mac, 12.97, 77.64,
            tariffMode = tariff, usageType = if (free) "PUBLIC_FREE" else "PUBLIC_PAID")
        val peer = ChargerPeer(mac, chargerId, charger.spec["key"].asString).register()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = controller.setup().get()
        shadowOf(host.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A host whose manifest does not start WorkManager itself sets it up (the SDK's workers use it)
        // payments the SDK remembers per process (PaymentStore) belong to the previous user
        Class.forName("com.selviLix.android.payment.PaymentStore").let { store ->
            val instance = store.getField("INSTANCE").get(null)
            (store.getMethod("getCashFreeResponseMap").invoke(instance) as MutableMap<*, *>).clear()
            (store.getMethod("getTransactionDetailsMap").invoke(instance) as MutableMap<*, *>).clear()
        }
        // and so does the SDK's database (its singleton still holds the previous app's)
        com.selviLix.android.storage.database.AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // WorkManager too: a new one for this app (its workers read this app's prefs and database)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        androidx.work.WorkManager.initialize(host.application, androidx.work.Configuration.Builder().setDefaultProcessName(host.packageName).build())
        BoltSdk.initialize(host, "", "bolt-host-app-token", uid)
        val user = BoltUser.Builder(host, "bolt-host-app-token", uid)
            .setFirstName("Asha").setLastName("Rao").setEmail("$uid@mail.example").setPhoneNumber("+9198450" + String.format("%05d", count))
            .setIdToken("firebase:$uid")
            .build()
        return Env(uid, host, user, peer, chargerId, mac, controller)
    }

    /** A new charger as its owner describes it to RegisterChargerManager.registerCharger. */
    fun homeCharger(chargerId: String) = BoltCharger(
        availability = BoltCharger.Availability(timeZone = "Asia/Kolkata", twentyFourSeven = true),
        charger = BoltCharger.Charger(chargerId = chargerId, chargerName = "Home", chargerStatus = "AVAILABLE", restrictedFlag = false,
            modelId = "BOLT-3.3", usageType = "PUBLIC_PAID", vehicleType = listOf("TWO_WHEELER")),
        paymentDetails = BoltCharger.PaymentDetails(acceptedPaymentModes = listOf("WALLET"), baseAmount = 10f, chargePerHr = 30f,
            costPerkWh = 10f, ownerCostPerKwh = 9f, tariffMode = "HOURLY"),
        station = BoltCharger.Station(stationName = "Koramangala home", city = "Bengaluru", location = BoltCharger.Station.Location(12.93, 77.62)),
        incharge = BoltCharger.Incharge("asha@mail.example", "Asha Rao", "9845000001"))

    /** Registers and logs the env's user in through LoginManager. */
    fun login(env: Env): User {
        var user: User? = null
        val login = BoltSdk.getLoginManager(env.host)
        login.setCallBack(object : LoginManager.Callback {
            override fun onRegistrationSuccessful(user: User) {}
            override fun onLoginSuccessful(u: User) { user = u }
        })
        login.register(env.user)
        await { env.host.getSharedPreferences("userPrefs", 0).getString("user_token_key", "").orEmpty().startsWith("ev-") }
        login.login(env.user)
        await { user != null }
        return user!!
    }

    /** searchCharger through BookingManager, with the env's charger advertising, until it is found. */
    fun findCharger(env: Env, booking: BookingManager) {
        var found = false
        val cb = object : BookingManager.Callback {
            override fun onChargerFound(chargerId: String, status: String) { found = true }
        }
        booking.addCallback(cb)
        booking.searchCharger(env.user, env.chargerId)
        await { env.peer.advertise(); found }
        booking.removeCallback(cb)
    }

    fun pump(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
            Thread.sleep(5)
        }
    }

    /** Runs the main looper (and lets network threads answer) until cond holds. */
    fun await(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms; last requests: " +
                Backend.start().log.takeLast(4))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** On the postpaid bill's coupon sheet (opened on the activity's payment screen), taps the first coupon's Apply. */
    fun applyFirstCoupon(activity: androidx.fragment.app.FragmentActivity) {
        val host = activity.supportFragmentManager.findFragmentById(com.selviLix.android.R.id.nav_host_choose_payment_fragment)!!
        var list: androidx.recyclerview.widget.RecyclerView? = null
        await {
            list = host.childFragmentManager.fragments.filterIsInstance<com.selviLix.android.ui.fragments.CouponsSelectionForPostPaidBookingFragment>()
                .firstOrNull()?.view?.findViewById(com.selviLix.android.R.id.selectCouponListPostPaidBooking)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val rv = list!!
        if (rv.childCount == 0) {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, rv.measuredHeight)
        }
        rv.getChildAt(0).findViewById<android.view.View>(com.selviLix.android.R.id.apply).performClick()
    }

    fun scanning(): Boolean = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.isNotEmpty()

    /** Starts the activity the given ones (most recent first) asked for, once it is of type cls. */
    fun <T : Activity> nextActivity(from: Activity, cls: Class<T>, vararg others: Activity): ActivityController<T> {
        var intent: android.content.Intent? = null
        await(20_000) {
            intent = (listOf(from) + others).firstNotNullOfOrNull { a ->
                generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                    ?: shadowOf(a.application).nextStartedActivity?.takeIf { it.component?.className == cls.name }
            }
            intent != null
        }
        val controller = Robolectric.buildActivity(cls, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().also { opened += it }
    }

    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v.visibility != android.view.View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString().trim()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun text(activity: Activity, idName: String): String =
        activity.window.decorView.findViewById<android.widget.TextView>(activity.resources.getIdentifier(idName, "id", activity.packageName))
            ?.text?.toString() ?: error("no view $idName")

    /** Taps the navigation (back) button of the toolbar with the given id. */
    fun clickNavigation(activity: Activity, toolbarId: String) {
        val toolbar = activity.window.decorView.findViewById<androidx.appcompat.widget.Toolbar>(
            activity.resources.getIdentifier(toolbarId, "id", activity.packageName)) ?: error("no toolbar $toolbarId")
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
    }

    fun click(activity: Activity, idName: String) {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        val view = activity.window.decorView.findViewById<android.view.View>(id) ?: error("no view $idName")
        view.performClick()
    }
}
