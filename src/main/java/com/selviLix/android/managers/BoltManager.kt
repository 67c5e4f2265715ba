/*
 * Drives charger backend requests and Bluetooth LE charger sessions for one lifecycle owner.
 * Request methods read the user token from the "userPrefs" preferences, cancel any coroutine still
 * held in the shared job field, call a repository on the IO dispatcher and pass the result or
 * failure on the main dispatcher, mostly through notifier objects, to the caller's Callback or
 * OtaCallback. Charger data from searchCharger or a booking sync is kept in chargerData or
 * chargerData2. Discovery matches scanned MACs against it and connects, and successful
 * authentication starts a firmware update or the energy update jobs.
 */
package com.selviLix.android.managers

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.REVOSService
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.BoltChargersOnMap
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.ChargersOnMapModel
import com.selviLix.android.api.v3.data.NearestChargersListModel
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.api.v3.data.ShareChargerResponse
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.ble.callback.OtaStatusListener
import com.selviLix.android.data.AdditionalInfo
import com.selviLix.android.data.BankInfo
import com.selviLix.android.data.ContactInfo
import com.selviLix.android.data.PaymentAccount
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import android.content.SharedPreferences
import com.selviLix.android.data.ChargerBooking
import com.selviLix.android.exception.BoltException
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import timber.log.Timber
import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.selviLix.android.api.v3.data.SharingUser
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.ui.activities.StorageRuntimePermissionActivity
import no.nordicsemi.android.support.v18.scanner.ScanResult
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.selviLix.android.data.Earning
import com.selviLix.android.data.EarningInternal
import com.selviLix.android.data.PaymentAccountInternal
import com.selviLix.android.data.BankDetailsInternal
import com.selviLix.android.data.ContactInfoInternal
import com.selviLix.android.data.Subscription
import com.selviLix.android.data.SubscriptionInternal
import com.selviLix.android.data.SubscriptionOffers
import com.selviLix.android.data.SubscriptionOffersInternal
import com.selviLix.android.data.SubscriptionPeriod
import com.selviLix.android.data.SubscriptionPolicy
import com.selviLix.android.data.SubscriptionPolicyInternal
import android.content.pm.PackageManager
import android.util.Base64
import androidx.core.app.ActivityCompat
import com.selviLix.android.api.v3.data.KycData
import java.io.FileOutputStream
import java.io.IOException

/**
 * Tied to lifecycleOwner: its lifecycleScope runs most requests and its ON_DESTROY event triggers
 * onDestroy. As BoltScanCallback it receives scan results from BleDiscoveryService, and as
 * BleManagerCallback it receives authentication and connection events from BoltBleManager.
 * startBleDiscoveryService hands this instance to both.
 */
class BoltManager(private val lifecycleOwner: LifecycleOwner) :
    LifecycleObserver, BoltScanCallback, BleManagerCallback {

    /**
     * Holds PackageManager.PERMISSION_GRANTED so that hasLocationPermission can compare the result
     * of checkSelfPermission against it.
     */
    private var permissionGranted = PackageManager.PERMISSION_GRANTED

    /**
     * Delay of 30000 ms, or 30 seconds, that scheduleBleDiscovery waits on the main looper before
     * it starts discovery.
     */
    private val timeoutMillis: Long = 30000
    private var handler: Handler? = null
    private var bleDiscoveryService: BleDiscoveryService? = null

    /**
     * Created once per manager and handed to MainRepository in init. mainRepository serves payment
     * accounts and subscriptions. boltRepository serves chargers, earnings, KYC, keys, pings,
     * sharing, booking sync and OTA files.
     */
    private var revosService: REVOSService = REVOSService.create()
    private val mainRepository: MainRepository
    private val boltRepository: BoltRepositoryV3
    /**
     * Charger that the BLE connection targets. syncBookingData and updateCharger store the server
     * response here, and connectToSavedDevices copies chargerData2 into it. onScanResult connects
     * when a scanned MAC equals its bleMac. startOtaUpdate and reportOtaStatus read its
     * expectedFirmware through !!, so they throw if no charger was stored first.
     */
    private var chargerData: ChargersModel.ChargerData? = null
    /**
     * The one in-flight request slot. Nearly every request method cancels the job still active
     * here before assigning its own. Starting getEarnings while getChargers is running therefore
     * cancels getChargers, and only the newer result is delivered. onDestroy cancels whatever job
     * is held at that moment.
     */
    private var job: Job? = null
    private var count = 0
    /**
     * Location of the decoded firmware image that startOtaUpdate writes and deleteOtaFile removes.
     */
    private var otaFile: File? = null
    /**
     * Single-entry array; hasLocationPermission checks only permissions[0].
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * User remembered for the asynchronous BLE and OTA paths. searchCharger, the KYC, sync and
     * update methods, and connectToSavedDevices set it. onAuthenticationSuccessful returns early
     * while it is null, and onEventBusMessage and syncEnergyConsumed dereference it with !!.
     */
    private var boltUser: BoltUser? = null
    /**
     * Replaced by a new BoltBleManager on each startBleDiscoveryService call. Its connection state
     * gates onScanResult, onAuthenticationSuccessful, launchConnectedJobs and
     * stopScanAndDisconnect, and the OTA code reads the charger UID from it.
     */
    internal var bleManager: BoltBleManager? = null
    /**
     * Charger found by searchCharger through loadCharger. onScanResult reports it through
     * callback.onChargerFound when its MAC is seen, and connectToSavedDevices falls back to it
     * when chargerData is null.
     */
    private var chargerData2: ChargersModel.ChargerData? = null

    /**
     * General result listener set by setCallBack. While it is null, the direct callback?. calls in
     * this class do nothing.
     */
    internal var callback: Callback? = null
    /**
     * Firmware update listener set by setOtaCallBack. When it is non-null,
     * onAuthenticationSuccessful takes the OTA path instead of the energy sync path.
     */
    internal var otaCallback: OtaCallback? = null

    /**
     * Keeps only the charger ID, status, usage type, health and the station coordinates; every
     * other field of the network model is left out of the map entry.
     */
    internal fun boltChargersOnMapNetworkMapper(chargerData: ChargersOnMapModel.ChargerData): BoltChargersOnMap {
        return BoltChargersOnMap(
            BoltChargersOnMap.Charger(
                chargerData.charger.chargerId,
                chargerData.charger.chargerStatus,
                chargerData.charger.usageType,
                chargerData.charger.health
            ),
            BoltChargersOnMap.Station(
                BoltChargersOnMap.Station.Location(
                    chargerData.station.location.latitude,
                    chargerData.station.location.longitude
                )
            )
        )
    }

    /**
     * Copies each day with its from and to times one to one, keeping the order; an empty list
     * gives an empty list.
     */
    private fun mapNearestAvailability(days: List<NearestChargersListModel.ChargersListData.Availability.Day>): List<NearestChargersListOnMap.Availability.Day> {
        val transformedDays: ArrayList<NearestChargersListOnMap.Availability.Day> = arrayListOf()
        days.forEach {
            transformedDays.add(
                NearestChargersListOnMap.Availability.Day(
                    it.day,
                    it.fromTime,
                    it.toTime
                )
            )
        }
        return transformedDays
    }

    /**
     * Exact, case-sensitive match against four fixed IDs; any other string gives false.
     */
    internal fun isTestCharger(chargerId: String) = when (chargerId) {
        "BOLT_003792", "BOLT_004102", "BOLT_004918", "BOLT_004187" -> true
        else -> false
    }

    /**
     * Builds a new list with one Sharing per entry, carrying only name and phone, in the same
     * order.
     */
    internal fun sharedUserMapper(sharedUsers: List<ShareChargerResponse.Data.Sharing>): ArrayList<BoltCharger.Charger.Sharing> {
        val transformedSharedUsers: ArrayList<BoltCharger.Charger.Sharing> = arrayListOf()
        sharedUsers.forEach {
            transformedSharedUsers.add(BoltCharger.Charger.Sharing(it.name, it.phone))
        }
        return transformedSharedUsers
    }

    init {
        mainRepository = MainRepository(revosService)
        boltRepository = BoltRepositoryV3()
        // EventBus refuses to register the same subscriber twice, and this check guards against a
        // second registration. Registering also needs a @Subscribe method, which onEventBusMessage
        // supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Observing the owner's lifecycle is what makes onDestroy run when the owner is destroyed.
        // Without it, the job, the scan and the EventBus registration would outlive the owner.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Discovery errors go only to the general callback, not to otaCallback, so an OTA screen that
     * sets no Callback does not see them.
     */
    private var bleDiscoveryServiceCallback = object : BleDiscoveryService.Callback {
        override fun onError(message: String) {
            callback?.onError(message)
        }
    }

    /**
     * Used only by launchConnectedJobs. An exception escaping either energy updater ends that
     * scope and arrives here. A null message becomes an empty string, and there is no switch to
     * the main dispatcher before onError.
     */
    private var exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            callback?.onError(throwable.message ?: "")
        }

    /**
     * Passed to bleManager.startOTA by startOtaUpdate, where it turns the BLE update events into
     * otaCallback calls.
     */
    private val otaListener = object : OtaStatusListener {
        override fun onOtaStarted() {
            otaCallback?.onOtaUpdateStarted()
        }

        override fun onOtaProgress(percentage: Float) {
            otaCallback?.onOtaUpdateInProgress(percentage)
        }

        // An unsuccessful update is reported as failed. Completion is reported only when a user
        // is set; otherwise it is dropped.
        override fun onOtaComplete(success: Boolean) {
            if (!success) { otaCallback?.onOtaUpdateFailed("Ota Failed"); return }
            if (boltUser == null) return
            // Success reaches the listener only after reportOtaStatus has sent the UPDATED status
            // to the server; OtaSuccessNotifier runs there.
            reportOtaStatus(boltUser!!)
        }

        override fun onOtaError(errorMessage: String?) {
            // A null error message falls back to "Ota Failed", the same text used for an
            // unsuccessful completion.
            otaCallback?.onOtaUpdateFailed(errorMessage ?: "Ota Failed")
        }
    }

    /**
     * Each call builds a new main-looper Handler and stores it in handler. It then posts
     * startBleDiscoveryService to run timeoutMillis later on the main thread.
     */
    private fun scheduleBleDiscovery(boltUser: BoltUser) {
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({ startBleDiscoveryService(boltUser) }, timeoutMillis)
    }

    /**
     * Adds a bank payout account. The JSON body uses beneficiaryName for both name and
     * accountHolder and takes stage from the cf_stage resource, the same value getPaymentAccounts
     * later filters on. The server response is converted by toPaymentAccount and handed straight
     * to callback.onPaymentAccountAdded on the main thread. Any exception goes to onError, with an
     * empty string for a null message.
     */
    fun addPayment(
        boltUser: BoltUser,
        bankInfo: BankInfo,
        contactInfo: ContactInfo,
        additionalInfo: AdditionalInfo
    ) {
        val requestBody = JsonObject().apply {
            addProperty("stage", boltUser.context.getString(R.string.cf_stage))
            addProperty("name", contactInfo.beneficiaryName)
            addProperty("phone", contactInfo.beneficiaryPhone)
            addProperty("email", contactInfo.beneficiaryEmail)
            addProperty("bankAccount", bankInfo.accountNumber)
            addProperty("accountHolder", contactInfo.beneficiaryName)
            addProperty("ifsc", bankInfo.ifsc)
            addProperty("address1", contactInfo.address1)
            addProperty("address2", contactInfo.address2)
            addProperty("city", contactInfo.city)
            addProperty("state", contactInfo.state)
            addProperty("pincode", contactInfo.pinCode)
            addProperty("bankName", bankInfo.bankName)
            addProperty("panNo", additionalInfo.pan)
            addProperty("aadharNo", additionalInfo.adhaar)
            addProperty("gstin", additionalInfo.gst)
        }
        val userTokenPrefs =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            userTokenPrefs.getString("user_token_key", null) ?: return
        // The token check comes first here, so a call without a stored token returns silently and
        // leaves the running job alone.
        if (job?.isActive == true) {
            job?.cancel()
        }
        // The body is serialized to a string on the calling thread before the coroutine starts, so
        // later changes to the passed info objects do not alter the request.
        val body = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val paymentAccountInternal = mainRepository.addPaymentAccount(
                    boltUser.apiToken,
                    userToken,
                    body
                )
                val paymentAccount: PaymentAccount = paymentAccountInternal.run {
                   val payAccount= toPaymentAccount(this)
                    payAccount
                }
                withContext(Dispatchers.Main) {
                    callback?.onPaymentAccountAdded(paymentAccount)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e.message ?: "")
                }
            }
        }
    }

    /**
     * Deletes one payment account by ID. The repository result is not inspected: finishing without
     * an exception counts as success and any exception counts as failure. Each outcome is reported
     * through its own notifier on the main thread.
     */
    fun deletePaymentAccount(boltUser: BoltUser, accountId: String) {
        val userTokenPrefs =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            userTokenPrefs.getString("user_token_key", null) ?: return
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                mainRepository.deletePaymentAccount(accountId, boltUser.apiToken, userToken)
                withContext(Dispatchers.Main) {
                    PaymentAccountDeletedNotifier(this@BoltManager, boltUser).execute()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PaymentAccountDeleteFailedNotifier(this@BoltManager, boltUser).execute()
                }
            }
        }
    }






    /**
     * Use this function to edit and update charger details.
     * The request carries the [BoltCharger.Station], [BoltCharger.Incharge], [BoltCharger.Charger],
     * [BoltCharger.PaymentDetails], [BoltCharger.Availability] and [BoltCharger.Specification] values.
     *
     * To perform an update, pass a [BoltCharger] object with all existing details intact except
     * the changes you wish to make.
     *
     * @param boltUser [BoltUser] instance.
     * @param charger [BoltCharger] instance containing the updated details.
     */
    fun editChargerDetails(boltUser: BoltUser, charger: BoltCharger){

        // Unlike most request methods here, this one cancels the running job before it reads the
        // token, so a call without a token still cancels the previous request.
        if (job?.isActive == true)
            job?.cancel()


        val sharedPreferences = boltUser.context.getSharedPreferences("userPrefs",
            Context.MODE_PRIVATE)

        val token = sharedPreferences.getString("user_token_key", null) ?: return

        // The body mirrors BoltCharger as nested objects. It holds station with a nested location,
        // incharge, charger, paymentDetails, availability with a days array, and specification.
        val rootObject = JsonObject().apply{
            val station = JsonObject().apply {
                addProperty("stationName", charger.station?.stationName)
                addProperty("country", charger.station?.country)
                addProperty("address", charger.station?.address)
                addProperty("postalCode", charger.station?.postalCode)
                addProperty("state", charger.station?.state)
                addProperty("district", charger.station?.district)
                addProperty("city", charger.station?.city)
                val location = JsonObject().apply {
                    addProperty("latitude", charger.station?.location?.latitude)
                    addProperty("longitude", charger.station?.location?.longitude)
                }
                add("location",location)
            }
            add("station",station)

            val incharge = JsonObject().apply {
                addProperty("name", charger.incharge?.name)
                addProperty("phoneNumber", charger.incharge?.phoneNumber)
                addProperty("email", charger.incharge?.email)
            }

            add("incharge",incharge)

            val chargerObject = JsonObject().apply {
                addProperty("chargerId", charger.charger?.chargerId)
                addProperty("chargerName", charger.charger?.chargerName)
                addProperty("usageType", charger.charger?.usageType)
                addProperty("kycStatus", charger.charger?.kycStatus)
                addProperty("modelId", charger.charger?.modelId)
                val vehicleTypeArray = JsonArray()
                // charger, paymentDetails and availability are required. Their !! throws a
                // NullPointerException on the calling thread while the body is built, before any
                // request is launched and without reaching callback.
                charger.charger!!.vehicleType.forEach{
                    vehicleTypeArray.add(it)
                }
                add("vehicleType",vehicleTypeArray)
                addProperty("chargerStatus", charger.charger?.chargerStatus)
                // restrictedFlag is sent only when usageType matches the string form of
                // RESTRICTED_PAID or RESTRICTED_FREE, and is omitted for any other usage type.
                if(charger.charger?.usageType == BoltCharger.USAGE.RESTRICTED_PAID.toString())
                    addProperty("restrictedFlag", charger.charger?.restrictedFlag)
                else if(charger.charger?.usageType == BoltCharger.USAGE.RESTRICTED_FREE.toString())
                    addProperty("restrictedFlag", charger.charger?.restrictedFlag)
            }

            add("charger",chargerObject)

            val acceptedPaymentModeArray = JsonArray()
            charger.paymentDetails!!.acceptedPaymentModes.forEach{
                acceptedPaymentModeArray.add(it)
            }

            val paymentDetails = JsonObject().apply {
                add("acceptedPaymentModes",acceptedPaymentModeArray)
                addProperty("baseAmount", charger.paymentDetails?.baseAmount)
                addProperty("costPerkWh", charger.paymentDetails?.costPerkWh)
                // A few names differ from the model: ownerCostPerKwh is sent as ownerCostPerkWh
                // and chargePerHr as chargePerHour. These match the names mapChargerOnMap reads
                // back from the network model.
                addProperty("ownerCostPerkWh", charger.paymentDetails?.ownerCostPerKwh)
                addProperty("chargePerHour", charger.paymentDetails?.chargePerHr)
                addProperty("paymentMethodId", charger.paymentDetails?.paymentMethodId)
                addProperty("tariffMode", charger.paymentDetails?.tariffMode)
            }
            add("paymentDetails",paymentDetails)

            val availability = JsonObject().apply {
                addProperty("twentyFourSeven", charger.availability?.twentyFourSeven)
                addProperty("timeZone", charger.availability?.timeZone)
                val daysArray = JsonArray()
                charger.availability!!.days.forEach {
                    val dayObject = JsonObject().apply {
                        addProperty("day", it.day)
                        addProperty("fromTime", it.fromTime)
                        addProperty("toTime", it.toTime)
                    }
                    daysArray.add(dayObject)
                }
                add("days",daysArray)
            }
            add("availability",availability)

            val specification = JsonObject().apply {
                // Sends the value field of powerOutput and autoCutOff rather than the objects
                // themselves; a null specification or setting gives a null property.
                addProperty("powerOutput", charger.specification?.powerOutput?.value)
                addProperty("autoCutOff", charger.specification?.autoCutOff?.value)
            }

            add("specification",specification)

        }



        val jsonBody = rootObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        // This request runs in a new CoroutineScope rather than lifecycleScope, so destroying the
        // owner does not stop it on its own. Only onDestroy cancelling job, while job still holds
        // this coroutine, ends it.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any failure is logged and reported to the callback on the main thread.
                val data = boltRepository.updateCharger(charger.charger?.chargerId!!, boltUser.apiToken, token, jsonBody)
                withContext(Dispatchers.Main){
                    // The updated charger returned by the server goes to ChargerUpdatedNotifier. A
                    // null chargerId fails the !! above inside the try and so ends in onError.
                    ChargerUpdatedNotifier(this@BoltManager, data).execute()
                }
            } catch (exception: Exception){
                Timber.e(exception)
                withContext(Dispatchers.Main) { callback?.onError(exception.message ?: "") }
                this@launch.cancel()
            }
        }

    }

    /**
     * Fetches earnings data for a charger and processes it to retrieve booking information.
     *
     * This function launches a coroutine to asynchronously retrieve earnings data from the repository.
     * It then transforms the earnings data into a list of [ChargerBooking] objects and passes the
     * processed data on to the registered callback.
     *
     * @param boltUser The [BoltUser] instance used to authenticate the request.
     * @param filter The filter string used to specify criteria for the earnings data.
     */

    fun getChargerBookings(boltUser: BoltUser, filter: String?) {

        val sharedPreferences: SharedPreferences = boltUser.context.getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        )
        val token = sharedPreferences.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val earnings = boltRepository.getEarnings(boltUser.apiToken, token, filter)
                val data = ArrayList<ChargerBooking>()
                // extractBooking asserts that each earning has a booking. A single earning without
                // one throws inside the try, and the whole call ends in NotifyEarningFetchFailed
                // with no partial list. A null filter is passed to the repository unchanged.
                earnings.forEach {
                    data.add(extractBooking(it))
                }
                withContext(Dispatchers.Main) {
                    ChargerBookingsNotifier(this@BoltManager, data).execute()
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    NotifyEarningFetchFailed(this@BoltManager).invoke()
                }
                Timber.d(exception)
            }
        }
    }



    // Fetches run on the IO dispatcher and report their results to the callback on the main dispatcher.


    // region public functions

    fun getChargerDetails(chargerId: String, boltUser: BoltUser) {
        // Loads one charger and converts it with mapChargerOnMap. Unlike most request methods, a
        // missing token is reported through onError with the no_user_login string instead of
        // returning silently.
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )

        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null) {
            callback?.onError(boltUser.context.getString(R.string.no_user_login))
            return
        }

        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Mapping runs inside the try, so a failure in mapChargerOnMap is reported the
                // same way as a network failure. BoltException is caught before the general
                // Exception, so server errors go to ReportBoltServerError and everything else goes
                // to ReportServerException.
                val bolt = boltRepository.getChargerById(boltUser, userToken, chargerId)
                val charger = mapChargerOnMap(bolt)
                withContext(Dispatchers.Main) {
                    NotifyChargerById(this@BoltManager, charger).invoke()
                }
            } catch (ex: BoltException) {
                withContext(Dispatchers.Main) {
                    ReportBoltServerError(this@BoltManager, boltUser, ex).invoke()
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    ReportServerException(this@BoltManager, boltUser, ex).invoke()
                }
            }
        }
    }

    fun getChargerKyc(boltUser: BoltUser, productId: String) {
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        // A missing token returns silently. Only BoltException is caught, and it goes to
        // NotifyKycError; on success the repository result goes to NotifyKycAvailable.
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null)
            return

        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val kycLink = boltRepository.getChargerKyc(boltUser.apiToken, userToken, productId)
                withContext(Dispatchers.Main) {
                    NotifyKycAvailable(this@BoltManager, kycLink).invoke()
                }
            } catch (ex: BoltException) {
                withContext(Dispatchers.Main) {
                    NotifyKycError(this@BoltManager, ex).invoke()
                }
            }
        }
    }

    fun getChargers(
        boltUser: BoltUser,
        swLat: Double, swLong: Double, neLat: Double, neLong: Double
    ) {
        // Requests the chargers inside the map rectangle given by its south-west and north-east
        // corners. The running job is cancelled before the token check. Any exception is logged
        // and reported through NotifyChargerFetchFailed.
        if(job?.isActive == true) {
            job?.cancel()
        }

        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null) {
            return
        }

        // Logs only that a token exists, not its value.
        Timber.d("userToken present")
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = boltRepository.getAvailableChargers(
                    swLat, swLong, neLat, neLong, boltUser, userToken
                )

                withContext(Dispatchers.Main) {
                    NotifyChargersAvailable(data, this@BoltManager).invoke()
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                withContext(Dispatchers.Main) {
                    NotifyChargerFetchFailed(this@BoltManager, boltUser).invoke()
                }
            }
        }
    }

    fun getEarnings(boltUser: BoltUser) {
        // Fetches all earnings with no filter and converts each one through toEarning, then copies
        // the list into an ArrayList for NotifyEarningsAvailable. toEarning asserts booking,
        // bookingStart and bookingEnd, so one incomplete earning sends the whole call to
        // NotifyEarningsFetchFailed.
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null) {
            return
        }
        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val earnings = boltRepository.getEarnings(
                    boltUser.apiToken, userToken, null
                ).map { toEarning(it) }
                withContext(Dispatchers.Main) {
                    NotifyEarningsAvailable(this@BoltManager, ArrayList(earnings)).invoke()
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    NotifyEarningsFetchFailed(this@BoltManager).invoke()
                }
                Timber.d(ex)
            }
        }
    }

    // endregion public functions



    fun getKey(boltUser: BoltUser) {
        // A null key from the repository is delivered as an empty string by orEmpty. Only
        // BoltException is caught, and it goes to NotifyKeyError.
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltKey = boltRepository.getKey(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    NotifyKeyAvailable(
                        this@BoltManager,
                        boltKey.orEmpty()
                    ).invoke()
                }
            } catch (e: BoltException) {
                withContext(Dispatchers.Main) {
                    NotifyKeyError(this@BoltManager, e).invoke()
                }
            }
        }
    }

    fun getMyChargers(boltUser: BoltUser) {
        // Lists the chargers the user owns and passes the repository result unchanged to
        // MyChargersDelivery. Any exception goes to ChargerFetchErrorNotifier with the user.
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltChargers = boltRepository.getMyChargers(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    MyChargersDelivery(
                        boltChargers,
                        this@BoltManager
                    ).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ChargerFetchErrorNotifier(this@BoltManager, boltUser).run()
                }
            }
        }
    }

    fun getMySubscriptions(boltUser: BoltUser) {
        // Follows the same flow as getMyChargers, but uses mainRepository's active-subscription
        // call and delivers through SubscriptionDelivery or SubscriptionFetchErrorNotifier.
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltSubscription = mainRepository.getActiveSubscription(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    SubscriptionDelivery(
                        boltSubscription,
                        this@BoltManager
                    ).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    SubscriptionFetchErrorNotifier(
                        this@BoltManager,
                        boltUser
                    ).run()
                }
            }
        }
    }

    fun getNearestChargers(
        boltUser: BoltUser, latitude: Double, longitude: Double
    ) {
        // The running job is cancelled before the token is read. The search passes the fixed
        // arguments 20 and 0 after the coordinates and credentials.
        if (job?.isActive == true)
            job?.cancel()
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltChargers = boltRepository.getNearestAvailableChargers(
                    latitude, longitude, boltUser, userToken,
                    20, 0
                )
                withContext(Dispatchers.Main) {
                    NearestChargersDelivery(
                        boltChargers, this@BoltManager
                    ).run()
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    NearestChargersErrorNotifier(
                        this@BoltManager,
                        boltUser
                    ).run()
                }
            }
        }
    }

    fun getPaymentAccounts(
        boltUser: BoltUser
    ) {
        // Lists payment accounts for the cf_stage value and filters them before delivery. Any
        // exception goes to PaymentAccountErrorNotifier.
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val paymentAccounts = mainRepository.getPaymentAccounts(
                    boltUser.apiToken, userToken,
                    (boltUser.context.getString(R.string.cf_stage))
                )
                // keep only accounts that are not deleted and belong to the configured stage
                val paymentAccounts1: MutableList<PaymentAccount> = arrayListOf()
                // Example with cf_stage "X": an account with status "ACTIVE" and stage "X" is
                // kept. An account with status "DELETED" is dropped, and so is one whose stage is
                // null, blank or other text. The status test is case-sensitive.
                for (pa in paymentAccounts)
                    if (pa.status != "DELETED"
                        && pa.stage != null
                        && (pa.stage ?: "").isNotBlank()
                        && pa.stage == (boltUser.context.getString(R.string.cf_stage))
                    )
                        paymentAccounts1.add(toPaymentAccount(pa))
                withContext(Dispatchers.Main) {
                    PaymentAccountsDelivery(
                        this@BoltManager,
                        ArrayList(paymentAccounts1)
                    ).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PaymentAccountErrorNotifier(
                        this@BoltManager, boltUser
                    ).run()
                }
            }
        }
    }


    /**
     * Set to false by each startBleDiscoveryService call and to true once onScanResult sees the
     * MAC of chargerData. reportChargerNotFound reports a failure only while it is still false.
     */
    private var active = false

    /**
     * *************************************************
     *
     *   Google places API key storage
     *
     * ************************************************
     */
    fun getPlacesKey(context: Context) = boltRepository.getPlacesKey(context)

    /**
     * Both key methods only delegate to boltRepository with the given context; this class keeps no
     * copy of the key.
     */
    fun savePlacesKey(context: Context, key: String) {
        boltRepository.savePlacesKey(context, key)
    }

    /**
     * *************************************************
     *
     *   BoltScanCallback Method
     *
     * ************************************************
     */

    override fun onScanResult(callbackType: Int, result: ScanResult, boltUser: BoltUser?) {

        // Each scan result is checked against both stored chargers. One result can match both
        // chargerData and chargerData2 when they describe the same charger.
        val device: BluetoothDevice = result.device

        chargerData?.let { chargerInfo ->
            val chargerMac = chargerInfo.specification?.bleMac?.uppercase(Locale.ROOT)
            // MACs are upper-cased with Locale.ROOT, and the scanned one is also trimmed, so the
            // match ignores case. For example, "aa:bb:cc:dd:ee:ff" from the server matches
            // "AA:BB:CC:DD:EE:FF" from the scan. A null bleMac never matches.
            val deviceMac = device.address.trim().uppercase(Locale.ROOT)

            if (chargerMac == deviceMac) {
                // active is set on a match even when a connection already exists. A connect is
                // attempted only when bleManager reports that it is not connected. A null
                // bleManager makes the comparison null == false, so no connect happens then.
                active = true
                if (bleManager?.isConnected() == false) {
                        bleManager?.connectToDevice(chargerInfo.specification?.bleMac, chargerInfo.specification?.key?.trim())
                }
            }
        }


        chargerData2?.let { chargerInfo ->
            val chargerMac = chargerInfo.specification?.bleMac?.uppercase(Locale.ROOT)
            val deviceMac = device.address.trim().uppercase(Locale.ROOT)

            if (chargerMac == deviceMac) {
                // Reports the found charger on every matching scan result, so repeated
                // advertisements produce repeated onChargerFound calls.
                callback?.onChargerFound(chargerData2!!.charger.chargerId,
                    device.name, "Charger ${chargerData2!!.charger.chargerId} found " )

            }
        }
    }

    /**
     * *************************************************
     *
     *   BleManagerCallback Method
     *
     * ************************************************
     */

    override fun onAuthenticationFailed() {
        // An authentication failure reaches only otaCallback; the general callback is not told.
        otaCallback?.onError("onAuthenticationFailed")
    }

    override fun onAuthenticationSuccessful() {
        // Nothing happens unless the link is still up and a user is stored. A set otaCallback
        // takes priority: it is told the charger was found, and the update starts if
        // permissions[0] is granted. Otherwise StorageRuntimePermissionActivity opens and the
        // update waits for onEventBusMessage. Without otaCallback, the energy jobs run only if
        // callback is set.
        if (bleManager?.isConnected() == true) {
            if (boltUser == null) return

            otaCallback?.let {
                otaCallback?.onChargerFound()

                if (hasLocationPermission(boltUser!!)) {

                    startOtaUpdate(boltUser!!)

                } else {
                    val i = Intent(boltUser!!.context, StorageRuntimePermissionActivity::class.java)
                    boltUser!!.context.startActivity(i)
                }

            } ?: run {
                if (callback != null) {
                    launchConnectedJobs()
                }
            }

        }
    }


    /**
     * *************************************************
     *
     *   Lifecycle Observer
     *
     * ************************************************
     */



    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

        // Cancels the last request, stops the scan and disconnects, then unregisters from EventBus
        // so that events stop reaching a destroyed manager.
        job?.let {
            if (it.isActive) {
                job?.cancel()
            }
        }

        stopScanAndDisconnect()
        EventBus.getDefault().unregister(this)
    }

    /**
     * *************************************************
     *
     *   EventBus Methods
     *
     * ************************************************
     */

    @Subscribe
    fun onEventBusMessage(event: EventMessage) {
        // Matches the status text exactly. "Storage Permission granted" resumes the OTA flow that
        // onAuthenticationSuccessful left waiting, and it needs boltUser to be set.
        if (event.status == "Storage Permission granted") {
            startOtaUpdate(boltUser!!)
        } else if (event.status == "Permission Denied") {

        }
    }

    /**
     * *************************************************
     *
     *   Manager Methods
     *
     * ************************************************
     */

    fun searchCharger(boltUser: BoltUser, chargerId : String) {
        // The user is stored before loading, because loadCharger leads to BleDiscoveryStarter and
        // to scan and authentication callbacks that read boltUser.
        this.boltUser = boltUser
        loadCharger(chargerId, boltUser)
    }

    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    fun setOtaCallBack(callback: OtaCallback) {
        this.otaCallback = callback
    }

    fun pingCharger(bleName: String, boltUser: BoltUser) {

        // Asks the server which charger carries the given BLE name. A missing token is reported
        // through onError with the no_user_login string.
        val preferences = boltUser.context
            .getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val accessToken = preferences.getString("user_token_key", null)
            ?: run {
                callback?.onError(boltUser.context.getString(R.string.no_user_login))
                return
            }

        job?.let {
            if (it.isActive == true) {
                job?.cancel()
            }
        }

        // Runs in a new IO scope rather than lifecycleScope. Any exception goes to
        // PingFailureNotifier, including a null response or JSON without chargerId.
        job = CoroutineScope(Dispatchers.IO).launch {

            try {

                val responseBody =
                    boltRepository.ping(
                        boltUser.apiToken,
                        accessToken,
                        bleName
                    )

                // The response must be a JSON object with a "chargerId" field.
                val chargerId = JSONObject(responseBody!!).getString("chargerId")
                // For a response of {"chargerId":"C1"}, ChargerPingNotifier receives "C1".
                withContext(Dispatchers.Main) { ChargerPingNotifier(this@BoltManager, chargerId).run() }

            } catch (e: Exception) {

                withContext(Dispatchers.Main) { PingFailureNotifier(this@BoltManager).run() }
            }
        }
    }

    @Throws(JSONException::class)
    fun shareCharger(boltUser: BoltUser, chargerId: String, sharingUserList : ArrayList<SharingUser>) {

        // Shares a charger with a list of people. A missing token returns silently. Otherwise the
        // running job is cancelled and the body is built on the calling thread.
        val preferences = boltUser.context
            .getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val accessToken = preferences.getString("user_token_key", null)
            ?: return

        job?.let {
            if (it.isActive == true) {
                job?.cancel()
            }
        }


        // Example: chargerId "C1" with one user ("A", "1") gives
        // {"chargerId":"C1","sharings":[{"name":"A","phone":"1"}]}, and an empty list gives
        // "sharings":[]. The platform JSONObject removes a key whose value is null, so a user
        // without a phone is sent without that field.
        val bodyJson = JSONObject().apply {
            put("chargerId", chargerId)

            val userArray = JSONArray()
            for (sharingUser in sharingUserList) {
                val userJson = JSONObject().apply {
                    put("name", sharingUser.name)
                    put("phone", sharingUser.phone)
                }
                userArray.put(userJson)
            }
            put("sharings", userArray)
        }


        val requestBody: RequestBody = bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {

                val responseBody =
                    boltRepository.shareCharger(
                        boltUser.apiToken,
                        accessToken,
                        requestBody)

                // Only BoltException is caught. The response goes to ShareChargerNotifier together
                // with the user so that the sharing list can be reported.
                withContext(Dispatchers.Main) { ShareChargerNotifier(responseBody, this@BoltManager, boltUser).run() }

            } catch (e: BoltException) {

                withContext(Dispatchers.Main) { ShareChargerErrorNotifier(this@BoltManager, e).run() }
            }
        }

    }

    // Runs charger KYC submission and booking sync requests in the lifecycle scope,
    // cancelling any request still running before a new one starts.


    // KYC submission
    fun submitChargerKyc(
        boltUser: BoltUser,
        productId: String,
        type: String,
        productImages: ArrayList<File>,
        supportImages: ArrayList<File>,
        miscsImages: ArrayList<File>
    ) {
        // Uploads KYC images as a multipart form. The form holds productId and type fields
        // followed by one part per file, and the result goes to KycSubmittedNotifier or, on any
        // exception, to KycFailedNotifier.
        val authToken = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        if (job?.isActive == true)
            job?.cancel()
        this.boltUser = boltUser
        // Part names group the files. All product files share "product" and keep their own file
        // names. Support files are renamed "support<index><name>" and misc files
        // "miscs<index><name>", so a second support file a.jpg is sent as support1a.jpg. Every
        // file is labelled image/jpeg, and an empty list adds no parts.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("productId", productId)
            addFormDataPart("type", type)
            if (productImages.isNotEmpty()) {
                repeat(productImages.size) { index ->
                    addFormDataPart(
                        "product",
                        productImages[index].name,
                        productImages[index].asRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
            }

            if (supportImages.isNotEmpty()) {
                repeat(supportImages.size) { index ->
                    addFormDataPart(
                        "support",
                        "support${index}${supportImages[index].name}",
                        supportImages[index].asRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
            }
            if (miscsImages.isNotEmpty()) {
                repeat(miscsImages.size) { index ->
                    addFormDataPart(
                        "misc",
                        "miscs${index}${miscsImages[index].name}",
                        miscsImages[index].asRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                }
            }
        }.build()

        // asRequestBody reads each file only when the request is written, so the files must still
        // exist when the upload runs on the IO dispatcher.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val submitChargerKyc = boltRepository.submitChargerKyc(
                    boltUser.apiToken,
                    authToken,
                    requestBody
                )
                withContext(Dispatchers.Main) { KycSubmittedNotifier(this@BoltManager, submitChargerKyc).run() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { KycFailedNotifier(this@BoltManager).run() }
            }
        }
    }

    fun syncBookingData(
        boltUser: BoltUser,
        chargerId: String,
        energyConsumed: Long
    ) {
        // Reports the energy consumed to the server, then uses the returned charger status to
        // decide whether a BLE sync can begin. onSyncStarted fires before the request, on the
        // calling thread.
        val authToken = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        if (job?.isActive == true)
            job?.cancel()
        this.boltUser = boltUser
        callback?.onSyncStarted()
        val jsonObject = JsonObject().apply {
            addProperty("energyConsumed", energyConsumed)
        }
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val chargerResponse = boltRepository.syncBookingData(
                    chargerId, boltUser.apiToken, authToken, requestBody
                )
                // The response replaces chargerData, which the following BLE steps use as their
                // connection target.
                chargerData = chargerResponse
                // A charger that is BOOKED, CHARGING or STOPPED counts as in use. Status
                // "AVAILABLE" leads to SyncStartNotifier and "CHARGING" to
                // ChargerInUseSyncFailureNotifier. A null response or status differs from all
                // three names, so it also leads to SyncStartNotifier.
                if (chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS.BOOKED
                        .name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .CHARGING.name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .STOPPED.name
                )
                    withContext(Dispatchers.Main) { SyncStartNotifier(this@BoltManager, boltUser).run() }
                else
                    withContext(Dispatchers.Main) { ChargerInUseSyncFailureNotifier(this@BoltManager, boltUser).run() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { ChargerUpdateFailureNotifier(this@BoltManager, boltUser).run() }
            }
        }
    }

    fun updateCharger(
        boltUser: BoltUser,
        chargerId: String,
        energyConsumed: Long
    ) {
        // Sends the same energyConsumed body to the same syncBookingData endpoint as
        // syncBookingData, but without onSyncStarted. When the charger is free, it starts BLE
        // discovery through BleDiscoveryStarter instead of calling SyncStartNotifier.
        val authToken = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        if (job?.isActive == true)
            job?.cancel()
        this.boltUser = boltUser
        val jsonObject = JsonObject().apply {
            addProperty("energyConsumed", energyConsumed)
        }
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val chargerResponse = boltRepository.syncBookingData(
                    chargerId, boltUser.apiToken, authToken, requestBody
                )
                chargerData = chargerResponse
                // Uses the same in-use rule as syncBookingData: BOOKED, CHARGING and STOPPED
                // select ChargerInUseNotifier, and anything else, null included, starts discovery.
                if (chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS.BOOKED
                        .name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .CHARGING.name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .STOPPED.name
                )
                    withContext(Dispatchers.Main) { BleDiscoveryStarter(this@BoltManager, boltUser).execute() }
                else
                    withContext(Dispatchers.Main) { ChargerInUseNotifier(this@BoltManager, boltUser).invokeSuspend() }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { ChargerUpdateFailedNotifier(this@BoltManager, boltUser).invokeSuspend() }
            }
        }
    }





    /**
     * Listener contract that pairs delivered charger data with a connected or disconnected flag.
     */
    interface BleDiscoveryServiceCallback {
        fun onChargerDataAvailable(chargerData: ChargersModel.ChargerData)
        fun onChargerConnected(connected : Boolean)
    }

    fun updateChargerKyc(
        boltUser: BoltUser,
        productId: String,
        type: String,
        productImages: ArrayList<File>,
        supportImages: ArrayList<File>,
        miscsImages: ArrayList<File>
    ) {

        // Builds the same multipart layout as submitChargerKyc, including the support<index> and
        // miscs<index> renaming, but sends it to the update endpoint. Results go to
        // KycUpdatedNotifier or KycErrorNotifier. RequestBody.create with a File also reads the
        // file only at upload time.
        val preferences = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null) ?: return

        // Cancel the previous job if it's already active/running
        if (job?.isActive == true) {
            job?.cancel()
        }

        this.boltUser = boltUser

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                addFormDataPart("productId", productId)
                addFormDataPart("type", type)
                // Add images to the request body using form data parts
                // Use enhanced for loops to iterate over ArrayList<File> types
                for (productImage in productImages) {
                    addFormDataPart("product", productImage.name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), productImage))
                }

                for ((i, supportImage) in supportImages.withIndex()) {
                    addFormDataPart("support", "support" + i + supportImages[i].name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), supportImage))
                }

                for ((i, miscImage) in miscsImages.withIndex()) {
                    addFormDataPart("misc", "miscs" + i + miscsImages[i].name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), miscImage))
                }
            }
            .build()

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = boltRepository.updateChargerKyc(boltUser.apiToken, token, requestBody)

                withContext(Dispatchers.Main) {
                    // Update UI on the main thread
                    KycUpdatedNotifier(this@BoltManager, response).invokeSuspend()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    KycErrorNotifier(this@BoltManager).invokeSuspend()
                }
            }
        }
    }
    
    /**
     * A null sharings list maps to an empty list, so BoltCharger gets an empty list instead of
     * null from here.
     */
    private fun mapSharings(sharings: List<ChargersModel.ChargerData.Charger.Sharing>?): List<BoltCharger.Charger.Sharing> {
        val mappedSharings = mutableListOf<BoltCharger.Charger.Sharing>()
        sharings?.forEach {
            mappedSharings.add(BoltCharger.Charger.Sharing(it.name, it.phone))
        }
        return mappedSharings
    }

    /**
     * The order matters. active is reset first, so reportChargerNotFound can tell whether this
     * scan matched. The scan then starts, a fresh BoltBleManager is created, and
     * connectToSavedDevices tries a direct connection.
     */
    internal fun startBleDiscoveryService(boltUser: BoltUser) {
        active = false

        // The service gets this manager as its scan callback, along with the user and the user's
        // API token.
        bleDiscoveryService = BleDiscoveryService(boltUser.context, this, boltUser, boltUser.apiToken)
        bleDiscoveryService!!.setCallback(bleDiscoveryServiceCallback)
        bleDiscoveryService?.startScan()


        bleManager = BoltBleManager(boltUser.context, this)

        connectToSavedDevices(boltUser)
    }

    /**
     * Connects at once to the charger this manager already holds (from a sync or searchCharger)
     * instead of waiting for its advertisement; onScanResult still connects if this one fails.
     */
    private fun connectToSavedDevices(boltUser: BoltUser) {
        // chargerData takes precedence over chargerData2. The one used is copied into chargerData,
        // so onScanResult's connect branch and the OTA code target the same charger. When neither
        // is set, the method returns and only the scan can find a charger.
        val saved = chargerData ?: chargerData2 ?: return
        chargerData = saved
        this.boltUser = boltUser
        bleManager?.connectToDevice(saved.specification.bleMac, saved.specification.key?.trim())
    }

    /**
     * Requires booking, bookingStart and bookingEnd to be non-null; a missing one throws and fails
     * the caller's whole list. Numbers become text through toString, so a null registrantCost or
     * energyConsumed becomes the text "null".
     */
    private fun toEarning(earning: EarningInternal) : Earning {
        return Earning(
            earning.booking?.bookingStart!!,
            earning.booking?.bookingEnd!!,
            earning.booking!!.amount.toString(),
            earning.booking?.registrantCost.toString(),
            earning.booking?.energyConsumed.toString(),
            earning.booking!!.settlementStatus,
            earning.booking!!.transactionId
        )
    }

    /**
     * Runs the two energy updaters concurrently as children of one IO scope and calls
     * SyncCompleteNotifier after both finish. If either throws, structured concurrency cancels the
     * other child and the parent. exceptionHandler then reports the error, and
     * SyncCompleteNotifier is not reached.
     */
    private fun launchConnectedJobs() {
        // Returns without doing anything when discovery has never created a BLE manager.
        if (bleManager == null) return

        if (bleManager!!.isConnected) {
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                val job1 = launch {
                    CurrentEnergyUpdater(this@BoltManager).run()
                }
                val job2 = launch {
                    PreviousEnergyUpdater(this@BoltManager).run()
                }

                job1.join()
                job2.join()
                if (job1.isCompleted && job2.isCompleted) {
                    Timber.d("Both jobs completed")
                }

                withContext(Dispatchers.Main) {
                    SyncCompleteNotifier(this@BoltManager).run()
                }
            }
        }
    }

    // Function to make the API call
    private fun reportOtaStatus(boltUser: BoltUser) {
        // Tells the server that the connected charger now runs expectedFirmware, sending status
        // "UPDATED" with that version. chargerData must be set, because its !! runs on the calling
        // thread before the coroutine starts.
        val preferences = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null) ?: return

        // Cancel the previous job if it's already active/running
        if (job?.isActive == true) {
            job?.cancel()
        }
        var expectedFirmwareVersion = chargerData!!.specification.expectedFirmware
        val bodyJsonObject = JsonObject()
        bodyJsonObject.addProperty("status", ChargersModel.ChargerData.Specification.OTA_STATUS.UPDATED.name)
        bodyJsonObject.addProperty("version", expectedFirmwareVersion)
        val requestBody = bodyJsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {
                // Throws inside the try when bleManager is null, so that case also reaches
                // ChargerUpdateErrorNotifier.
                boltRepository.updateDeviceOtaStatus(bleManager!!.chargerUID, boltUser.apiToken, token, requestBody)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    ChargerUpdateErrorNotifier(this@BoltManager,boltUser).run()
                }

                return@launch
            }

            // Reached only when the status call succeeded. A failure inside OtaSuccessNotifier is
            // also reported through ChargerUpdateErrorNotifier.
            try {
                withContext(Dispatchers.Main) {
                    OtaSuccessNotifier(this@BoltManager).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    ChargerUpdateErrorNotifier(this@BoltManager,boltUser).run()
                }
            }
        }
    }

    /**
     * Converts the nested contact and bank parts with their own mappers, and null parts stay null.
     * AdditionalInfo is built from the contact part too, so without contact info the PAN, Aadhaar
     * and GST values are missing as well.
     */
    private fun toPaymentAccount(paymentAccount: PaymentAccountInternal): PaymentAccount {
        return PaymentAccount(
            paymentAccount.name,
            paymentAccount.updatedAt,
            paymentAccount.id,
            paymentAccount.status,
            paymentAccount.createdAt,
            paymentAccount.address,
            paymentAccount.type,
            toContactInfo(paymentAccount.contactInfoInternal),
            toBankInfo(paymentAccount.bankDetailsInternal),
            toAdditionalInfo(paymentAccount)
        )
    }

    internal fun syncEnergyConsumed(currentBookingEnergyConsumptionString: String?): Boolean {
        if (currentBookingEnergyConsumptionString == null) {
            return false
        }

        if (currentBookingEnergyConsumptionString.isEmpty()) {
            return false
        }

        // The first comma-separated field is used as the charge ID and the second as the energy
        // value. For "C7,250000" the charge ID is "C7" and energyConsumed is 250000 / 100 / 1000 =
        // 2.5. Malformed energy text yields 0 instead of throwing.
        val energyConsumed = parseEnergyConsumed(currentBookingEnergyConsumptionString)
        val chargeId = parseFirstField(currentBookingEnergyConsumptionString)

        if (chargeId == null) {
            return false
        }

        if (chargeId.isEmpty()) {
            return false
        }

        // A default charge ID is not synced
        if (chargeId.contains("DEFAULTCHARGEID")) {
            return false
        }

        // Create request body for syncing the energyConsumed for a booking:
        val bodyJsonObject = JsonObject()
        bodyJsonObject.addProperty("energyConsumed", energyConsumed)
        bodyJsonObject.addProperty("syncComplete", true)

        val requestBody = bodyJsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val preferences = boltUser!!.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null)

        return false

    }



    /**
     * Copies the network model section by section into BoltCharger. chargePerHour becomes
     * chargePerHr and ownerCostPerkWh becomes ownerCostPerKwh, the reverse of the names
     * editChargerDetails sends. Sharings go through mapSharings and availability days through
     * toAvailabilityDays.
     */
    internal fun mapChargerOnMap(chargerData: ChargersModel.ChargerData): BoltCharger {
        val charger = with(chargerData.charger) {
            BoltCharger.Charger(
                chargerId = chargerId,
                chargerName = chargerName,
                chargerStatus = chargerStatus,
                restrictedFlag = restrictedFlag,
                kycStatus = kycStatus,
                modelId = modelId,
                lastPing = lastPing,
                usageType = usageType,
                vehicleType = vehicleType,
                isRupeeCharger = isRupeeCharger,
                isInitialised = isInitialised,
                availableAfter = availableAfter,
                images = images,
                health = health,
                sharings = mapSharings(sharings),
            )
        }


        val chargerType = with(chargerData.chargerType) {
            BoltCharger.ChargerType(
                modelName = modelName,
                modelId = modelId,
                manufacturerName = manufacturerName,
                powerRating = powerRating,
                mode = mode,
                communicationProtocol = communicationProtocol,
                connectorType = connectorType,
                current = current,
                voltage = voltage,
                connectorTypeName = connectorTypeName,
                numberOfPins = numberOfPins
            )
        }

        val availability = with(chargerData.availability) {
            BoltCharger.Availability(
                days = toAvailabilityDays(days),
                timeZone = timeZone,
                twentyFourSeven = twentyFourSeven
            )
        }

        val paymentDetails = with(chargerData.paymentDetails) {
            BoltCharger.PaymentDetails(
                acceptedPaymentModes = acceptedPaymentModes,
                baseAmount = baseAmount,
                chargePerHr = chargePerHour,
                paymentMethodId = paymentMethodId,
                costPerkWh = costPerkWh,
                ownerCostPerKwh = ownerCostPerkWh,
                currency = currency,
                tariffMode = tariffMode,
            )
        }

        val specification = with(chargerData.specification) {
            BoltCharger.Specification(
                bleMac = bleMac,
                bleName = bleName,
                firmware = firmware,
                key = key,
                expectedFirmware = expectedFirmware,
                otaStatus = otaStatus,
                powerOutput = powerOutput,
                autoCutOff = autoCutOff
            )
        }

        val station = with(chargerData.station) {
            BoltCharger.Station(
                address = address,
                city = city,
                district = district,
                location = with(location) {
                    BoltCharger.Station.Location(
                        latitude = latitude,
                        longitude = longitude
                    )
                },
                postalCode = postalCode,
                state = state,
                stationId = stationId,
                country = country,
                stationName = stationName
            )
        }

        val incharge = with(chargerData.incharge) {
            BoltCharger.Incharge(
                email = email,
                name = name,
                phoneNumber = phoneNumber,
            )
        }

        return BoltCharger(
            availability = availability,
            charger = charger,
            chargerType = chargerType,
            specification = specification,
            incharge = incharge,
            paymentDetails = paymentDetails,
            station = station,
        )
    }


    /**
     * Stops any scan, then disconnects only if a link is up. When discovery never started, both
     * fields are null and nothing happens. The outcome of the disconnect is printed to standard
     * output, not reported to a callback.
     */
    fun stopScanAndDisconnect() {
        // Stop ble scan
        bleDiscoveryService?.stopScan()
        // disconnect
        if (bleManager?.isConnected == true) {
            Timber.d("disconnectFromDevice")

            bleManager?.disconnectFromDevice({
                println("Success disconnect")
            }) { _, _ ->
                println("Fail disconnect")
            }
        }
    }
    /**
     * Reads the second comma-separated field as a whole number and scales it down by 100 and then
     * by 1000. For "5,250000": 250000 / 100f = 2500.0, and 2500.0 / 1000 = 2.5. A missing second
     * field or non-integer text throws inside the try, and the method returns 0.
     */
    private fun parseEnergyConsumed(energyConsumedInfoString: String): Float {
        try {
            val split = energyConsumedInfoString.split(",").toTypedArray()
            val mTime = split[0]
            val energyString = split[1]
            val en = energyString.toLong()
            val onePer100 = en / 100f
            return onePer100 / 1000
        } catch (e: Exception) {
            // malformed input falls back to zero
        }
        return 0f
    }


    /**
     * Does the same section-by-section copy as mapChargerOnMap for the nearest-charger list.
     * Sharings, ownerCostPerKwh, powerOutput and autoCutOff are not copied here, and availability
     * days go through mapNearestAvailability.
     */
    internal fun toNearestChargerOnMap(chargerData: NearestChargersListModel.ChargersListData): NearestChargersListOnMap {
        val charger = with(chargerData.charger) {
            NearestChargersListOnMap.Charger(
                chargerId = chargerId,
                chargerName = chargerName,
                chargerStatus = chargerStatus,
                restrictedFlag = restrictedFlag,
                kycStatus = kycStatus,
                modelId = modelId,
                lastPing = lastPing,
                usageType = usageType,
                vehicleType = vehicleType,
                isRupeeCharger = isRupeeCharger,
                isInitialised = isInitialised,
                availableAfter = availableAfter,
                images = images,
                health = health,
            )
        }

        val chargerType = with(chargerData.chargerType) {
            NearestChargersListOnMap.ChargerType(
                modelName = modelName,
                modelId = modelId,
                manufacturerName = manufacturerName,
                powerRating = powerRating,
                mode = mode,
                communicationProtocol = communicationProtocol,
                connectorType = connectorType,
                current = current,
                voltage = voltage,
                connectorTypeName = connectorTypeName,
                numberOfPins = numberOfPins
            )
        }

        val availability = with(chargerData.availability) {
            NearestChargersListOnMap.Availability(
                days = mapNearestAvailability(days),
                timeZone = timeZone,
                twentyFourSeven = twentyFourSeven
            )
        }

        val paymentDetails = with(chargerData.paymentDetails) {
            NearestChargersListOnMap.PaymentDetails(
                acceptedPaymentModes = acceptedPaymentModes,
                baseAmount = baseAmount,
                chargePerHr = chargePerHour,
                paymentMethodId = paymentMethodId,
                costPerkWh = costPerkWh,
                currency = currency,
                tariffMode = tariffMode,
            )
        }

        val specification = with(chargerData.specification) {
            NearestChargersListOnMap.Specification(
                bleMac = bleMac,
                bleName = bleName,
                firmware = firmware,
                key = key,
                expectedFirmware = expectedFirmware,
                otaStatus = otaStatus,
            )
        }

        val station = with(chargerData.station) {
            NearestChargersListOnMap.Station(
                address = address,
                city = city,
                district = district,
                location = with(location) {
                    NearestChargersListOnMap.Station.Location(
                        latitude = latitude,
                        longitude = longitude
                    )
                },
                postalCode = postalCode,
                state = state,
                stationId = stationId,
                country = country,
                stationName = stationName
            )
        }

        val incharge = with(chargerData.incharge) {
            NearestChargersListOnMap.Incharge(
                email = email,
                name = name,
                phoneNumber = phoneNumber,
            )
        }

        return NearestChargersListOnMap(
            availability = availability,
            charger = charger,
            chargerType = chargerType,
            specification = specification,
            incharge = incharge,
            paymentDetails = paymentDetails,
            station = station,
        )
    }

    /**
     * Copies the days in order; an empty list gives an empty result.
     */
    private fun toAvailabilityDays(days: List<ChargersModel.ChargerData.Availability.Day>): List<BoltCharger.Availability.Day> {
        val result = mutableListOf<BoltCharger.Availability.Day>()
        for (day in days) {
            result.add(
                BoltCharger.Availability.Day(
                    day = day.day,
                    fromTime = day.fromTime,
                    toTime = day.toTime,
                ),
            )
        }

        return result
    }

    /**
     * The !! throws NullPointerException for an earning without a booking. getChargerBookings
     * catches it and fails the whole list.
     */
    private fun extractBooking(earningInternal: EarningInternal): ChargerBooking = earningInternal.booking!!

    /**
     * Builds the public Subscription with its policy and offers converted; start, end, id and
     * status are copied as they are.
     */
    internal fun toSubscription(subscriptionInternal: SubscriptionInternal): Subscription {
        val subscriptionPolicy =
            toSubscriptionPolicy(subscriptionInternal.subscriptionPolicyInternal)
        return Subscription(
            subscriptionPolicy = subscriptionPolicy,
            startTime = subscriptionInternal.startTime,
            id = subscriptionInternal.id,
            endTime = subscriptionInternal.endTime,
            status = subscriptionInternal.status
        )
    }

    /**
     * Copies name, description, id and type, and converts the offers through toSubscriptionOffers.
     */
    private fun toSubscriptionPolicy(policy: SubscriptionPolicyInternal): SubscriptionPolicy {
        return SubscriptionPolicy(
            name = policy.name,
            description = policy.description,
            id = policy.id,
            offers = toSubscriptionOffers(policy.offers),
            type = policy.type
        )
    }

    /**
     * A null offer list stays null instead of becoming empty. Each offer's period is always
     * wrapped in a SubscriptionPeriod, so a null period becomes one whose id, unit and value are
     * all null. The last constructor argument is passed as null.
     */
    private fun toSubscriptionOffers(offers: ArrayList<SubscriptionOffersInternal>?): ArrayList<SubscriptionOffers>? {
        val result = arrayListOf<SubscriptionOffers>()
        if (offers == null) return null
        for (offerInternal in offers) {
            val subscriptionPeriodInternal = offerInternal.period
            result.add(
                SubscriptionOffers(
                    assetType = offerInternal.assetType,
                    id = offerInternal.id,
                    status = offerInternal.status,
                    type = offerInternal.type,
                    value = offerInternal.value,
                    period = SubscriptionPeriod(
                        id = subscriptionPeriodInternal?.id,
                        unit = subscriptionPeriodInternal?.unit,
                        value = subscriptionPeriodInternal?.value,
                    ),
                    null
                )
            )
        }
        return result
    }

    /**
     * Null bank details give null. Otherwise the account number, bank name and IFSC are copied,
     * and the third constructor argument is left null.
     */
    private fun toBankInfo(bankDetailsInternal: BankDetailsInternal?): BankInfo? {
        if (bankDetailsInternal == null) return null
        return BankInfo(
            accountNumber = bankDetailsInternal.bankAccount,
            bankName = bankDetailsInternal.bankName,
            null,
            ifsc = bankDetailsInternal.ifsc,
        )
    }

    /**
     * PAN, Aadhaar and GST come from the contact part of the account, not from a separate section;
     * no contact part means no AdditionalInfo.
     */
    private fun toAdditionalInfo(paymentAccount: PaymentAccountInternal): AdditionalInfo? {
        return paymentAccount.contactInfoInternal?.let {
            AdditionalInfo(
                pan = it.panNo,
                adhaar = it.aadharNo,
                gst = it.gstin
            )
        }
    }

    /**
     * Renames the internal fields to the beneficiary names that addPayment reads, for example name
     * to beneficiaryName and phone to beneficiaryPhone. An account read back therefore matches the
     * form it was created from.
     */
    private fun toContactInfo(contactInfoInternal: ContactInfoInternal?): ContactInfo? {
        if (contactInfoInternal == null) return null
        return ContactInfo(
            city = contactInfoInternal.city,
            beneficiaryName = contactInfoInternal.name,
            beneficiaryEmail = contactInfoInternal.email,
            state = contactInfoInternal.state,
            address1 = contactInfoInternal.address1,
            address2 = contactInfoInternal.address2,
            pinCode = contactInfoInternal.pincode,
            beneficiaryPhone = contactInfoInternal.phone
        )
    }

    private fun loadCharger(chargerUid: String, boltUser: BoltUser) {
        // Loads one charger by ID into chargerData2 and starts discovery when it exists. A missing
        // token goes to onError with no_user_login. A null result also clears any earlier
        // chargerData2 and goes to ChargerAccessErrorNotifier, and an exception goes to
        // ChargerAccessFailedNotifier.
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null)
        if (token == null) {
            this.callback?.onError(boltUser.context.getString(R.string.no_user_login))
            return
        }
        if (job?.isActive == true) job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                this@BoltManager.chargerData2 =
                    boltRepository.getChargerById(boltUser, token, chargerUid)

                if (chargerData2 != null) {

                    withContext(Dispatchers.Main) {
                        BleDiscoveryStarter(this@BoltManager, boltUser).execute()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ChargerAccessErrorNotifier(this@BoltManager).execute()
                    }
                    cancel()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ChargerAccessFailedNotifier(this@BoltManager).execute()
                }
            }
        }
    }



    private fun startOtaUpdate(boltUser: BoltUser) {
        // Downloads, decodes and flashes the firmware. The listener gets onDownloadStarted on the
        // calling thread, then onDownloadInProgress and onDownCompleted on the main thread around
        // the download. The charger UID and expectedFirmware are read with !!. A missing piece, a
        // failed download or invalid Base64 ends in onOtaUpdateFailed with the
        // unable_to_locate_charger text.
        val sharedPreferences = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken = sharedPreferences.getString("user_token_key", null) ?: return
        if (job?.isActive == true) {
            job?.cancel()
        }
        otaCallback?.onDownloadStarted()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) { otaCallback?.onDownloadInProgress() }
                val downloadFileBuffer = boltRepository.downloadOtaFileBuffer(
                    bleManager!!.getChargerUID(), chargerData!!.specification.expectedFirmware,
                    boltUser.apiToken, userToken)
                withContext(Dispatchers.Main) { otaCallback?.onDownCompleted() }
                // Context.getDir creates or reuses a private app_ota directory, and every run
                // writes to the same ota.bin there.
                otaFile = File(boltUser.context.getDir("ota", Context.MODE_PRIVATE), "ota.bin")
                // The firmware image arrives Base64-encoded
                val bytes: ByteArray = Base64.decode(downloadFileBuffer, Base64.DEFAULT)
                // startOTA runs only when the file was written. It is called from the IO thread
                // and reports progress through otaListener.
                if (writeBytesToFile(bytes, otaFile!!)) {
                    bleManager!!.startOTA(otaFile!!.absolutePath, otaListener)
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    otaCallback?.onOtaUpdateFailed(boltUser.context.getString(R.string.unable_to_locate_charger))
                }
            }
        }
    }

    /**
     * FileOutputStream truncates an existing file, so the newest image replaces the old one. An
     * IOException gives false; any other exception reaches the caller's catch.
     */
    private fun writeBytesToFile(bytes: ByteArray, file: File): Boolean {
        return try {
            val fos = FileOutputStream(file)
            fos.write(bytes)
            fos.close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * split never returns an empty list, so the first element exists for every input. "C7,250000"
     * gives "C7", and text without a comma gives the whole text.
     */
    private fun parseFirstField(energyConsumedInfoString: String): String? {
        return try {
            energyConsumedInfoString.split(",")[0]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Connection state events are not acted on here; the flow continues from
     * onAuthenticationSuccessful or onAuthenticationFailed.
     */
    override fun onDeviceConnecting(device: BluetoothDevice?) {
    }

    override fun onDeviceConnected(device: BluetoothDevice?) {
    }

    override fun onDeviceDisconnected(device: BluetoothDevice?, status: Boolean?) {
    }

    /**
     * Every method has an empty default, so a listener overrides only the steps it shows. The flow
     * calls onChargerFound, onDownloadStarted, onDownloadInProgress and onDownCompleted, then
     * onOtaUpdateStarted and onOtaUpdateInProgress through otaListener. Failures are reported
     * through onOtaUpdateFailed or onError.
     */
    interface OtaCallback {
        fun onDownloadInProgress(){}
        fun onDownloadStarted(){}
        fun onDownCompleted(){}
        fun onOtaUpdateInProgress(progress: Float){}
        fun onOtaUpdateStarted(){}
        fun onOtaUpdateSuccessful(){}
        fun onOtaUpdateFailed(errorMessages: String){}
        fun onChargerFound(){}
        fun onError(status: String){}
    }

    private fun hasLocationPermission(boltUser: BoltUser): Boolean {
        // Compares the permission state of permissions[0] with permissionGranted. The result
        // decides in onAuthenticationSuccessful whether the update starts at once or waits for the
        // permission activity.
        return ActivityCompat.checkSelfPermission(boltUser.context, permissions[0]) == permissionGranted
    }

    internal fun deleteOtaFile() {
        // Does nothing when no update has written a file or the file is already gone; the result
        // of delete is not checked.
        otaFile?.let {
            if(it.exists()) {
                it.delete()
            }
        }
    }

    private companion object {
        fun validateDeviceRssi(bleDevice: BluetoothDevice, rssi: Int){}

        fun validateDevice(bleDevice: BluetoothDevice){}

        /**
         * Stops the scan. Only while active is still false, meaning no scanned MAC matched
         * chargerData, it reports unable_to_locate_charger to both otaCallback and callback.
         */
        fun reportChargerNotFound(boltManager: BoltManager, boltUser: BoltUser) {
            boltManager.bleDiscoveryService?.stopScan()
            if(!boltManager.active){
                boltManager.otaCallback?.onOtaUpdateFailed(boltUser.context.getString(R.string.unable_to_locate_charger))
                boltManager.callback?.onSyncFailed(boltUser.context.getString(R.string.unable_to_locate_charger))
            }
        }
    }

    /**
     * onError is the only member without a default body, so every implementation must provide it;
     * all other members are optional.
     */
    interface Callback {
        fun onSyncStarted(){}
        fun onSyncInProgress(){}
        fun onSyncCompleted(){}
        fun onSyncFailed(message: String) {}
        fun onChargerFound(chargerId: String, bleName: String, status: String){}
        fun onChargerUpdated(boltCharger: BoltCharger){}
        fun onChargerById(boltCharger: BoltCharger){}
        fun onMyChargersAvailable(chargers: List<BoltCharger>){}
        fun onChargerPing(message: String){}
        fun onChargersAvailable(chargers: List<BoltChargersOnMap>){}
        fun onNearestChargersListAvailable(nearestChargersList: List<NearestChargersListOnMap>) {}
        fun onChargerShared(message: String, sharings: List<BoltCharger.Charger.Sharing>?){}
        fun onError(status: String)
        fun onKycAvailable(kycData: KycData){}
        fun onKycUpdated(message: String){}
        fun onKycSubmitted(message: String){}
        fun onPaymentAccountsAvailable(paymentAccounts: List<PaymentAccount>) {}
        fun onPaymentAccountAdded(paymentAccount: PaymentAccount) {}
        fun onPaymentAccountDeleted(message: String) {}
        fun onEarningsAvailable(earning: List<Earning>){}
        fun onSubscriptionAvailable(subscription: List<Subscription>){}
        fun onKeyAvailable(key: String){}
        fun onChargerBookingsAvailable(bookings: List<ChargerBooking>) {}
    }
}
