package com.selviLix.android.managers

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.REVOSService
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.ShareChargerResponse
import com.selviLix.android.api.v3.data.SharingUser
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.ui.activities.StorageRuntimePermissionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.support.v18.scanner.ScanResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class BoltManager(
    private val lifecycleOwner: LifecycleOwner,
    private val boltRepository : BoltRepositoryV3
) : LifecycleObserver, BoltScanCallback, BleManagerCallback {

    private var job: Job? = null
    private var revosService : REVOSService? = null
    private var bleManager: BoltBleManager? = null
    private var chargerData: ChargersModel.ChargerData? = null
    private var chargerData2: ChargersModel.ChargerData? = null
    private var callback: Callback? = null
    private var otaCallback: OtaCallback? = null
    private var active = false
    private var boltUser: BoltUser? = null

    /**
     * *************************************************
     *
     *   Google places API key storage
     *
     * ************************************************
     */
    fun getPlacesKey(context: Context) = boltRepository.getPlacesKey(context)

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

        val device: BluetoothDevice = result.device

        chargerData?.let { chargerInfo ->
            val chargerMac = chargerInfo.specification?.bleMac?.uppercase(Locale.ROOT)
            // Both MACs are uppercased so the comparison ignores case; only the device address is
            // trimmed.
            val deviceMac = device.address.trim().uppercase(Locale.ROOT)

            if (chargerMac == deviceMac) {
                active = true
                if (bleManager?.isConnected() == false) {
                        // Connects only when the manager reports not connected; a null manager
                        // skips the connect.
                        bleManager?.connectToDevice(chargerInfo.specification?.bleMac, chargerInfo.specification?.key?.trim())
                }
            }
        }


        chargerData2?.let { chargerInfo ->
            val chargerMac = chargerInfo.specification?.bleMac?.uppercase(Locale.ROOT)
            val deviceMac = device.address.trim().uppercase(Locale.ROOT)

            // chargerData2 only reports the match and does not connect.
            if (chargerMac == deviceMac) {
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
        otaCallback?.onError("onAuthenticationFailed")
    }

    override fun onAuthenticationSuccessful() {
        if (bleManager?.isConnected() == true) {
            // Without a user from searchCharger, a successful authentication does nothing.
            if (boltUser == null) return

            // An OTA callback takes precedence; the normal connected jobs run only when none is
            // set.
            otaCallback?.let {
                otaCallback?.onChargerFound()

                if (hasLocationPermission(boltUser!!)) {

                    startOtaUpdate(boltUser!!)

                } else {
                    // onEventBusMessage starts the update on a "Storage Permission granted" event.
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

        // The running request is cancelled before disconnecting.
        job?.let {
            if (it.isActive) {
                job?.cancel()
            }
        }

        stopScanAndDisconnect()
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
        // Statuses match by exact string, and boltUser must already be set.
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

        val preferences = boltUser.context
            .getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // Without a stored token, the error is reported and the previous job is left running.
        val accessToken = preferences.getString("user_token_key", null)
            ?: run {
                callback?.onError(boltUser.context.getString(R.string.no_user_login))
                return
            }

        // ping and share share this one job field, so starting either cancels any request from the
        // other that is still running.
        job?.let {
            if (it.isActive == true) {
                job?.cancel()
            }
        }

        // This scope is not tied to the lifecycle; onDestroy stops it only through the job field.
        job = CoroutineScope(Dispatchers.IO).launch {

            try {

                val responseBody =
                    boltRepository.ping(
                        boltUser.apiToken,
                        accessToken,
                        bleName
                    )

                // The response must be a JSON object with a "chargerId" field, and it is reported
                // only while a BLE manager exists.
                withContext(Dispatchers.Main) { ChargerPingNotifier(this@BoltManager, responseBody) }

            } catch (e: Exception) {

                withContext(Dispatchers.Main) { PingFailureNotifier(this@BoltManager) }
            }
        }
    }

    @Throws(JSONException::class)
    fun shareCharger(boltUser: BoltUser, chargerId: String, sharingUserList : ArrayList<SharingUser>) {

        val preferences = boltUser.context
            .getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // A missing token returns silently, with no callback, unlike pingCharger.
        val accessToken = preferences.getString("user_token_key", null)
            ?: return

        job?.let {
            if (it.isActive == true) {
                job?.cancel()
            }
        }


        // For example, chargerId "C1" with one user gives
        // {"chargerId":"C1","sharings":[{"name":"A","phone":"1"}]}; an empty list sends
        // "sharings":[].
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

        // lifecycleScope cancels this request on destroy even if the job field has since been
        // replaced.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            try {

                val responseBody =
                    boltRepository.shareCharger(
                        boltUser.apiToken,
                        accessToken,
                        requestBody)

                withContext(Dispatchers.Main) { ShareChargerNotifier(responseBody, this@BoltManager, boltUser) }

            } catch (e: BoltException) {

                // Only BoltException is caught here, and its message must be non-null because the
                // notifier reads it with !!.
                withContext(Dispatchers.Main) { ShareChargerErrorNotifier(this@BoltManager, e) }
            }
        }

    }

    /**
     * Only acts when a callback is set; boltUser must already be assigned by searchCharger.
     */
    private inner class PingFailureNotifier(boltManager: BoltManager) : Runnable {
        /**
         * The notifier does its work in init, so constructing it inside withContext(Main) runs it
         * on the main thread; run() is left empty and is not called here.
         */
        init {
            boltManager.callback?.let {
                boltManager.stopScanAndDisconnect()
                boltManager.callback?.onError(boltUser!!.context.resources.getString(R.string.charger_not_found))
            }
        }

        override fun run() {
        }
    }

    private inner class ChargerPingNotifier(
        boltManager: BoltManager,
        responseBody: String
    ) : Runnable {

        init {
            boltManager.bleManager?.let {
                val chargerId = JSONObject(responseBody).getString("chargerId")
                boltManager.callback?.onChargerPingSuccessfully(chargerId)
            }
        }

        override fun run() {

        }
    }

    /**
     * Disconnects before reporting, and only when a BLE manager exists.
     */
    private inner class ShareChargerErrorNotifier(boltManager: BoltManager, e: Exception) : Runnable{
        init {
            boltManager.bleManager?.let {
                stopScanAndDisconnect()
                boltManager.callback?.onError(e.message!!)
            }
        }

        override fun run() {

        }
    }


    private inner class ShareChargerNotifier(response: ShareChargerResponse, boltManager: BoltManager, boltUser: BoltUser) : Runnable {

        override fun run() {

        }

    }

}
