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

class BoltManager(private val lifecycleOwner: LifecycleOwner) :
    LifecycleObserver, BoltScanCallback, BleManagerCallback {

    private var permissionGranted = false

    private val timeoutMillis: Long = 30000
    private var handler: Handler? = null
    private var bleDiscoveryService: BleDiscoveryService? = null

    private var revosService: REVOSService = REVOSService.create()
    private val mainRepository: MainRepository
    private val boltRepository: BoltRepositoryV3
    private var chargerData: ChargersModel.ChargerData? = null
    private var job: Job? = null
    private var count = 0
    private var otaFile: File? = null
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private var boltUser: BoltUser? = null
    internal var bleManager: BoltBleManager? = null
    private var chargerData2: ChargersModel.ChargerData? = null

    internal var callback: Callback? = null
    internal var otaCallback: OtaCallback? = null

    private fun boltChargersOnMapNetworkMapper(chargerData: ChargersOnMapModel.ChargerData): BoltChargersOnMap {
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
     * Keeps the input order one to one; an empty list gives an empty list.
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
     * Only these four ids count as test chargers; any other id, including an empty one, gives
     * false.
     */
    private fun isTestCharger(chargerId: String) = when (chargerId) {
        "BOLT_003792", "BOLT_004102", "BOLT_004918", "BOLT_004187" -> true
        else -> false
    }

    /**
     * Keeps only name and phone of each sharing entry, in input order; empty input gives an empty
     * list.
     */
    private fun sharedUserMapper(sharedUsers: List<ShareChargerResponse.Data.Sharing>): ArrayList<BoltCharger.Charger.Sharing> {
        val transformedSharedUsers: ArrayList<BoltCharger.Charger.Sharing> = arrayListOf()
        sharedUsers.forEach {
            transformedSharedUsers.add(BoltCharger.Charger.Sharing(it.name, it.phone))
        }
        return transformedSharedUsers
    }

    init {
        mainRepository = MainRepository(revosService)
        boltRepository = BoltRepositoryV3()
        // Guarded so a second registration with the default EventBus never happens for this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The manager observes the owner's lifecycle for as long as the owner lives.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private var bleDiscoveryServiceCallback = object : BleDiscoveryService.Callback {
        override fun onError(message: String) {
            callback?.onError(message)
        }
    }

    /**
     * A throwable without a message is reported as an empty string.
     */
    private var exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            callback?.onError(throwable.message ?: "")
        }

    private val otaListener = object : OtaStatusListener {
        override fun onOtaStarted() {
            otaCallback?.onOtaUpdateStarted()
        }

        override fun onOtaProgress(percentage: Float) {
            otaCallback?.onOtaUpdateInProgress(percentage)
        }

        // The success flag is not read here. Completion is reported only when a user is set;
        // otherwise it is dropped.
        override fun onOtaComplete(success: Boolean) {
            if (boltUser == null) return
            reportOtaStatus(boltUser!!)
        }

        override fun onOtaError(errorMessage: String?) {
            // A null error message is replaced so listeners always get text.
            otaCallback?.onOtaUpdateFailed(errorMessage ?: "Ota Failed")
        }
    }

    /**
     * Each call makes a new Handler and overwrites the old reference, so an earlier posted
     * discovery is still pending. Discovery starts on the main looper after timeoutMillis (30000
     * ms, i.e. 30 s).
     */
    private fun scheduleBleDiscovery(boltUser: BoltUser) {
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({ startBleDiscoveryService(boltUser) }, timeoutMillis)
    }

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
            // The account holder is sent as the beneficiary name; there is no separate field.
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
        // Only one request runs through job at a time, so starting a payment add cancels any add
        // or delete still in flight, and the reverse.
        if (job?.isActive == true) {
            job?.cancel()
        }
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
                // Callbacks are switched back to the main thread, so listeners may touch UI
                // directly.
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

    fun deletePaymentAccount(boltUser: BoltUser, accountId: String) {
        val userTokenPrefs =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // Same as adding: a missing user token ends the call silently, with no failure callback.
        val userToken =
            userTokenPrefs.getString("user_token_key", null) ?: return
        if (job?.isActive == true) {
            job?.cancel()
        }
        // Launched in the owner's lifecycleScope, so the request is cancelled when the owner is
        // destroyed.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                mainRepository.deletePaymentAccount(accountId, boltUser.apiToken, userToken)
                withContext(Dispatchers.Main) {
                    callback?.onPaymentAccountDeleted(boltUser)
                }
            } catch (e: Exception) {
                // Failure is reported through onPaymentAccountDeleteFailed rather than onError,
                // and the exception message is dropped.
                withContext(Dispatchers.Main) {
                    callback?.onPaymentAccountDeleteFailed(boltUser)
                }
            }
        }
    }
}
