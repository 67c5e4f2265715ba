package com.selviLix.android.managers

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.BoltChargersOnMap
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.KycData
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.ChargerBooking
import com.selviLix.android.data.Earning
import com.selviLix.android.data.PaymentAccount
import com.selviLix.android.data.Subscription
import com.selviLix.android.repository.BoltRepositoryV3

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoltManager(private val lifecycleOwner: LifecycleOwner)
    : LifecycleObserver, BoltScanCallback, BleManagerCallback {
    private val boltRepository : BoltRepositoryV3 = BoltRepositoryV3
    private var chargerData: ChargersModel.ChargerData? = null
    private var otaFile: File? = null
    private val otaListener: (String, Any?) -> Unit = { status, obj ->
        when(status) {
            OTA_IN_PROGRESS -> {
                otaCallback?.onOtaUpdateInProgress(obj as Float)
            }

            OTA_COMPLETE -> {
                otaCallback?.onOtaUpdateSuccessful()
            }
            VALIDATION_FAILED -> {
                otaCallback?.onOtaUpdateFailed("Failed to validate. Please try again or contact customer support")
            }
            DEVICE_DISCONNECTED -> {
                otaCallback?.onOtaUpdateFailed("Charger disconnected. Ensure viper is on the charger socket and try again")
            }
        }
    }
    private var permissionGranted = PackageManager.PERMISSION_GRANTED
    private var bleDiscoveryService: BleDiscoveryService? = null
    private val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
    private var job: Job? = null
    internal var callback: Callback? = null
    private var active = false
    internal var bleManager: BoltBleManager? = null
    internal var otaCallback: OtaCallback? = null

    private fun startOtaUpdate(boltUser: BoltUser) {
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
                otaFile = File(boltUser.context.getDir("ota", Context.MODE_PRIVATE), "ota.bin")
                // The firmware image arrives Base64-encoded
                val bytes: ByteArray = Base64.decode(downloadFileBuffer as String, Base64.DEFAULT)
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

    private fun parseFirstField(energyConsumedInfoString: String): String? {
        return try {
            energyConsumedInfoString.split(",")[0]
        } catch (e: Exception) {
            null
        }
    }

    override fun onDeviceConnecting(device: BluetoothDevice?) {
    }

    override fun onDeviceConnected(device: BluetoothDevice?) {
    }

    override fun onDeviceDisconnected(device: BluetoothDevice?, status: Boolean?) {
    }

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
        return ActivityCompat.checkSelfPermission(boltUser.context, permissions[0]) == permissionGranted
    }

    internal fun deleteOtaFile() {
        otaFile?.let {
            if(it.exists()) {
                it.delete()
            }
        }
    }

    private companion object {
        fun validateDeviceRssi(bleDevice: BluetoothDevice, rssi: Int){}

        fun validateDevice(bleDevice: BluetoothDevice){}

        fun reportChargerNotFound(boltManager: BoltManager, boltUser: BoltUser) {
            boltManager.bleDiscoveryService?.stopScan()
            if(!boltManager.active){
                boltManager.otaCallback?.onOtaUpdateFailed(boltUser.context.getString(R.string.unable_to_locate_charger))
                boltManager.callback?.onSyncFailed(boltUser.context.getString(R.string.unable_to_locate_charger))
            }
        }
    }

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
