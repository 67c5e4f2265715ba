package com.selviLix.android.ui.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.selviLix.android.R
import com.selviLix.android.data.BookingData
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.storage.database.data.ChargerLog
import com.selviLix.android.ui.BottomSheetTimeoutDialog
import com.selviLix.android.utilities.getCurrentTime
import com.selviLix.android.utilities.getUserFromPrefs
import com.github.razir.progressbutton.ProgressParams
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class ChargerControlActivity : AppCompatActivity() {

    lateinit var repository: BoltRepositoryV3
    private lateinit var bookingObj: BookingData
    private lateinit var apiToken: String
    private lateinit var bearerToken: String
    private var timeoutDialog: BottomSheetTimeoutDialog? = null

    /**
     * Waits delayStartMillis once, then runs a single step if delayMillis is zero or negative, or
     * loops forever on a delayMillis period otherwise.
     */
    private suspend fun startPolling(delayStartMillis: Long, delayMillis: Long) {
        //initial delay before polling
        delay(delayStartMillis)
        //poll once if the polling interval is not positive
        if (delayMillis <= 0) {
            run()
        } else {
            //poll repeatedly if delay time is positive
            while (true) {
                //check if booking is loaded, else check again
                val isBookingLoaded = withContext(Dispatchers.Main) { checkBookingLoaded() }
                if (!isBookingLoaded) {
                    continue
                } else {
                    //if booking is loaded, check if BLE is connected
                    val ble = withContext(Dispatchers.Main) { checkBleConnected() }
                    // The step sequence runs only while BLE is connected. Energy consumed for the
                    // current booking is updated only when bleEnabled is also set.
                    if (ble) {
                        //if connected, run poll step
                        run()
                        syncBookingIdToCharger()
                        if (bleEnabled) updateCurrentBookingEnergyConsumedIfRequired()
                        uploadPreviousEnergy()
                        checkBoltDeviceName()
                    } else {
                        //if not connected, check Bluetooth
                        withContext(Dispatchers.Main) { checkBluetooth() }
                    }
                    //wait before the next poll
                    delay(delayMillis)

                }
            }
        }
    }

    /**
     * A progress callback that does nothing, for places that require a (ProgressParams) -> Unit
     * but need no configuration.
     */
    object ProgressNoOp : (ProgressParams) -> Unit {
        override fun invoke(showProgress: ProgressParams) = configure(showProgress)
        private fun configure(showProgress: ProgressParams): Unit {}
    }


    /**
     * Sends the entry value as {"data": value}, with the key as the log identifier. A null value
     * is sent as "null". Only status 200 counts as success. Failures and exceptions are only
     * logged, so callers looping over entries continue.
     */
    private suspend fun uploadChargingLogEntry(entry: Map.Entry<*, *>) {
        try {
            val bodyJsonObject = JsonObject().apply { addProperty("data", entry.value.toString()) }
            val requestData = bodyJsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            val requestString = repository.uploadChargingLog(
                entry.key.toString(),
                apiToken,
                bearerToken,
                requestData
            )
            if (requestString == 200) {
                Timber.d("Logs uploaded successfully")
            } else {
                Timber.d("Failed to upload logs")
            }
        } catch (error: Exception) {
            Timber.d("Failed to upload logs")
        }
    }

    /**
     * Stores key and value as strings, stamped with the time of saving. Exceptions are printed and
     * swallowed.
     */
    private suspend fun saveChargingLogEntry(entry: Map.Entry<*, *>) {
        try {
            val chargerLog = ChargerLog()
            chargerLog.apply {
                logKey = entry.key.toString()
                logValue = entry.value.toString()
                chargerLog.timeStamp = getCurrentTime()
            }
            repository.insertChargerLogs(applicationContext, chargerLog)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }


    private fun showPaymentStatusDialog() {
        timeoutDialog = BottomSheetTimeoutDialog(this)
        timeoutDialog!!.setContentView(R.layout.fragment_payment_status_dialog)
        timeoutDialog!!.show()
        // Not cancelable, so back press or an outside touch cannot dismiss the dialog.
        timeoutDialog!!.setCancelable(false)
    }

    private fun startChoosePaymentIntent() {
        val i = Intent(this, ChoosePaymentTypeActivity::class.java)
        // Throws if no user is stored in prefs.
        val user = getUserFromPrefs(this)!!
        // Keys must match what the payment screens read. prepaidBooking false makes
        // ChoosePaymentTypeActivity start at post-paid pricing. The booking travels as Gson JSON.
        val bundle = bundleOf(
            "userId" to user.id,
            "appToken" to apiToken,
            "prepaidBooking" to false,
            "bookingObjectArgKey" to Gson().toJson(bookingObj),
            "KeyEnergyConsumed" to energyConsumed
        )
        i.putExtras(bundle)
        startActivity(i)
    }
}
