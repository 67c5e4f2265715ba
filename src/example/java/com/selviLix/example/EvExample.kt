package com.selviLix.example

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.backend.Backend
import com.norbevel.backend.EvArea
import com.selviLix.android.BoltSdk
import com.selviLix.android.BoltUser
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.data.AddMoneyResponse
import com.selviLix.android.data.Booking
import com.selviLix.android.data.User
import com.selviLix.android.data.Wallet
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.managers.BoltManager
import com.selviLix.android.managers.LoginManager
import com.selviLix.android.managers.RegisterChargerManager
import com.selviLix.android.managers.WalletManager
import com.selviLix.android.ui.activities.BoltSplashScreenActivity
import com.selviLix.android.ui.activities.ChargerControlActivity
import com.selviLix.android.ui.activities.ChoosePaymentTypeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The EV-charging SDK's example: a host app's part, with Robolectric as the device. It starts the
 * backend stand-in and a Bolt charger within BLE reach, then uses the SDK as a caller does:
 * BoltSdk.initialize, BoltUser.Builder and the managers from BoltSdk. The user registers and logs
 * in, finds chargers, tops up the EV wallet, books the charger (prepaid, paid from the wallet on the
 * SDK's payment screen), charges over BLE on ChargerControlActivity, ends the booking and looks at
 * the bookings. Then the user charges postpaid at a per-kWh charger, paying the bill (with a coupon)
 * from the wallet when it comes up, and registers and activates a charger of their own. Run: mvn -B -ntp test -Dtest=EvExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvExample {

    @Test
    fun run() {
        val ev = EvSetup.start()
        val user = ev.user
        println("Charger ${ev.chargerId} at the Indiranagar station, BLE ${ev.mac}")

        // I1: register and log in
        val login = BoltSdk.getLoginManager(ev.host)
        var registered: User? = null
        var loggedIn: User? = null
        login.setCallBack(object : LoginManager.Callback {
            override fun onRegistrationSuccessful(user: User) { registered = user }
            override fun onLoginSuccessful(user: User) { loggedIn = user }
            override fun onError(message: String?) = println("login error: $message")
        })
        login.register(user)
        EvSetup.await { registered != null }
        login.login(user)
        EvSetup.await { loggedIn != null }
        println("Registered and logged in as ${loggedIn!!.firstName} ${loggedIn!!.lastName} (${loggedIn!!.id})")

        // I2: find chargers
        val bolt = BoltSdk.getBoltManager(ev.host)
        var nearest: List<NearestChargersListOnMap>? = null
        bolt.setCallBack(object : BoltManager.Callback {
            override fun onNearestChargersListAvailable(nearestChargersList: List<NearestChargersListOnMap>) { nearest = nearestChargersList }
            override fun onError(status: String) = println("bolt error: $status")
        })
        bolt.getNearestChargers(user, 12.97, 77.64)
        EvSetup.await { nearest != null }
        nearest!!.forEach { println("Nearest: ${it.charger.chargerId} ${it.charger.chargerStatus} at ${it.station.stationName}") }

        // I10: EV wallet, topped up with 300 (the gateway's payment is made by this program)
        val wallet = BoltSdk.getWalletManager()
        var balance: Double? = null
        var order: AddMoneyResponse? = null
        val walletCallback = object : WalletManager.Callback {
            override fun onWalletCreated(wallet: Wallet) { balance = wallet.walletBalance }
            override fun onPaymentPending(addMoneyResponse: AddMoneyResponse?, message: String?) { order = addMoneyResponse }
            override fun onAmountAddedToWallet(addMoneyResponse: AddMoneyResponse, updatedWallet: Wallet) { balance = updatedWallet.walletBalance }
            override fun onError(message: String?) = println("wallet error: $message")
        }
        wallet.addCallback(walletCallback)
        wallet.createWallet(user)
        EvSetup.await { balance != null }
        wallet.addAmountToWallet(user, 300)
        EvSetup.await { order != null }
        EvArea.payOrder(order!!.orderId!!)
        balance = null
        wallet.getOrderStatus(user, order!!.orderId!!)
        EvSetup.await { balance != null }
        wallet.removeCallback(walletCallback)
        println("Wallet balance after top-up: $balance")

        // I3: book the charger: search, BLE discovery, price, pay from the wallet on the SDK's screen
        val booking = BoltSdk.getBookingManager(ev.host)
        var found: String? = null
        var booked = false
        var ended: Booking? = null
        booking.addCallback(object : BookingManager.Callback {
            override fun onChargerFound(chargerId: String, status: String) { found = status }
            override fun onBookingSuccessful() { booked = true }
            override fun onBookingEnded(booking: Booking) { ended = booking }
            override fun onError(message: String) = println("booking error: $message")
            override fun onPaymentPending(message: String, amount: Int) = println("payment pending: $message ($amount)")
        })
        booking.searchCharger(user, ev.chargerId)
        EvSetup.await { EvSetup.scanning() }
        ev.peer.advertise()
        EvSetup.await { found != null }
        println(found)
        val price = booking.getPayableBookingAmount(60, null)
        println("One hour costs ${price[0]}")
        booking.payAmountToBook(user, price[0], "TWO_WHEELER", ev.host, "450X", "Ather")
        val payment = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.await { EvSetup.texts(payment.get()).any { it.contains("Current Balance") } }
        println("Payment screen: " + EvSetup.texts(payment.get()).joinToString(" | "))
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.await(20_000) { booked }
        println("Booked and paid; wallet now ${EvArea.wallets[ev.uid]}")

        // I5: charge over BLE and end the session on the SDK's charger screen
        val splash = EvSetup.nextActivity(payment.get(), BoltSplashScreenActivity::class.java, ev.host)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(20_000)
        println("Charging: " + EvSetup.texts(control.get()).joinToString(" | "))
        EvSetup.click(control.get(), "endBooking")
        EvSetup.await(20_000) { ended != null }
        val bookingId = ended!!.id
        println("Booking $bookingId ended: ${EvArea.bookings[bookingId]!!.json["energyConsumed"]} kWh, status ${EvArea.bookings[bookingId]!!.status}")

        // I6: previous bookings
        var previous: List<Booking>? = null
        booking.addCallback(object : BookingManager.Callback {
            override fun onBookingsAvailable(bookings: List<Booking>) { previous = bookings }
        })
        booking.getPreviousBookings(user)
        EvSetup.await { previous != null }
        previous!!.forEach { println("Previous booking ${it.id}: ${it.bookingStatus}") }

        // I4: postpaid at a per-kWh charger; the bill is left open at the end and paid when it comes up
        val kwhId = "BOLT_KWH_" + ev.uid
        val kwhPeer = ChargerPeer("C0:FF:EE:AC:00:02", kwhId,
            EvArea.addCharger(kwhId, "HSR Layout", "C0:FF:EE:AC:00:02", 12.91, 77.64, tariffMode = "KWH").spec["key"].asString).register()
        var kwhFound = false
        var due: Booking? = null
        var postpaidBooked = false
        ended = null
        booking.addCallback(object : BookingManager.Callback {
            override fun onChargerFound(chargerId: String, status: String) { kwhFound = chargerId == kwhId }
            override fun onBookingSuccessful() { postpaidBooked = true }
            override fun onPaymentDue(booking: Booking, message: String) { due = booking; println("$message: booking ${booking.id}") }
        })
        booking.searchCharger(user, kwhId)
        EvSetup.await { kwhPeer.advertise(); kwhFound }
        println("Postpaid estimate for an hour: ${booking.getPostPaidEstimateAmount(60, "TWO_WHEELER")[0]}")
        booking.postPaidBooking(user, 60, "TWO_WHEELER", ev.host)
        EvSetup.await { postpaidBooked }
        val kwhSplash = EvSetup.nextActivity(ev.host, BoltSplashScreenActivity::class.java)
        val kwhControl = EvSetup.nextActivity(kwhSplash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { kwhPeer.powerOn }
        EvSetup.pump(10_000)
        EvSetup.click(kwhControl.get(), "endBooking")
        val bill = EvSetup.nextActivity(kwhControl.get(), ChoosePaymentTypeActivity::class.java)
        println("Bill: " + EvSetup.texts(bill.get()).joinToString(" | "))
        EvSetup.clickNavigation(bill.get(), "postpaidPricingMaterialToolbar")
        booking.searchCharger(user, kwhId)
        EvSetup.await { due != null }
        booking.payForLastPostpaidBooking(user, due!!)
        val pay = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.click(pay.get(), "postpaidPricingViewAllCoupon")
        EvSetup.applyFirstCoupon(pay.get())
        EvSetup.await { EvSetup.text(pay.get(), "postpaidPricingViewAllCoupon") == "EV10" }
        println("Bill with coupon: " + EvSetup.texts(pay.get()).joinToString(" | "))
        EvSetup.click(pay.get(), "postpaidPricingPayButton")
        EvSetup.await { EvSetup.texts(pay.get()).any { it.contains("Current Balance") } }
        EvSetup.click(pay.get(), "choosePaymentTypeProceedButton")
        EvSetup.await(20_000) { ended != null }
        val postpaid = EvArea.bookings[ended!!.id]!!
        println("Postpaid booking ${postpaid.id} ${postpaid.status}, ${postpaid.paymentStatus}: paid ${postpaid.json["amount"]} for ${postpaid.json["energyConsumed"]} kWh; wallet now ${EvArea.wallets[ev.uid]}")

        // I7: register a new charger of one's own over BLE and activate it with its new key
        val homeId = "BOLT_HOME_" + ev.uid
        val home = ChargerPeer("C0:FF:EE:AC:00:01", homeId, null).register()
        val register = BoltSdk.getRegisterChargerManager(ev.host)
        var connected = false
        var activated = false
        register.setCallBack(object : RegisterChargerManager.Callback {
            override fun onChargerConnected() { connected = true }
            override fun onConnectingToCharger() = println("Connecting to the new charger")
            override fun onActivationAttemptSuccessful() {}
            override fun onChargerDisconnected() {}
            override fun onError(message: String) = println("register error: $message")
            override fun onChargerRegisteredAndActivated() { activated = true }
        })
        register.isChargerUIDAlreadyRegistered(user, homeId)
        EvSetup.await(20_000) { home.advertise(); connected }
        register.registerCharger(user, EvSetup.homeCharger(homeId))
        EvSetup.await(20_000) { activated }
        println("Registered and activated $homeId (owner ${EvArea.chargers[homeId]!!.ownerId}); the charger holds its key: ${home.key == EvArea.chargers[homeId]!!.spec["key"].asString}")
        ev.close()
    }
}

/** Shared set-up of the example and the SDK's tests: backend, charger peer, host activity and user. */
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
        await { scanning() }
        env.peer.advertise()
        await { found }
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
