/*
 * Runs a Bluetooth LE scan, passes each result that has a device address on to the
 * BoltScanCallback, and collects the names of devices that advertise as BOLT_ followed by 12
 * characters. When stopScan runs, it enqueues one WorkManager ping request for each collected
 * name. The instance registers itself on EventBus when it is built and keeps receiving events
 * until cleanUp is called. startScan needs location permission; without it, startScan opens
 * RuntimePermissionActivity and returns. An EventMessage with status "Permission granted" then
 * calls startScan again, and "Permission Denied" sends an error to Callback.
 */
package com.selviLix.android.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

import androidx.core.app.ActivityCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.ui.activities.RuntimePermissionActivity
import com.selviLix.android.worker.PingChargerLiveStatusWorker

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class BleDiscoveryService (
        private val context: Context,
        private var scanCallback: BoltScanCallback,
        private val boltUser: BoltUser? = null,
        private val apiToken: String
)
{

    private var scanner = BluetoothLeScannerCompat.getScanner()
    /**
     * Holds full advertised names such as BOLT_ABCDEF123456, not addresses. Because it is a set, a
     * device reported many times is queued only once. stopScan empties it.
     */
    private val pendingDevices = HashSet<String>()
    /**
     * Wait before each check that turns Bluetooth on.
     */
    private val delayMillis: Long = 5000
    private val requiredPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private var permissionGranted = PackageManager.PERMISSION_GRANTED
    private var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * All retries are posted on the main looper. stopScan removes every one of them at once.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var callback: Callback? = null

    /**
     * Every result with a non-empty address reaches scanCallback, BOLT or not; the name test only
     * decides whether the device is queued. "BOLT_A_B" splits into three sections, so it is not
     * queued.
     */
    private var leScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int,  result: ScanResult) {
            super.onScanResult(callbackType, result)
            val device = result.device
            if (!device.address.isNullOrEmpty()) {
                val name = device.name
                if (!name.isNullOrEmpty()) {
                    val nameSections = name.split("_")
                    if (nameSections.size == 2) {
                        val prefix = nameSections[0]
                        val macAddress = nameSections[1]
                        // Only devices named BOLT_<12 characters> are queued for a ping
                        if (prefix == "BOLT" && macAddress.length == 12) {
                            // The whole name, not its 12-character part, becomes the chargerId
                            // sent to the worker.
                            val key = device.name
                            if (!pendingDevices.contains(key)) {
                                Timber.d("Adding device $key to ping")
                                pendingDevices.add(key)
                            }
                        }
                    }
                }
                scanCallback.onScanResult(callbackType, result, boltUser);
            }
        }
    }

    /**
     * EventBus keeps a reference to this object from here on, so cleanUp must be called to release
     * it.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun cleanUp()
    {
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    fun getScanCallback(): ScanCallback {
        return leScanCallback
    }

    fun setScanCallback(callback: ScanCallback) {
        this.leScanCallback = callback
    }


    /**
     * Status strings must match exactly, including case. Any other status is ignored.
     */
    @Subscribe
    fun onEventBusMessage(event: EventMessage) {
        if (event.status == "Permission granted")
            startScan()
        else if (event.status == "Permission Denied")
            callback?.onError(context.getString(R.string.failed_searching_for_charger))
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
    /**
     * If the adapter is off, startScan calls itself again every 2 s. Each call also posts another
     * enable check 5 s later, and these posts build up until stopScan clears the handler.
     */
    fun startScan()
    {
        if (!hasLocationPermission())
            return

        handler?.postDelayed({ this.enableBluetoothIfOff()}, delayMillis)
        // The !! throws if the device has no Bluetooth adapter.
        if (bluetoothAdapter!!.isEnabled)
            scanner.startScan(leScanCallback)
        else
            handler?.postDelayed({ this.startScan() }, 2000)
    }

    fun stopScan()
    {
        // startScan and stopScan both use whatever leScanCallback is set at the time of the call.
        scanner.stopScan(leScanCallback)
        handler?.removeCallbacksAndMessages(null)

        val work: MutableList<OneTimeWorkRequest> = arrayListOf()
        // Uses the token of boltUser; if boltUser or its token is null, it falls back to the
        // constructor's apiToken.
        val token = boltUser?.apiToken ?: apiToken

        if (pendingDevices.isNotEmpty())
        {
            pendingDevices.forEach()
            { dev ->

                val network = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(false)
                        .build()

                val inputData = workDataOf("chargerId" to dev,
                        "apiToken" to token)

                val workRequest = OneTimeWorkRequestBuilder<PingChargerLiveStatusWorker>()
                        .setInputData(inputData)
                        .setConstraints(network)
                        .build()
                work.add(workRequest)
            }

            // All requests start together as the first step of one chain. Each waits for a
            // connected network.
            WorkManager.getInstance(context)
                    .beginWith(work)
                    .enqueue()
        }

        // Cleared even when nothing was queued, so the next scan starts from an empty set.
        pendingDevices.clear()
    }

    /**
     * Posts itself again every 5 s while the adapter is off. It stops once Bluetooth is on or when
     * stopScan clears the handler.
     */
    private fun enableBluetoothIfOff()
    {
        if(!bluetoothAdapter!!.isEnabled)
        {
            bluetoothAdapter?.enable()
            handler?.postDelayed({ this.enableBluetoothIfOff() }, delayMillis)
        }
    }

    /**
     * Fine and coarse location must both be granted. If either is missing, the permission screen
     * opens as a side effect.
     */
    private fun hasLocationPermission(): Boolean {
        return if (ActivityCompat.checkSelfPermission(context,  requiredPermissions[0]) != permissionGranted ||
                ActivityCompat.checkSelfPermission(context, requiredPermissions[1]) != permissionGranted) {

            val intent = Intent(context, RuntimePermissionActivity::class.java)
            context.startActivity(intent)
            false
        } else
            true
    }
    /**
     * Only the "Permission Denied" event calls onError.
     */
    interface Callback {
        fun onError(message: String)
    }
}
