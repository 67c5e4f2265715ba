/*
 * Drives the charger booking flow for one screen. It fetches a charger and the user's bookings
 * over the network, scans over BLE for that charger, prices the charge, creates prepaid or
 * postpaid bookings, starts payment and opens the charger screen. Most requests store their
 * coroutine in activeJob and cancel whichever request was still running. chargerData,
 * bookingInternal, coupon and chargingTimeInMinutes are shared between calls: searchCharger fills
 * chargerData, getPayableBookingAmount stores coupon and time, and bookCharger or payAmountToBook
 * read them. Payment results arrive as EventBus messages, and outcomes are reported through the
 * Callback set.
 */
package com.selviLix.android.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.REVOSService
import com.selviLix.android.api.v3.data.AddFeedbackRequest
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.BookingLog
import com.selviLix.android.api.v3.data.BookingLogsResponse
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.FeedbackQuestionsByRating
import com.selviLix.android.api.v3.data.FeedbackQuestionsResponse
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.Booking
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.BookingInternal
import com.selviLix.android.data.Coupon
import com.selviLix.android.data.SubscriptionInternal
import com.selviLix.android.data.SubscriptionOffersInternal
import com.selviLix.android.data.User
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.exception.BoltException
import com.selviLix.android.payment.PaymentManager
import com.selviLix.android.payment.PaymentStore
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import com.selviLix.android.ui.activities.BoltSplashScreenActivity
import com.selviLix.android.ui.activities.ChargerControlActivity
import com.selviLix.android.ui.activities.ChoosePaymentTypeActivity
import com.selviLix.android.utilities.getUserFromPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.support.v18.scanner.ScanResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.roundToInt

/**
 * Extends PaymentManager, whose choosePaymentMethodAndPay starts payment, and implements
 * BoltScanCallback so the BleDiscoveryService it creates reports scan results back to
 * onScanResult. The lifecycle owner supplies lifecycleScope for some requests, and its ON_DESTROY
 * ends the EventBus registration.
 */
class BookingManager(private val lifecycleOwner: LifecycleOwner) : PaymentManager(), LifecycleObserver,
    BoltScanCallback {

    /**
     * Created anew by each startBleDiscoveryService call; cleanUp and finalize stop its scan and
     * release it.
     */
    private var bleDiscoveryService: BleDiscoveryService? = null
    /**
     * Main-thread handler that holds the pending scan timeout; it is replaced on each
     * scheduleScanTimeout call.
     */
    private var handler: Handler? = null
    /**
     * Reset to false when a scan starts and set once onScanResult sees the charger's MAC; the
     * timeout reports an error only while it is still false.
     */
    private var chargerFound = false
    /**
     * coupon and chargingTimeInMinutes are written by getPayableBookingAmount and later read by
     * bookCharger, payAmountToBook and createBooking, so the price shown and the booking sent use
     * the same inputs.
     */
    private var coupon: Coupon? = null
    /**
     * The user's active subscription, reset and reloaded by loadCharger; its first offer drives
     * computeSubscriptionDiscount and its id is sent by createBooking.
     */
    private var subscription: SubscriptionInternal? = null
    private var chargingTimeInMinutes: Int = 0
    /**
     * Set by computeSubscriptionDiscount for a CREDITS offer and sent as creditsUsed in
     * createBooking; otherwise it keeps its last value.
     */
    private var creditsUsed: Float = 0f
    /**
     * Charger being booked. loadCharger or openActiveBooking sets it and openChargerScreen clears
     * it, so pricing and booking calls need a new searchCharger once a charger screen has opened.
     */
    internal var chargerData: ChargersModel.ChargerData? = null
    /**
     * Booking returned by the server for the current flow. Its paymentStatus gates bookCharger and
     * payAmountToBook, and its id is confirmed when a payment-success event arrives.
     */
    internal var bookingInternal: BookingInternal? = null
    private var bookingStatus: String? = null
    private var remarks: String? = null
    private var durationInMinutes: Int = 0
    /**
     * Amount passed to the last createBooking. A failed transaction reports it back with
     * onPaymentPending, and a successful one writes it into the confirmation remarks.
     */
    internal var payableAmount: Int = 0
    /**
     * Shared by most requests: starting one cancels the previous one. For example, calling
     * getBookingsLogs while createBooking runs stops the booking coroutine.
     */
    private var activeJob: Job? = null
    /**
     * Needed by onEventBusMessage, isHostAppPackage, resolvePaymentType and endBooking;
     * searchCharger and openActiveBooking set it.
     */
    private var boltUser: BoltUser? = null
    /**
     * 150_000 ms, so the BLE scan runs for 150 seconds before scheduleScanTimeout stops it.
     */
    private val timeoutMillis = 150_000L
    internal val boltRepository = BoltRepositoryV3()
    private val revosService = REVOSService.create()
    private val mainRepository = MainRepository(revosService)
    /**
     * IDs of the chargers that getMyChargers returns for this user. isOwner reads it, which makes
     * bookings on these chargers free.
     */
    private val chargerIds = HashSet<String>()
    /**
     * Active bookings keyed by booking id, filled by getActiveBooking, postPaidBooking and
     * createBooking. openActiveBooking, payAmountToBook and endBooking look bookings up here; this
     * class adds entries but never removes them.
     */
    private val activeBookingsMap: HashMap<String, BookingData> = HashMap()
    /**
     * Every booking of the user keyed by id. Only loadCharger fills it, and only on KWH-tariff
     * chargers; payForLastPostpaidBooking and endBooking read it.
     */
    private val myBookingsMap: HashMap<String, BookingData> = HashMap()
    /**
     * The copy-on-write set ignores a duplicate add and iterates over a snapshot, so a listener
     * may add or remove listeners while it is being notified.
     */
    internal val callbacks = CopyOnWriteArraySet<Callback>()
    /**
     * Forwards scanner errors to every listener's onError.
     */
    private val bleDiscoveryServiceCallback = object : BleDiscoveryService.Callback {
        override fun onError(message: String) {
            notifyListenersForErrorMessage(message)
        }
    }

    // Newest booking first
    private val bookingTimeComparator =
        Comparator { first: BookingData, second: BookingData ->
            val firstTime = DateTime(first.booking.bookingTime)
            // Each bookingTime is parsed with Joda DateTime and the second is compared to the
            // first, so a booking at 10:00 sorts ahead of one at 09:00 on the same day.
            DateTime(second.booking.bookingTime).compareTo(firstTime)
        }

    /**
     * The check avoids registering twice, which EventBus rejects with an exception. Unregistering
     * happens when the lifecycle owner is destroyed, or in finalize.
     */
    init {
        Timber.d("init")
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        })
    }

    /**
     * Fetches coupons on the IO dispatcher and reports them on the main thread; any BoltException
     * yields an empty list. Without a stored user token it returns without calling any listener.
     * It does not touch activeJob, so it can run alongside other requests.
     */
    fun getAvailableCoupons(boltUser: BoltUser) {
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val coupons = mainRepository.getCoupons(boltUser.apiToken, userToken)
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onCouponsAvailable(coupons) }
                }
            } catch (exception: BoltException) {
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onCouponsAvailable(emptyList()) }
                }
                Timber.d(exception)
            }
        }
    }

    /**
     * Builds the JSON body by hand: the rating fields, then a response array with one object per
     * answer that holds questionId and its value as a JSON array. The stage comes from the
     * cf_stage string resource, lowercased. The request runs in lifecycleScope, so destroying the
     * owner cancels it. A JSONException raised while the body is built goes to the caller.
     */
    @Throws(JSONException::class)
    fun addUserFeedback(boltUser: BoltUser, feedbackRequest: AddFeedbackRequest) {
        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return

        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put("userRating", feedbackRequest.userRating)
        bodyJsonObject.put("responded", feedbackRequest.responded)
        bodyJsonObject.put("bookingId", feedbackRequest.bookingId)
        bodyJsonObject.put("productType", feedbackRequest.productType)
        bodyJsonObject.put("productId", feedbackRequest.productId)

        val response = JSONArray()
        feedbackRequest.response.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("questionId", it.questionId)
            jsonObject.put("value", JSONArray(it.value))
            response.put(jsonObject)
        }
        bodyJsonObject.put("response", response)
        val stage = boltUser.context.getString(R.string.cf_stage).lowercase(Locale.getDefault())
        val body: RequestBody = bodyJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        activeJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val status = boltRepository.addUserFeedback(
                    boltUser.apiToken,
                    stage,
                    appToken,
                    body
                )
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onFeedbackAdded(status) }
                }
            } catch (e: BoltException) {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage(e.message.orEmpty())
                }
            }
        }
    }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * Last step of a prepaid booking, taken after payment or for free chargers. The checks run in
     * order: any unpaid current booking, a stored login token, then the price from
     * getPayableBookingAmount using the stored time and coupon; a non-zero price needs a
     * transactionId. The remarks string comes from the first case that matches, so an owner's
     * booking on a PUBLIC_FREE charger is tagged as booked by owner.
     */
    fun bookCharger(
        boltUser : BoltUser,
        chargerId : String,
        transactionId : String?,
        vehicleType : String,
        activity: Activity,
        vehicleModel : String,
        vehicleCompany : String
    ) {

        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        // A booking already created in this flow must be paid before another one is made.
        if (bookingInternal != null && !isPaymentCompleted(bookingInternal?.paymentStatus)){
            callbacks.forEach { it.onError("Please pay the amount to book the charger !!") }
            return
        }

        if (boltUser.context.getSharedPreferences(
                "userPrefs", Context.MODE_PRIVATE
            ).getString("user_token_key", null) == null) {
            callbacks.forEach { it.onError(boltUser.context.getString(R.string.no_user_login)) }
            return
        }

        // Index 0 is the amount left to pay after discounts. The call also stores
        // chargingTimeInMinutes and coupon again, with unchanged values.
        val chargingAmount = getPayableBookingAmount(
            chargingTimeInMinutes,
            this.coupon
        )[0]

        // A free or fully discounted booking, with amount 0, may go ahead with a null
        // transactionId.
        if (transactionId == null && chargingAmount > 0){
            callbacks.forEach {
                it.onError("Please pay the amount to book the charger !!")
            }
            return
        }

        // UPI transaction details are kept in PaymentStore, keyed by charger id.
        val transactionDetails = if(PaymentStore.transactionDetailsMap.containsKey(chargerId)){
            PaymentStore.transactionDetailsMap[chargerId] as TransactionDetails?
        } else {
            null
        }

        val cashFreeTransactionId = if (PaymentStore.cashFreeResponseMap.containsKey("transactionId")) PaymentStore.cashFreeResponseMap["transactionId"] as String? else null

        // A supplied transactionId must match whichever stored id exists: the UPI details for this
        // charger, or the id that onEventBusMessage saved after a successful payment event.
        if(transactionId != null && ((transactionDetails != null && transactionDetails.transactionId != transactionId) || (cashFreeTransactionId != null && transactionId != cashFreeTransactionId))){
            callbacks.forEach { it.onError(" Wrong transactionId ") }
            return
        }

        // Once a payment event has stored a transaction id, this returns without creating a
        // booking; notifyBookingEvent confirms that payment.
        if(cashFreeTransactionId != null)
            return

        // createBooking stores this text as remarks; it is not sent in the request body.
        val bookingStatusSuffix = if (transactionDetails != null)
            "direct upi payment <RD>$transactionDetails"
        else
            when{
                isOwner(chargerData!!.charger.chargerId) -> "Booked by owner"
                isPublicFreeCharger(this.chargerData!!) -> "PUBLIC_FREE charger booking"
                isRestrictedFree(this.chargerData!!) -> "RESTRICTED_FREE charger booking"
                chargingAmount == 0 -> "FREE charge using coupon or discount"
                else -> "initiating cashFree pending payment booking"
            }

        createBooking(
            boltUser,
            BookingInternal.STATUS.ACTIVE,
            chargingTimeInMinutes,
            chargingAmount,
            bookingStatusSuffix,
            coupon,
            subscription,
            vehicleType,
            activity,
            vehicleModel,
            vehicleCompany
        )
    }

    /**
     * Cancels the current flow's booking on the server and does nothing without bookingInternal or
     * a stored token. Listeners are called from the IO dispatcher here, not switched to the main
     * thread. Any exception is reported as a generic cancel failure.
     */
    fun cancelBooking(boltUser: BoltUser) {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        if(bookingInternal == null)
            return
        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return

        activeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val bookingId = bookingInternal!!.id
                val data = boltRepository.cancelBooking(
                    bookingId,
                    boltUser.apiToken,
                    appToken
                )
                callbacks.forEach {
                    it.onBookingCanceled(data.booking.id)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                callbacks.forEach { it.onError("Failed to cancel booking") }
            }
        }
    }

    /**
     * Stops the BLE scan and releases the scanner.
     */
    fun cleanUp(){
        bleDiscoveryService?.stopScan()
        bleDiscoveryService?.cleanUp()
    }

    fun clearActiveBookingList(context: Context) {
        boltRepository.clearActiveBookingList(context)
    }

    /**
     * May run when the JVM collects this object. It cancels the running job, drops the pending
     * scan timeout, releases the scanner and unregisters from EventBus if still registered.
     */
    protected fun finalize() {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        handler?.removeCallbacksAndMessages(null)
        bleDiscoveryService?.stopScan()
        bleDiscoveryService?.cleanUp()
        cleanUp()
        Timber.d("finalize")
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Fetches all of the user's bookings and keeps those whose status is BOOKED, CHARGING or
     * STOPPED. Every such booking is cached in activeBookingsMap and persisted so
     * openActiveBookingOffline can find it, but only those without a recorded end event are
     * reported. A BoltException reports an empty list; without a token no listener is called.
     */
    fun getActiveBooking(boltUser: BoltUser) {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = boltRepository.getUserBookings(boltUser.apiToken, appToken)
                val activeBookings = ArrayList<Booking>()
                data.forEach {
                    if (isActiveStatus(it.booking.bookingStatus)) {
                        activeBookingsMap[it.booking.id] = it
                        // Skips a booking whose id is among the stored end-event ids, even though
                        // its server status is still active.
                        if (!isEndEventReceived(boltUser.context, it.booking.id)) {
                            activeBookings.add(bookingNetworkMapper(it))
                        }
                    }
                }
                saveActiveBookings(boltUser.context, activeBookingsMap)
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onActiveBooking(activeBookings) }
                }

            } catch (e: BoltException) {
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onActiveBooking(emptyList()) }
                }
            }
        }
    }

    /**
     * Reads the locally saved list, or an empty list when none is stored.
     */
    fun getActiveBookingsOffline(context: Context): List<Booking> =
        boltRepository.getActiveBookingsOffline(context).orEmpty()

    /**
     * Maps each log entry's current, voltage, timestamp and energy into a BookingLog and reports
     * the list on the main thread; a BoltException reports an empty list.
     */
    fun getBookingsLogs(boltUser: BoltUser, bookingId: String) {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = boltRepository.getBookingLogs(
                    boltUser.apiToken,
                    appToken,
                    bookingId
                )
                val logs = ArrayList<BookingLog>()
                data.forEach {
                    logs.add(toBookingLog(it))
                }
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onBookingLogsAvailable(logs) }
                }
            } catch (exception: BoltException) {
                exception.printStackTrace()
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onBookingLogsAvailable(emptyList()) }
                }
            }
        }
    }

    /**
     * Looks up one charger and reports it as a BoltCharger. Unlike searchCharger it leaves
     * chargerData untouched and starts no scan. A missing token is reported as the not-logged-in
     * error; the request runs in lifecycleScope and replaces activeJob.
     */
    fun getChargerDetails(
        chargerId: String,
        boltUser: BoltUser
    ) {
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString(
            "user_token_key", null
        ) ?: run {
            notifyListenersForErrorMessage(boltUser.context.getString(R.string.no_user_login))
            return
        }

        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        activeJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val chargerDataResponse = boltRepository.getChargerById(
                    boltUser,
                    userToken,
                    chargerId
                )
                val charger: BoltCharger = toBoltCharger(chargerDataResponse)
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onChargerById(charger) }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage(exception.message.orEmpty())
                }
            }
        }
    }

    /**
     * Builds a map from each rating's uniqueRating to its questions; when two entries share a
     * rating the later one wins. A null uniqueRating throws inside the try and is reported as an
     * error.
     */
    fun getFeedbackQuestions(boltUser: BoltUser, productType: String) {

        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return

        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        activeJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = boltRepository.getFeedbackQuestions(
                    boltUser.apiToken,
                    appToken,
                    productType
                )
                val map = HashMap<String, FeedbackQuestionsByRating>()
                data.forEach {
                    map[it.uniqueRating!!] = toFeedbackByRating(it)
                }
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onFeedbackQuestionsAvailable(map) }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage(exception.message.orEmpty())
                }
            }
        }
    }

    /**
     * Returns [amount to pay, gross charge, coupon discount, subscription discount] in whole units
     * and stores the time and coupon for the booking that follows. All four are zero on a free
     * charger, in the host app package, or once the current booking is paid. Example on an HOURLY
     * charger at 40 per hour with base 50: 90 minutes gives 60 gross, and a 10% coupon takes off
     * 6, so the result is [54, 60, 6, 0].
     */
    fun getPayableBookingAmount(chargingTimeInMinutes: Int, coupon: Coupon?): IntArray {
        try {
            if (chargerData == null) {
                throw Exception("Could not retrieve the charger, please scan again !!")
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
        this.coupon = coupon
        this.chargingTimeInMinutes = chargingTimeInMinutes
        val payFromBoltWallet = intArrayOf(0, 0, 0, 0)
        if (isFreeCharger(this.chargerData!!) || isHostAppPackage()) {
            return payFromBoltWallet
        }
        if (bookingInternal != null && isPaymentCompleted(bookingInternal?.paymentStatus)) {
            return payFromBoltWallet
        }
        // KWH chargers take the Double time charge from calculateTimeCharge, and other modes use
        // the integer calculateChargeAmount. Both discounts are computed on calculateChargeAmount
        // in every mode.
        val timeCharge: Double = if (chargerData!!.paymentDetails.tariffMode == BoltCharger.TARIFF_MODES.KWH.toString()) {
            calculateTimeCharge(chargingTimeInMinutes)
        } else {
            calculateChargeAmount(chargingTimeInMinutes).toDouble()
        }
        val breakDownOfCharge = IntArray(4)
        val couponDiscount =
            computeCouponDiscount(
                calculateChargeAmount(chargingTimeInMinutes).toFloat(), coupon
            ).toInt()
        val subscriptionDiscount =
            computeSubscriptionDiscount(
                calculateChargeAmount(chargingTimeInMinutes).toFloat(), this.chargerData!!
            ).toInt()
        // Discounts may exceed the charge, so the payable amount is clamped at 0; a charge of 40
        // with discounts of 30 and 20 gives 0.
        breakDownOfCharge[0] = Math.max(0, Math.rint(timeCharge - couponDiscount - subscriptionDiscount).toInt())
        breakDownOfCharge[1] = timeCharge.toInt()
        breakDownOfCharge[2] = couponDiscount
        breakDownOfCharge[3] = subscriptionDiscount
        return breakDownOfCharge
    }

    /**
     * Prices a finished session: energy times costPerkWh plus hours times chargePerHour, each
     * floored at zero. Example: 10 kWh at 8 plus 2 hours at 20 gives 120, and a coupon worth 15
     * off leaves [105, 120, 15, 0]. Only free chargers short-circuit to zeros. It prices the given
     * charger rather than chargerData, but the subscription discount still comes from the stored
     * subscription.
     */
    fun getPayableBookingAmount(
        energyConsumed: Double, bookingHrs: Double, appliedCoupon: Coupon?,
        charger: ChargersModel.ChargerData
    ): IntArray {
        val payFromBoltWallet = intArrayOf(0, 0, 0, 0)
        if (isFreeCharger(charger)) {
            return payFromBoltWallet
        }
        val energyCost = computeEnergyCost(energyConsumed, charger)
        val timeCharge = computeTimeCharge(bookingHrs, charger)
        val totalCharge = energyCost + timeCharge
        val breakDownOfCharge = IntArray(4)
        val couponDiscount = computeCouponDiscount(totalCharge.toFloat(), appliedCoupon).toInt()
        val subscriptionDiscount =
            computeSubscriptionDiscount(totalCharge.toFloat(), charger).toInt()
        breakDownOfCharge[0] = Math.max(
            0,
            Math.rint(totalCharge - couponDiscount - subscriptionDiscount).toInt()
        )
        breakDownOfCharge[1] = totalCharge.roundToInt()
        breakDownOfCharge[2] = couponDiscount
        breakDownOfCharge[3] = subscriptionDiscount
        return breakDownOfCharge
    }

    /**
     * Returns [estimate, time charge] for a postpaid booking. Only KWH chargers get an estimate:
     * hours times chargePerHour, plus costPerkWh times an assumed consumption for the vehicle
     * type, plus 10%. Example: 120 minutes for a vehicle that is neither three- nor four-wheeler,
     * at chargePerHour 10 and costPerkWh 8, gives 20 + 8 × 1.2 = 29.6, then 32.56. Other tariffs
     * give an estimate of 0.0, and free chargers give [0.0, 0.0].
     */
    fun getPostPaidEstimateAmount(chargingTimeInMinutes: Int, vehicleType: String): DoubleArray {
        try {
            if (chargerData == null) {
                throw Exception("Could not retrieve the charger, please scan again !!")
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
        this.chargingTimeInMinutes = chargingTimeInMinutes
        val chargeAmount: Float = calculateChargeAmount(chargingTimeInMinutes).toFloat()
        val timeCharge: Float = computeSubscriptionDiscount(chargeAmount, chargerData!!)
        if (isFreeCharger(this.chargerData!!)) {
            return DoubleArray(2)
        }

        var totalAmount = 0.0
        if (chargerData?.paymentDetails?.tariffMode == BoltCharger.TARIFF_MODES.KWH.name) {
            val averageVehicleConsumptionPerKm: Double = when (vehicleType) {
                BoltCharger.VEHICLE_TYPE.THREE_WHEELER.name -> 1.2 * (chargingTimeInMinutes / 60)
                BoltCharger.VEHICLE_TYPE.FOUR_WHEELER.name -> 2.0 * (chargingTimeInMinutes / 60)
                else -> 0.6 * (chargingTimeInMinutes / 60)
            }

            val cpkwh = (chargingTimeInMinutes / 60.0) * (chargerData?.paymentDetails?.chargePerHour!!) + (
                     chargerData?.paymentDetails?.costPerkWh!!) * averageVehicleConsumptionPerKm
            totalAmount = cpkwh + (0.1 * cpkwh)
        }
        return doubleArrayOf(totalAmount, calculateTimeCharge(chargingTimeInMinutes))
    }

    /**
     * Reports bookings whose status is TERMINATED, ENDED or CANCELLED, in the order the server
     * returned them. Errors are only logged, so listeners get no call on failure; it does not
     * touch activeJob.
     */
    fun getPreviousBookings(boltUser: BoltUser) {
        val appToken = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = boltRepository.getUserBookings(boltUser.apiToken, appToken)
                val previousBookings = ArrayList<Booking>()
                data.forEach {
                    if (isBookingTerminal(it.booking.bookingStatus)) {
                        previousBookings.add(bookingNetworkMapper(it))
                    }
                }
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onBookingsAvailable(previousBookings) }
                }
            } catch (e: BoltException) {
                Timber.d(e)
            }
        }

    }

    /**
     * True only after loadCharger has fetched the user's chargers and the id is among them; until
     * then every charger counts as not owned.
     */
    fun isOwner(chargerId: String): Boolean {
        return !(chargerIds == null || chargerIds.isEmpty()) && chargerIds.contains(
            chargerId
        )
    }

    /**
     * Receives payment and booking events and, under EventBus's default thread mode, runs on the
     * posting thread. A failed transaction reports the stored payableAmount as still pending. A
     * successful prepaid payment stores the transaction id for bookCharger's check and confirms
     * the current booking as ACTIVE. Postpaid wallet payments end the booking with the event's
     * amount. The success branches need boltUser and bookingInternal set by an earlier flow.
     */
    @Subscribe
    fun onEventBusMessage(event: EventMessage) {
        Timber.d("onEventBusMessage ${event.status}")
        // This check is separate from the when below, which has no branch for this status.
        if(event.status == "Transaction failed") {
            callbacks.forEach{
                it.onPaymentPending(boltUser!!.context.getString(R.string.payment_failed), payableAmount)
            }
        }

        when(event.status){
            "Transaction successful", "PayFromWalletPrePaidSuccessful" -> {
                PaymentStore.cashFreeResponseMap["transactionId"] = event.message
                notifyBookingEvent(boltUser!!, bookingInternal!!.id, BookingInternal.STATUS.ACTIVE.name, "cashfree payment success <RD> + ${event.message} + <RD> amountPaid= $payableAmount "
                )
            }

            "Booking Ended Successfully" -> {
                // The message carries the ended booking as BookingData JSON.
                val bookingData = Gson().fromJson(event.message, BookingData::class.java)
                callbacks.forEach {
                    it.onBookingEnded(bookingNetworkMapper(bookingData))
                }
            }

            "PayFromWalletPostPaidSuccessful" -> {
                if(boltUser == null) return
                endBooking(event.amount, event.bookingId!!)
            }

            "Refresh Chargers" -> {
                callbacks.forEach { it.onRefreshChargers(event.message) }
            }

        }
    }


    /**
     * Trims and upper-cases both the device address and the charger's bleMac, so lower- and
     * upper-case forms of the same MAC match.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult, boltUser: BoltUser?) {
        if (result.device.address.trim().uppercase(Locale.ROOT) == chargerData?.specification?.bleMac?.trim()?.uppercase(Locale.ROOT) && !chargerFound) {
            // Report the charger only once per scan
            chargerFound = true
            callbacks.forEach { it.onChargerFound(chargerData!!.charger.chargerId, "Charger ${chargerData!!.charger.chargerId} found ") }
        }
    }

    /**
     * Works only on bookings cached in activeBookingsMap; unknown ids do nothing. An instant
     * prepaid booking whose payment was initialised resumes payment after its charger, booking and
     * user are loaded into the fields the payment events rely on. A missing phone or email asks
     * the user for them instead. Any other booking opens the charger screen directly.
     */
    fun openActiveBooking(boltUser: BoltUser, bookingId: String, activity: Activity) {
        if (activeBookingsMap.isNotEmpty()){
            if (activeBookingsMap.containsKey(bookingId)) {
                val bookingData = activeBookingsMap[bookingId]?: return
                if (isInstantPrepaid(bookingData) && isPaymentInitialised(bookingData.booking)) {
                    this.chargerData = bookingData.chargerDetails
                    this.bookingInternal = bookingData.booking
                    this.boltUser = boltUser
                    if (isProfileComplete(boltUser.context.getUserFromPrefs())){
                        choosePaymentMethodAndPay(boltUser,bookingData.booking.amount.toInt(),activity,bookingData)
                    } else {
                        callbacks.forEach{
                            it.onPaymentPending("Please provide your phone number and email to initiate the payment",bookingData.booking.amount.toInt())
                        }
                    }
                } else {
                    openChargerScreen(bookingData, boltUser.apiToken, boltUser.context)
                }
            }
        }
    }

    /**
     * Works like the charger-screen branch of openActiveBooking but reads the map that
     * getActiveBooking persisted, so no network call is made and no payment step is taken.
     */
    fun openActiveBookingOffline(boltUser: BoltUser, bookingId: String) {
        val activeBookingsData = saveActiveBookingsLoad(boltUser.context)
        if (!activeBookingsData.isNullOrEmpty()){
            if (activeBookingsData[bookingId] != null){
                val bookingData = activeBookingsData[bookingId]
                openChargerScreen(bookingData!!, boltUser.apiToken, boltUser.context)
            }
        }
    }

    /**
     * Starts the paid prepaid path. If the current booking is already waiting for payment, payment
     * starts for it from its activeBookingsMap entry, which must exist. Otherwise a
     * PAYMENT_PENDING booking is created with the stored time, coupon and subscription, but only
     * when the charger lists at least one accepted payment mode; with none, nothing happens.
     */
    fun payAmountToBook(boltUser: BoltUser,payableAmount:Int,vehicleType: String,activity: Activity,vehicleModel: String,vehicleCompany : String){
        if (chargerData == null)
            return

        if (bookingInternal != null && isPaymentPending(bookingInternal!!)){
            if (isProfileComplete(boltUser.context.getUserFromPrefs())){
                val bookingData = activeBookingsMap[bookingInternal!!.id]
                choosePaymentMethodAndPay(boltUser,payableAmount,activity,bookingData!!)
            } else {
                callbacks.forEach{
                    it.onPaymentPending("Please provide your phone number and email to initiate the payment",payableAmount)
                }
            }
            return
        }

        if (chargerData!!.paymentDetails.acceptedPaymentModes.isNotEmpty()){
            createBooking(
                boltUser,
                BookingInternal.STATUS.PAYMENT_PENDING,
                chargingTimeInMinutes,
                payableAmount,
                remarks = "initiating cashFree pending payment booking",
                coupon,
                subscription,
                vehicleType,
                activity,
                vehicleModel,
                vehicleCompany
            )
        }
    }


    /**
     * Pays for a postpaid booking that loadCharger cached; bookings missing from myBookingsMap are
     * ignored. A booking still PAYMENT_PENDING first gets a WALLET payment initialised, and the
     * returned booking is passed on. Any other status goes straight to the payment screen with the
     * cached data. The user token must be stored, since the !! throws otherwise.
     */
    fun payForLastPostpaidBooking(boltUser: BoltUser,booking : Booking){
        if (myBookingsMap.containsKey(booking.id)){
            var bookingData = myBookingsMap[booking.id]!!
            if (isPaymentPending(bookingData.booking)){
                val userToken = boltUser.context.getSharedPreferences(
                    "userPrefs", Context.MODE_PRIVATE
                ).getString("user_token_key", null)!!
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val paymentInitRequest = JsonObject()
                        paymentInitRequest.addProperty("paymentType", "WALLET")
                        val body: RequestBody = paymentInitRequest.toString()
                            .toRequestBody("application/json".toMediaTypeOrNull())
                        bookingData = boltRepository.initPayment(
                            boltUser.apiToken,
                            userToken,
                            bookingData.booking.id,
                            body
                        )
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        withContext(Dispatchers.Main) {
                            notifyListenersForErrorMessage("Failed to initialise the payment")
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        startPostpaidPaymentScreen(boltUser, bookingData)
                    }
                }
                // Returns at once; the payment screen opens from the coroutine after initPayment
                // answers.
                return
            }
            startPostpaidPaymentScreen(boltUser, bookingData)
        }
    }

    /**
     * Opens ChoosePaymentTypeActivity as a postpaid payment, passing the booking as Gson JSON and
     * its energyConsumed as a Double.
     */
    private fun startPostpaidPaymentScreen(boltUser: BoltUser, bookingData: BookingData) {
        val intent = Intent(boltUser.context, ChoosePaymentTypeActivity::class.java)
        intent.putExtras(bundleOf(
            "userId" to boltUser.userId,
            "appToken" to boltUser.apiToken,
            "prepaidBooking" to false,
            "bookingObjectArgKey" to Gson().toJson(bookingData),
            "KeyEnergyConsumed" to bookingData.booking.energyConsumed.toDouble()
        ))
        boltUser.context.startActivity(intent)
    }

    /**
     * Creates a postpaid booking for chargerData's charger, sending bookingDuration in hours, so
     * 90 minutes becomes 1.5. On success the booking becomes bookingInternal and is cached in
     * activeBookingsMap before listeners get onBookingSuccessful and the charger screen opens. Any
     * failure, including a null chargerData inside the coroutine, is reported as a failure to
     * book. It replaces activeJob without cancelling the previous job.
     */
    fun postPaidBooking(boltUser: BoltUser,durationInMinutes : Int,vehicleType: String,activity: Activity ){
        val bodyJsonObject = JsonObject()
        bodyJsonObject.addProperty("bookingDuration", durationInMinutes/60.toDouble())
        bodyJsonObject.addProperty("vehicleType", vehicleType)
        val body: RequestBody = bodyJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: run {
            callbacks.forEach {
                it.onError(boltUser.context.getString(R.string.no_user_login))
            }
            return
        }
        val stage = boltUser.context.getString(R.string.cf_stage).lowercase(Locale.getDefault())
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            val bookingData : BookingData? = try {
                boltRepository.postpaidBooking(
                    boltUser,
                    userToken,
                    stage,
                    chargerData!!.charger.chargerId,
                    body
                )
            } catch (ex: Exception) {
                Timber.d(ex)
                null
            }

            if (bookingData != null) {
                bookingInternal = bookingData.booking
                activeBookingsMap[bookingData.booking.id] = bookingData
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onBookingSuccessful() }
                    openChargerScreen(bookingData, boltUser.apiToken, activity)
                }

            } else {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage("Failed to book the charger")
                }
            }
        }
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun saveActiveBookingList(context: Context, bookings: List<Booking>){
        boltRepository.saveActiveBookingList(context, bookings)
    }

    /**
     * Entry point of a new booking: it keeps the user for later payment events and starts
     * loadCharger, which ends in a BLE scan when every check passes.
     */
    fun searchCharger(boltUser: BoltUser, chargerId: String) {
        this.boltUser = boltUser
        loadCharger(chargerId, boltUser)
    }

    /**
     * Runs the checks before scanning, in order: fetch the charger into chargerData; on KWH
     * chargers, look for an unpaid postpaid booking; reload owned charger ids and the active
     * subscription; require the charger to be AVAILABLE unless the user owns it. A failed bookings
     * or owned-chargers call counts as an empty list, and any other exception is reported as a
     * failure to retrieve the charger.
     */
    private fun loadCharger(chargerId: String, boltUser: BoltUser) {
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString(
            "user_token_key", null
        ) ?: run {
            notifyListenersForErrorMessage(boltUser.context.getString(R.string.no_user_login))
            return
        }

        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                chargerData = boltRepository.getChargerById(
                    boltUser,
                    userToken,
                    chargerId
                )
                if (chargerData == null) {
                    withContext(Dispatchers.Main) {
                        notifyListenersForErrorMessage("Could not retrieve the charger, please scan again !!")
                    }
                    cancel()
                    return@launch
                }

                // Unpaid postpaid bookings are only checked on KWH tariff chargers
                if (isKwhTariff(chargerData!!)) {
                    val bookings = try {
                        boltRepository.getUserBookings(boltUser.apiToken, userToken)
                    } catch (ex: Exception) {
                        emptyList()
                    }
                    if (bookings.isNotEmpty()) {
                        val sortedBookings = bookings.sortedWith(bookingTimeComparator)
                        // Fills myBookingsMap with every booking, which payForLastPostpaidBooking
                        // and endBooking read later.
                        sortedBookings.forEach { myBookingsMap[it.booking.id] = it }

                        // Find the latest postpaid booking whose payment is still open
                        val pendingBooking = sortedBookings.firstOrNull {
                            isInstantPostpaid(it) && (isPaymentPending(it.booking) || isPaymentInitialised(it.booking))
                        }?.let { bookingData ->
                            bookingNetworkMapper(bookingData)
                        }

                        if (pendingBooking != null) {
                            withContext(Dispatchers.Main) {
                                callbacks.forEach {
                                    it.onPaymentDue(pendingBooking, "Please pay the due amount of your last booking")
                                }
                            }
                            cancel()
                        }
                    }
                }

                // Load charger IDs
                chargerIds.clear()
                // A failed lookup leaves chargerIds empty, so the user counts as owning no
                // chargers.
                val chargers = try {
                    boltRepository.getMyChargers(boltUser.apiToken, userToken)
                } catch (ex: Exception) {
                    emptyList()
                }
                chargers.forEach { chargerIds.add(it.charger.chargerId) }

                // Load subscription info
                subscription = null
                // subscription is cleared on the line above, so a failed fetch leaves no
                // subscription rather than the earlier one.
                subscription = mainRepository.getActiveSubscription(boltUser.apiToken, userToken)

                // Check charger availability (skip if owner)
                if (!isChargerAvailable(chargerData?.charger!!) && !isOwner(chargerData!!.charger.chargerId)) {
                    withContext(Dispatchers.Main) {
                        notifyListenersForErrorMessage("Charger is not available")
                    }
                    cancel()
                    return@launch
                }

                // All checks passed, start BLE discovery
                withContext(Dispatchers.Main) {
                    startBleDiscoveryService(boltUser)
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage("Could not retrieve the charger, please scan again !!")
                }
            }
        }
    }

    /**
     * Clears chargerFound, builds a new scanner that reports to this object's onScanResult, routes
     * its errors to listeners, starts the scan and sets the 150-second timeout. loadCharger calls
     * it on the main thread.
     */
    internal fun startBleDiscoveryService(boltUser: BoltUser) {
        chargerFound = false
        bleDiscoveryService = BleDiscoveryService(
            boltUser.context,
            this,
            boltUser,
            boltUser.apiToken
        )
        bleDiscoveryService?.setCallback(bleDiscoveryServiceCallback)
        bleDiscoveryService?.startScan()
        scheduleScanTimeout(boltUser)

    }

    /**
     * Removing earlier callbacks first leaves only the newest timeout pending. When it fires the
     * scan stops whether or not the charger was found, and the error is reported only if it was
     * not.
     */
    private fun scheduleScanTimeout(boltUser: BoltUser) {
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({
            bleDiscoveryService?.stopScan()
            if (!chargerFound) {
                notifyListenersForErrorMessage(boltUser.context.getString(R.string.unable_to_locate_charger))
            }
        }, timeoutMillis)
    }

    /**
     * Calls every listener's onError on whichever thread invokes this method.
     */
    internal fun notifyListenersForErrorMessage(message: String) {
        callbacks.forEach {
            it.onError(message)
        }
    }


    /**
     * A charger is free to the user when any of four cases holds: the user owns it, or its
     * usageType is PUBLIC_FREE, RESTRICTED_FREE or PRIVATE. The pricing methods return zero for
     * free chargers.
     */
    private fun isFreeCharger(chargerToBook: ChargersModel.ChargerData): Boolean {
        return isOwner(chargerToBook.charger.chargerId)
                || isPublicFreeCharger(chargerToBook)
                || isRestrictedFree(chargerToBook)
                || isPrivateCharger(chargerToBook)
    }

    /**
     * Compares the app's package name with a fixed one; it needs boltUser to be set by
     * searchCharger or openActiveBooking.
     */
    private fun isHostAppPackage(): Boolean {
        return boltUser?.context!!.packageName
            .equals("com.example.host.app")
    }

    private fun isPublicFreeCharger(chargerToBook: ChargersModel.ChargerData): Boolean {
        return chargerToBook.charger.usageType.isNotEmpty() && chargerToBook.charger.usageType ==
                ChargersModel.ChargerData.Charger.USAGE.PUBLIC_FREE.name
    }

    /**
     * Payment states are compared with the STATUS enum names, so the server strings must match
     * those names exactly.
     */
    private fun isPaymentPending(bookingInternal: BookingInternal): Boolean {
        return bookingInternal.paymentStatus == BookingInternal.STATUS.PAYMENT_PENDING.name
    }

    private fun isPaymentInitialised(bookingInternal: BookingInternal): Boolean {
        return bookingInternal.paymentStatus == BookingInternal.STATUS.PAYMENT_INITIALISED.name
    }

    internal fun isPaymentCompleted(paymentStatus: String?): Boolean {
        return paymentStatus == BookingInternal.STATUS.PAYMENT_COMPLETE.name
    }

    private fun isChargerAvailable(charger: ChargersModel.ChargerData.Charger): Boolean {
        return charger.chargerStatus == ChargersModel.ChargerData.Charger.STATUS.AVAILABLE.name
    }

    private fun isInstantPrepaid(bookingData: BookingData): Boolean {
        return bookingData.booking.bookingType == BookingInternal.BOOKING_TYPE.INSTANT_PREPAID.name
    }

    private fun isInstantPostpaid(bookingData: BookingData): Boolean {
        return bookingData.booking.bookingType == BookingInternal.BOOKING_TYPE.INSTANT_POSTPAID.name
    }

    private fun isKwhTariff(charger: ChargersModel.ChargerData): Boolean {
        return charger.paymentDetails.tariffMode == ChargersModel.ChargerData.PaymentDetails.TARIFF_MODES.KWH.name
    }

    private fun isPrivateCharger(chargerToBook: ChargersModel.ChargerData): Boolean {
        return chargerToBook.charger.usageType.isNotEmpty() && chargerToBook.charger.usageType ==
                ChargersModel.ChargerData.Charger.USAGE.PRIVATE.name
    }

    private fun isRestrictedFree(chargerToBook: ChargersModel.ChargerData): Boolean {
        return chargerToBook.charger.usageType.isNotEmpty() && chargerToBook.charger.usageType ==
                ChargersModel.ChargerData.Charger.USAGE.RESTRICTED_FREE.name
    }

    /**
     * A booking is terminal when it is TERMINATED, ENDED or CANCELLED; getPreviousBookings lists
     * only these.
     */
    private fun isBookingTerminal(status: String): Boolean {
        return status == BookingInternal.STATUS.TERMINATED.name ||
                status == BookingInternal.STATUS.ENDED.name || status == BookingInternal.STATUS.CANCELLED.name
    }

    /**
     * Copies the four readings from the entry's Source object.
     */
    private fun toBookingLog(bookingLog: BookingLogsResponse.Data): BookingLog {
        return BookingLog(
            bookingLog.Source.current,
            bookingLog.Source.voltage,
            bookingLog.Source.timestamp,
            bookingLog.Source.energy
        )
    }

    /**
     * Flattens BookingData into the UI Booking and converts the charger with toBoltCharger. The
     * arguments are positional, so their order must follow Booking's constructor.
     */
    internal fun bookingNetworkMapper(bookingData: BookingData): Booking {
        val charger = toBoltCharger(bookingData.chargerDetails)
        return Booking(
            bookingData.booking.id, charger,
            bookingData.booking.bookingTime,
            bookingData.booking.bookingStatus,
            bookingData.booking.bookingType,
            bookingData.booking.bookingStart,
            bookingData.booking.bookingEnd,
            bookingData.booking.energyConsumed,
            bookingData.booking.bookingDuration,
            bookingData.booking.amount,
            bookingData.booking.paymentStatus,
            bookingData.booking.transactionId,
            bookingData.booking.userFeedback,
            bookingData.booking.userRating
        )
    }

    /**
     * Copies the network charger model field by field into BoltCharger's nested types. Every
     * argument except health is positional, so a change to either model's constructor order would
     * swap values of the same type without a compile error.
     */
    private fun toBoltCharger(chargerData: ChargersModel.ChargerData): BoltCharger {
        val charger = BoltCharger.Charger(
            chargerData.charger.chargerId,
            chargerData.charger.chargerName,
            chargerData.charger.chargerStatus,
            chargerData.charger.restrictedFlag,
            chargerData.charger.kycStatus,
            chargerData.charger.modelId,
            chargerData.charger.lastPing,
            chargerData.charger.usageType,
            chargerData.charger.vehicleType,
            health = chargerData.charger.health
        )
        val chargerType = BoltCharger.ChargerType(
            chargerData.chargerType.modelName,
            chargerData.chargerType.modelId,
            chargerData.chargerType.manufacturerName,
            chargerData.chargerType.powerRating,
            chargerData.chargerType.mode,
            chargerData.chargerType.communicationProtocol,
            chargerData.chargerType.connectorType,
            chargerData.chargerType.current,
            chargerData.chargerType.voltage,
            chargerData.chargerType.connectorTypeName,
            chargerData.chargerType.numberOfPins
        )
        val availability = BoltCharger.Availability(
            toAvailabilityDays(chargerData.availability.days),
            chargerData.availability.timeZone,
            chargerData.availability.twentyFourSeven
        )
        val paymentDetails = BoltCharger.PaymentDetails(
            chargerData.paymentDetails.acceptedPaymentModes,
            chargerData.paymentDetails.baseAmount,
            chargerData.paymentDetails.chargePerHour,
            chargerData.paymentDetails.paymentMethodId,
            chargerData.paymentDetails.costPerkWh,
            chargerData.paymentDetails.ownerCostPerkWh,
            chargerData.paymentDetails.currency,
            chargerData.paymentDetails.tariffMode
        )
        val specification = BoltCharger.Specification(
            chargerData.specification.bleMac,
            chargerData.specification.bleName,
            chargerData.specification.firmware,
            chargerData.specification.key,
            chargerData.specification.expectedFirmware,
            chargerData.specification.otaStatus,
            chargerData.specification.powerOutput,
            chargerData.specification.autoCutOff
        )
        val location = BoltCharger.Station.Location(
            chargerData.station.location.latitude,
            chargerData.station.location.longitude
        )
        val station = BoltCharger.Station(
            chargerData.station.address,
            chargerData.station.city,
            chargerData.station.district,
            location,
            chargerData.station.postalCode,
            chargerData.station.state,
            chargerData.station.stationId,
            chargerData.station.country,
            chargerData.station.stationName
        )
        val incharge = BoltCharger.Incharge(
            chargerData.incharge.email,
            chargerData.incharge.name,
            chargerData.incharge.phoneNumber
        )
        return BoltCharger(availability, charger, chargerType, specification, incharge, paymentDetails, station)
    }

    /**
     * Copies each day with its from and to times and keeps the order.
     */
    private fun toAvailabilityDays(days: List<ChargersModel.ChargerData.Availability.Day>): List<BoltCharger.Availability.Day> {
        val availabilityDays = ArrayList<BoltCharger.Availability.Day>()
        days.forEach {
            availabilityDays.add(BoltCharger.Availability.Day(it.day, it.fromTime, it.toTime))
        }
        return availabilityDays
    }

    /**
     * Converts one rating's questions together with their options; getFeedbackQuestions uses the
     * rating as the map key.
     */
    private fun toFeedbackByRating(feedbackData: FeedbackQuestionsResponse.FeedbackData): FeedbackQuestionsByRating{
        return FeedbackQuestionsByRating(
            feedbackData.uniqueRating,
            toFeedbackQuestions(feedbackData.questions)
        )
    }

    private fun toFeedbackQuestions(questionList: ArrayList<FeedbackQuestionsResponse.FeedbackData.Questions>): ArrayList<FeedbackQuestionsByRating.FeedbackQuestion> {
        val questions = ArrayList<FeedbackQuestionsByRating.FeedbackQuestion>()
        questionList.forEach {
            val question = FeedbackQuestionsByRating.FeedbackQuestion(
                it.questionId, it.question,
                toFeedbackOptions(it.options)
            )
            questions.add(question)
        }
        return questions
    }

    private fun toFeedbackOptions(list: ArrayList<FeedbackQuestionsResponse.FeedbackData.Questions.Options>):
            ArrayList<FeedbackQuestionsByRating.FeedbackQuestion.Options> {
        val options = ArrayList<FeedbackQuestionsByRating.FeedbackQuestion.Options>()
        list.forEach {
            val option = FeedbackQuestionsByRating.FeedbackQuestion.Options(it.value)
            options.add(option)
        }
        return options
    }

    /**
     * Compares with BookingInternal's BOOKED name and the charger STATUS names CHARGING and
     * STOPPED, so the server's booking status must use those same strings.
     */
    private fun isActiveStatus(status: String): Boolean {
        return status == BookingInternal.STATUS.BOOKED.name || status == ChargersModel.ChargerData.Charger.STATUS.CHARGING.name ||
                status == ChargersModel.ChargerData.Charger.STATUS.STOPPED.name
    }

    /**
     * Checks the ids the repository stored for bookings whose end event has arrived.
     */
    private fun isEndEventReceived(context: Context, bookingId: String): Boolean =
        bookingId in loadEndedBookingIds(context)

    /**
     * Chooses the paymentType sent to initPayment: CUSTOM for the two package names in
     * isCustomPaymentApp, WALLET for KWH-tariff chargers, and the remaining literal for every
     * other tariff. It needs boltUser to be set.
     */
    private fun resolvePaymentType(): String {
        return if (isCustomPaymentApp(boltUser!!)){
            "CUSTOM"
        } else {
            when(chargerData?.paymentDetails?.tariffMode){
                BoltCharger.TARIFF_MODES.KWH.name -> "WALLET"
                else -> "CASH_FREE_OLD"
            }
        }
    }

    private fun isCustomPaymentApp(boltUser: BoltUser) : Boolean{
        return boltUser.context.packageName == "com.example.partner.one" || boltUser.context.packageName == "com.example.partner.two"
    }

    /**
     * Payment needs a stored user whose phone and email are both non-empty; a missing user counts
     * as incomplete.
     */
    private fun isProfileComplete(boltUser: User?): Boolean {
        return !(boltUser == null || boltUser.phone.isNullOrEmpty() || boltUser.email.isNullOrEmpty())
    }

    /**
     * Sends a prepaid booking and then drives payment. It cancels the running job and stores
     * status, remarks and payableAmount for later events. It posts the duration in hours with the
     * vehicle fields, plus the subscription offer and credits or the coupon id when present. The
     * server's answer sets the next step: a paid booking opens the charger screen, and a
     * PAYMENT_PENDING one gets payment initialised and, once PAYMENT_INITIALISED, goes to
     * choosePaymentMethodAndPay. Any other status stops silently.
     */
    private fun createBooking(
        boltUser: BoltUser,
        bookingInternalStatus: BookingInternal.STATUS,
        durationInMinutes: Int,
        payableAmount: Int,
        remarks: String,
        coupon: Coupon?,
        subscriptionInternal: SubscriptionInternal?,
        vehicleType: String,
        activity: Activity,
        vehicleModel: String,
        vehicleCompany: String
    ) {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        bookingStatus = bookingInternalStatus.name
        this.remarks = remarks
        this.durationInMinutes = calculateChargeAmount(durationInMinutes)
        this.payableAmount = payableAmount
        val bodyJsonObject = JsonObject()
        // Minutes become hours, so 45 minutes is sent as 0.75.
        bodyJsonObject.addProperty("bookingDuration", durationInMinutes.toDouble() / 60)
        bodyJsonObject.addProperty("vehicleType", vehicleType)
        bodyJsonObject.addProperty("vehicleModel", vehicleModel)
        bodyJsonObject.addProperty("vehicleCompany", vehicleCompany)
        if (subscriptionInternal != null) {
            bodyJsonObject.addProperty("subscriptionOfferId", subscriptionInternal.id)
            // computeSubscriptionDiscount set creditsUsed during the last price calculation.
            bodyJsonObject.addProperty("creditsUsed", creditsUsed)
        }
        if (coupon != null) {
            bodyJsonObject.addProperty("coupon", coupon.id)
        }
        val body: RequestBody = bodyJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: run {
            callbacks.forEach {
                it.onError(boltUser.context.getString(R.string.no_user_login))
            }
            return
        }
        val stage = boltUser.context.getString(R.string.cf_stage).lowercase(Locale.getDefault())
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            val bookingData : BookingData? = try {
                boltRepository.prepaidBooking(
                    boltUser,
                    userToken,
                    stage,
                    chargerData!!.charger.chargerId,
                    body
                )
            } catch (ex: Exception) {
                Timber.d(ex)
                null
            }

            if (bookingData == null) {
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage("Failed to book the charger")
                }
                return@launch
            }
            bookingInternal = bookingData.booking
            if (isPaymentCompleted(bookingData.booking.paymentStatus)) {
                // Cached so openActiveBooking, payAmountToBook and endBooking can find it.
                activeBookingsMap[bookingData.booking.id] = bookingData
                withContext(Dispatchers.Main) {
                    callbacks.forEach { it.onBookingSuccessful() }
                    openChargerScreen(bookingData, boltUser.apiToken, activity)
                }
                return@launch
            }
            if (!isPaymentPending(bookingData.booking)) {
                return@launch
            }
            // Recomputed from the stored time and coupon, which this call also stores again.
            val amountToPay = getPayableBookingAmount(chargingTimeInMinutes, coupon)[0]
            if (!isProfileComplete(boltUser.context.getUserFromPrefs())) {
                withContext(Dispatchers.Main) {
                    callbacks.forEach {
                        it.onPaymentPending("Please provide your phone number and email to initiate the payment", amountToPay)
                    }
                }
                return@launch
            }
            val paymentInitRequest = JsonObject()
            paymentInitRequest.addProperty("paymentType", resolvePaymentType())
            val paymentBody: RequestBody = paymentInitRequest.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            val initialisedBooking = try {
                boltRepository.initPayment(
                    boltUser.apiToken,
                    userToken,
                    bookingData.booking.id,
                    paymentBody
                )
            } catch (ex: Exception) {
                Timber.e(ex)
                withContext(Dispatchers.Main) {
                    notifyListenersForErrorMessage("Failed to initialise the payment")
                }
                return@launch
            }
            // The initialised booking replaces bookingInternal, so the payment-success event
            // confirms this id.
            bookingInternal = initialisedBooking.booking
            if (initialisedBooking.booking.paymentStatus == BookingInternal.STATUS.PAYMENT_INITIALISED.name) {
                withContext(Dispatchers.Main) {
                    choosePaymentMethodAndPay(boltUser, amountToPay, activity, initialisedBooking)
                }
            }
        }
    }

    /**
     * Confirms a booking's payment with the given status. On success listeners get
     * onBookingSuccessful and the charger screen opens from the user's context. A null answer or
     * an exception reports that the payment could not be confirmed. It cancels the running job
     * first and returns silently without a stored token.
     */
    private fun notifyBookingEvent(boltUser: BoltUser, bookingId: String, status: String, remarks: String) {
        activeJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val bodyJsonObject = JsonObject()
        bodyJsonObject.addProperty("status", status)
        val body: RequestBody = bodyJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val userToken = boltUser.context.getSharedPreferences(
            "userPrefs", Context.MODE_PRIVATE
        ).getString("user_token_key", null)?: return
        activeJob = CoroutineScope(Dispatchers.IO).launch {
            val bookingData : BookingData? = try {
                boltRepository.confirmPayment(
                    bookingId,
                    boltUser.apiToken,
                    userToken,
                    body
                )
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
            withContext(Dispatchers.Main) {
                if (bookingData != null) {
                    callbacks.forEach { it.onBookingSuccessful() }
                    openChargerScreen(bookingData, boltUser.apiToken, boltUser.context)
                } else {
                    notifyListenersForErrorMessage("Failed to confirm payment")
                }
            }
        }
    }

    /**
     * Opens ChargerControlActivity inside one specific package and BoltSplashScreenActivity
     * otherwise, passing the booking as Gson JSON with the API token. It then clears
     * bookingInternal and chargerData, which ends the current flow; pricing and booking need a new
     * searchCharger or openActiveBooking afterwards.
     */
    internal fun openChargerScreen(bookingData: BookingData, apiToken: String, context: Context) {
        if (context.packageName == "com.example.charger.android") {
            val intent = Intent(context, ChargerControlActivity::class.java)
            intent.putExtras(bundleOf(
                "bookingObjectArgKey" to Gson().toJson(bookingData),
                "apiToken" to apiToken
            ))
            context.startActivity(intent)
        } else {
            val intent = Intent(context, BoltSplashScreenActivity::class.java)
            intent.putExtras(bundleOf(
                "bookingObjectArgKey" to Gson().toJson(bookingData),
                "apiToken" to apiToken
            ))
            context.startActivity(intent)
        }
        clearBookingState()
    }

    private fun clearBookingState() {
        bookingInternal = null
        chargerData = null
    }

    /**
     * The booking must be in myBookingsMap (cached by loadCharger) or in activeBookingsMap (a booking
     * this manager opened the charger screen for). Payment is confirmed first, and the booking is ended
     * only once the payment is complete. Listeners hear of it only when the server reports ENDED.
     */
    private fun endBooking(amount: Int, bookingId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (boltUser == null) {
                    return@launch
                }
                val userToken = boltUser!!.context.getSharedPreferences(
                    "userPrefs", Context.MODE_PRIVATE
                ).getString("user_token_key", null)?: return@launch
                // myBookingsMap is tried first; a booking found in neither map throws, and the
                // exception is only logged.
                var bookingData = myBookingsMap[bookingId] ?: activeBookingsMap[bookingId]!!
                // Confirms payment with a null body, and the returned booking replaces the cached
                // one.
                bookingData = boltRepository.confirmPayment(
                    bookingData.booking.id,
                    boltUser!!.apiToken,
                    userToken,
                    null
                )
                if (!isPaymentCompleted(bookingData.booking.paymentStatus)) {
                    Timber.e(bookingData.booking.paymentStatus)
                    return@launch
                }
                val endBookingObj = JsonObject()
                // The energy reading comes from the confirmed booking, while the amount comes from
                // the payment event.
                endBookingObj.addProperty("energyConsumed", bookingData.booking.energyConsumed)
                endBookingObj.addProperty("amount", amount)
                val body: RequestBody = endBookingObj.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                bookingData = boltRepository.endBooking(
                    bookingData.booking.id,
                    boltUser!!.apiToken,
                    userToken,
                    body
                )
                if (isBookingEnded(bookingData.booking)) {
                    withContext(Dispatchers.Main) {
                        callbacks.forEach { it.onBookingEnded(bookingNetworkMapper(bookingData)) }
                    }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    Timber.e(ex)
                }
            }
        }
    }

    private fun loadEndedBookingIds(context: Context): List<String> =
        boltRepository.getEndEventBookingIds(context).orEmpty()

    private fun isBookingEnded(booking: BookingInternal): Boolean =
        booking.bookingStatus == BookingInternal.STATUS.ENDED.name

    /**
     * Clamped at zero, so a negative rate or reading gives 0; computeTimeCharge below follows the
     * same rule.
     */
    private fun computeEnergyCost(energyConsumed: Double, charger: ChargersModel.ChargerData): Double {
        return Math.max(energyConsumed * charger.paymentDetails.costPerkWh, 0.0)
    }

    private fun computeTimeCharge(bookingHrs: Double, charger: ChargersModel.ChargerData): Double {
        return Math.max(0.0, bookingHrs * charger.paymentDetails.chargePerHour)
    }

    /**
     * Only the first offer counts. A DISCOUNT offer takes value percent of the cost, capped at the
     * cost, so 20 on a cost of 150 gives 30. A CREDITS offer covers the whole cost and records it
     * in creditsUsed, so 150 gives 150. Other types, and values of 0 or less, give 0. The result
     * is rounded to two decimals.
     */
    private fun computeSubscriptionDiscount(cost: Float, chargerToBook: ChargersModel.ChargerData): Float {
        val offers = subscription?.subscriptionPolicyInternal?.offers
        var discount = 0f
        if (!offers.isNullOrEmpty()) {
            val offer = offers[0]
            val roundedDiscount: Double
            if (offer.type == SubscriptionOffersInternal.TYPE.DISCOUNT.toString()) {
                if (offer.value <= 0) {
                    return discount
                }
                roundedDiscount = Math.rint(Math.min(offer.value * cost * 0.01f, cost) * 100.0)
            } else {
                if (offer.type != SubscriptionOffersInternal.TYPE.CREDITS.toString() || offer.value <= 0) {
                    return discount
                }
                creditsUsed = Math.min(Float.MAX_VALUE, cost)
                roundedDiscount = Math.rint(creditsUsed * 100.0)
            }
            discount = (roundedDiscount / 100.0).toFloat()
        }
        return discount
    }

    /**
     * A coupon may give a percent, an amount or both. An unset part (0 or less) becomes
     * Float.MAX_VALUE, so the smaller real discount wins: on a cost of 200, 10% and 15 off give
     * min(20, 15) = 15. With neither part set both values stay huge, the check fails and the
     * discount is 0. The result is capped at the cost and rounded to two decimals.
     */
    private fun computeCouponDiscount(cost: Float, coupon: Coupon?): Float {
        var discount = 0f
        if (coupon != null) {
            val percentDiscount = if (coupon.discountPercent > 0f) {
                coupon.discountPercent * cost * 0.01f
            } else {
                Float.MAX_VALUE
            }
            val amountDiscount = if (coupon.discountAmount > 0f) coupon.discountAmount else Float.MAX_VALUE
            if (percentDiscount < Int.MAX_VALUE.toFloat() || amountDiscount < Int.MAX_VALUE.toFloat()) {
                discount = Math.min(percentDiscount, amountDiscount)
            }
        }
        return (Math.rint(Math.min(discount, cost) * 100.0) / 100.0).toFloat()
    }

    /**
     * Double counterpart of calculateChargeAmount, used for KWH pricing and estimates: hours times
     * chargePerHour, with baseAmount as a floor for HOURLY and COMBINED but not for KWH. Math.rint
     * rounds to a whole number, halves to even, so 2.5 becomes 2.0. The result is zero for a free
     * charger, a missing payment block or an unknown tariff.
     */
    private fun calculateTimeCharge(chargingTimeInMinutes: Int): Double {
        if (chargerData?.paymentDetails == null) {
            return 0.0
        }
        val amount: Double = when (chargerData?.paymentDetails?.tariffMode) {
            BoltCharger.TARIFF_MODES.KWH.name ->
                chargingTimeInMinutes / 60.0 * chargerData!!.paymentDetails.chargePerHour
            BoltCharger.TARIFF_MODES.HOURLY.name -> {
                val paymentDetails = chargerData!!.paymentDetails
                Math.max(
                    (chargingTimeInMinutes / 60f).toDouble() * paymentDetails.chargePerHour,
                    paymentDetails.baseAmount.toDouble()
                )
            }
            BoltCharger.TARIFF_MODES.COMBINED.name -> {
                val paymentDetails = chargerData!!.paymentDetails
                Math.max(
                    (chargingTimeInMinutes / 60f * paymentDetails.chargePerHour).toDouble(),
                    paymentDetails.baseAmount.toDouble()
                )
            }
            else -> 0.0
        }
        return if (!isFreeCharger(chargerData!!)) Math.rint(amount) else 0.0
    }

    /**
     * Float version that returns an Int. Example: an HOURLY charger at 40 per hour with baseAmount
     * 50 gives 60 for 90 minutes but 50 for 30 minutes, since 20 is below the floor; a KWH charger
     * gives 20 for those 30 minutes.
     */
    private fun calculateChargeAmount(chargingTimeInMinutes: Int): Int {
        if (chargerData?.paymentDetails == null) {
            return 0
        }
        val amount: Float = when (chargerData?.paymentDetails?.tariffMode) {
            BoltCharger.TARIFF_MODES.KWH.name ->
                chargingTimeInMinutes / 60f * chargerData!!.paymentDetails.chargePerHour
            BoltCharger.TARIFF_MODES.HOURLY.name -> {
                val paymentDetails = chargerData!!.paymentDetails
                Math.max(chargingTimeInMinutes / 60f * paymentDetails.chargePerHour, paymentDetails.baseAmount)
            }
            BoltCharger.TARIFF_MODES.COMBINED.name -> {
                val paymentDetails = chargerData!!.paymentDetails
                Math.max(chargingTimeInMinutes / 60f * paymentDetails.chargePerHour, paymentDetails.baseAmount)
            }
            else -> 0f
        }
        return if (!isFreeCharger(chargerData!!)) Math.rint(amount.toDouble()).toFloat().toInt() else 0
    }

    /**
     * Persists the whole map for openActiveBookingOffline.
     */
    private fun saveActiveBookings(context: Context, bookings: HashMap<String, BookingData>) =
        boltRepository.saveActiveBookingDataMap(context, bookings)

    private fun saveActiveBookingsLoad(context: Context): HashMap<String, BookingData>? =
        boltRepository.getActiveBookingDataMap(context)

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     * Most network results switch to the main thread first, but cancelBooking calls listeners from
     * the IO dispatcher, and direct checks such as those in bookCharger call them on the caller's
     * thread.
     */
    interface Callback {
        fun onChargerById(boltCharger: BoltCharger) {}

        fun onBookingSuccessful() {}

        fun onBookingsAvailable(bookings: List<Booking>) {}

        fun onCouponsAvailable(coupon: List<Coupon>) {}

        fun onFeedbackQuestionsAvailable(feedbackQuestions: HashMap<String, FeedbackQuestionsByRating>) {}

        fun onFeedbackAdded(message: String) {}

        fun onChargerFound(chargerId: String, status: String) {}

        fun onError(message: String) {}

        fun onPaymentPending(message: String, amount: Int) {}

        fun onPaymentDue(booking: Booking, message: String) {}

        fun onActiveBooking(bookings: List<Booking>) {}

        fun onPaymentSuccess(transactionId: String, message: String) {}

        fun onBookingCanceled(bookingId: String) {}

        fun onBookingEnded(booking: Booking) {}

        fun onBookingLogsAvailable(bookingLogs: List<BookingLog>) {}

        fun onRefreshChargers(message: String) {}

    }

}
