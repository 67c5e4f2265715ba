package com.selviLix.android.managers

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.api.REVOSService
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.Earning
import com.selviLix.android.data.EarningInternal
import com.selviLix.android.data.PaymentAccount
import com.selviLix.android.data.PaymentAccountInternal
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File

class BoltManager : LifecycleObserver,
        BoltScanCallback,
        BleManagerCallback {

    private var bleDiscoveryServiceCallback: BleDiscoveryServiceCallback? = null

    private var boltUser: BoltUser? = null
    private var chargerData : ChargersModel.ChargerData? = null

    private var bleDiscoveryService: BleDiscoveryService? = null

    private var revosService : REVOSService? = null

    internal var boltBleManager: BoltBleManager? = null

    private    lateinit var boltRepository: BoltRepositoryV3
    private    lateinit var mainRepository: MainRepository

    /**
     * Shared by updateChargerKyc and reportOtaStatus, so starting either one cancels whatever the
     * other left running and only the latest request stays in flight.
     */
    private var job: Job? = null

    private var active = false

    private lateinit var exceptionHandler : CoroutineExceptionHandler
    private lateinit var lifecycleOwner: LifecycleOwner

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

        val preferences = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // Without a stored user token the upload is dropped silently and neither notifier is
        // called.
        val token = preferences.getString("user_token_key", null) ?: return

        // Cancel the previous job if it's already active/running
        if (job?.isActive == true) {
            job?.cancel()
        }

        this.boltUser = boltUser

        // Empty image lists add no parts, leaving just productId and type. Every file is labelled
        // image/jpeg whatever its extension.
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

                // Support and misc file names get a kind prefix and index, so two files with the
                // same name stay distinct; the second support file "a.jpg" is sent as
                // "support1a.jpg".
                for ((i, supportImage) in supportImages.withIndex()) {
                    addFormDataPart("support", "support" + i + supportImages[i].name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), supportImage))
                }

                for ((i, miscImage) in miscsImages.withIndex()) {
                    addFormDataPart("misc", "miscs" + i + miscsImages[i].name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), miscImage))
                }
            }
            .build()

        // Runs in the owner's lifecycleScope, so it is cancelled when that owner is destroyed.
        // lifecycleOwner must be set before this call.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = boltRepository.updateChargerKyc(boltUser.getApiToken(), token, requestBody)

                withContext(Dispatchers.Main) {
                    // Update UI on the main thread
                    KycUpdatedNotifier(this@BoltManager, response, null)
                }
            } catch (e: Exception) {
                // Any failure is reported without passing the exception on.
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    KycErrorNotifier(this@BoltManager,  null)
                }
            }
        }
    }
    
    /**
     * A null list maps to an empty list, and only name and phone are carried over.
     */
    private fun mapSharings(sharings: List<ChargersModel.ChargerData.Charger.Sharing>?): List<BoltCharger.Charger.Sharing> {
        val mappedSharings = mutableListOf<BoltCharger.Charger.Sharing>()
        sharings?.forEach {
            mappedSharings.add(BoltCharger.Charger.Sharing(it.name, it.phone))
        }
        return mappedSharings
    }

    private fun startBleScan(boltUser: BoltUser) {
        // Resets the flag on every new scan.
        active = false

        bleDiscoveryService = BleDiscoveryService(boltUser.context, this, boltUser, boltUser.getApiToken())
        // The callback is attached before the scan starts so early results reach it. It may still
        // be null.
        bleDiscoveryService!!.setCallback(bleDiscoveryServiceCallback)
        bleDiscoveryService?.startScan()


        boltBleManager = BoltBleManager(boltUser.context, this)

        connectToSavedDevices(boltUser)
    }

    /**
     * Throws if booking, bookingStart or bookingEnd is null. A null registrantCost or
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

    private fun launchConnectedJobs() {
        if (boltBleManager == null) return

        if (boltBleManager!!.isConnected) {
            // Uses its own scope rather than the lifecycle one, so this work outlives the owner.
            // Failures go to exceptionHandler, which must already be set.
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                // The two updaters run concurrently as children of the outer coroutine.
                val job1 = launch {
                    CurrentEnergyUpdater(this@BoltManager)
                }
                val job2 = launch {
                    PreviousEnergyUpdater(this@BoltManager)
                }

                if (job1.isCompleted && job2.isCompleted) {
                    Timber.d("Both jobs completed")
                }

                withContext(Dispatchers.Main) {
                    SyncCompleteNotifier(this@BoltManager)
                }
            }
        }
    }

    // Function to make the API call
    private fun reportOtaStatus(boltUser: BoltUser) {
        val preferences = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null) ?: return

        // Cancel the previous job if it's already active/running
        if (job?.isActive == true) {
            job?.cancel()
        }
        // chargerData must be set before calling, and the previous job has already been cancelled
        // by this point.
        var expectedFirmwareVersion = chargerData!!.specification.expectedFirmware
        val bodyJsonObject = JsonObject()
        // Body is {"status":"UPDATED","version":<expectedFirmware>}.
        bodyJsonObject.addProperty("status", ChargersModel.ChargerData.Specification.OTA_STATUS.UPDATED.name)
        bodyJsonObject.addProperty("version", expectedFirmwareVersion)
        val requestBody = bodyJsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {
                // Throws inside the try when boltBleManager is null, so that case also reaches
                // ChargerUpdateErrorNotifier.
                boltRepository.updateDeviceOtaStatus(boltBleManager!!.chargerUID, boltUser.getApiToken(), token, requestBody)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    ChargerUpdateErrorNotifier(this@BoltManager,boltUser,null)
                }

                // Returning here keeps the success notifier from firing after a failed report.
                return@launch
            }

            // A failure in the success notifier itself is also reported as an update error.
            try {
                withContext(Dispatchers.Main) {
                    OtaSuccessNotifier(this@BoltManager,null)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Handle exceptions on the main thread
                    ChargerUpdateErrorNotifier(this@BoltManager,boltUser,null)
                }
            }
        }
    }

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

    private fun syncEnergyConsumed(currentBookingEnergyConsumptionString: String?): Boolean {
        if (currentBookingEnergyConsumptionString == null) {
            return false
        }

        if (currentBookingEnergyConsumptionString.isEmpty()) {
            return false
        }

        val energyConsumed = parseEnergyConsumed(currentBookingEnergyConsumptionString)
        val chargeId = parseChargeId(currentBookingEnergyConsumptionString)

        if (chargeId == null) {
            return false
        }

        if (chargeId.isEmpty()) {
            return false
        }

        // A default charge ID is not synced
        if (chargeId.contains("DEFAULTCHARGEID")) {
            // Matched as a substring, so any id that merely contains the marker is skipped too.
            return false
        }

        // Create request body for syncing the energyConsumed for a booking:
        val bodyJsonObject = JsonObject()
        // Body is {"energyConsumed":<parsed value>,"syncComplete":true}.
        bodyJsonObject.addProperty("energyConsumed", energyConsumed)
        bodyJsonObject.addProperty("syncComplete", true)

        val requestBody = bodyJsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // boltUser must already be stored, as updateChargerKyc does, or this throws.
        val preferences = boltUser!!.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null)

        return false

    }

}
