package com.selviLix.android.managers

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.repository.BoltRepositoryV3
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Runs charger KYC submission and booking sync requests in the lifecycle scope,
// cancelling any request still running before a new one starts.
class BoltManager(private val lifecycleOwner: LifecycleOwner) : BoltScanCallback,
    BleManagerCallback, LifecycleObserver {

    private val boltRepository = BoltRepositoryV3()
    private var chargerData: ChargersModel.ChargerData? = null
    private var boltUser: BoltUser? = null
    private var job: Job? = null
    var callback: Callback? = null

    // KYC submission
    fun submitChargerKyc(
        boltUser: BoltUser,
        productId: String,
        type: String,
        productImages: ArrayList<File>,
        supportImages: ArrayList<File>,
        miscsImages: ArrayList<File>
    ) {
        // A missing token ends the call silently: no request is sent, no callback fires and any
        // running job keeps going.
        val authToken = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        // All three requests share one job, so starting any of them cancels whichever KYC, sync or
        // update request is still running.
        if (job?.isActive == true)
            job?.cancel()
        this.boltUser = boltUser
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

        // The job lives in the owner's lifecycleScope, so it is cancelled when the owner is
        // destroyed. The network call runs on IO and every notifier runs on Main.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val submitChargerKyc = boltRepository.submitChargerKyc(
                    boltUser.apiToken,
                    authToken,
                    requestBody
                )
                withContext(Dispatchers.Main) { KycSubmittedNotifier(submitChargerKyc) }
            } catch (e: Exception) {
                // Cancellation also lands in this catch, but withContext on a cancelled coroutine
                // throws before its block runs, so no failure is reported.
                withContext(Dispatchers.Main) { KycFailedNotifier() }
            }
        }
    }

    fun syncBookingData(
        boltUser: BoltUser,
        chargerId: String,
        energyConsumed: Long
    ) {
        val authToken = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        if (job?.isActive == true)
            job?.cancel()
        this.boltUser = boltUser
        // This fires only after a token is found and before the request is sent. updateCharger has
        // no such call.
        callback?.onSyncStarted()
        val jsonObject = JsonObject().apply {
            // The body is a single field, e.g. {"energyConsumed":1200}.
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
                // The charger counts as free unless its status is BOOKED, CHARGING or STOPPED. A
                // null charger or status also passes this check.
                if (chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS.BOOKED
                        .name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .CHARGING.name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .STOPPED.name
                )
                    withContext(Dispatchers.Main) { SyncStartNotifier(boltUser) }
                else
                    withContext(Dispatchers.Main) { ChargerInUseSyncFailureNotifier(boltUser) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { ChargerUpdateFailureNotifier(boltUser) }
            }
        }
    }

    fun updateCharger(
        boltUser: BoltUser,
        chargerId: String,
        energyConsumed: Long
    ) {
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
                // This sends the same request as syncBookingData. Only the outcome differs: a free
                // charger starts BLE discovery instead of a sync-start notice.
                val chargerResponse = boltRepository.syncBookingData(
                    chargerId, boltUser.apiToken, authToken, requestBody
                )
                chargerData = chargerResponse
                if (chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS.BOOKED
                        .name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .CHARGING.name && chargerData?.charger?.chargerStatus != ChargersModel.ChargerData.Charger.STATUS
                        .STOPPED.name
                )
                    withContext(Dispatchers.Main) { BleDiscoveryStarter(boltUser) }
                else
                    withContext(Dispatchers.Main) { ChargerInUseNotifier(boltUser) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { ChargerUpdateFailedNotifier(boltUser) }
            }
        }
    }

}
