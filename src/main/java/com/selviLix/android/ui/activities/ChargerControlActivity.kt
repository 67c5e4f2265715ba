/*
 * Runs the charging screen for one booking: onCreate takes the booking JSON and api token from the
 * intent and the user token from preferences, finishes if any is missing, and otherwise starts a
 * polling loop on lifecycleScope. Each poll waits for the booking and a BLE link; when linked it
 * pings the server, writes the booking id to the charger, shows energy and time left, uploads
 * stored charger logs and checks the charger's identity, and otherwise checks Bluetooth. The BLE
 * callback sets bleEnabled on authentication, starts charging on success, and clears the
 * per-connection flags on disconnect so the next connection repeats the sync and upload. Ending
 * turns the charger off, waits for it to stop, reads the final count, then either opens postpaid
 * payment or ends the booking on the server, queueing it for a worker on failure.
 */
package com.selviLix.android.ui.activities

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.BookingInternal
import com.selviLix.android.databinding.ActivityChargerControlBinding
import com.selviLix.android.network.checkBluetoothStatus
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.utilities.isOnline
import com.selviLix.android.utilities.startEndBookingsWorker
import com.selviLix.android.utilities.startUploadLogsWorker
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class ChargerControlActivity : AppCompatActivity() {

    lateinit var repository: BoltRepositoryV3
    internal lateinit var bookingObj: BookingData
    internal lateinit var apiToken: String
    internal lateinit var bearerToken: String
    internal var timeoutDialog: BottomSheetTimeoutDialog? = null
    internal lateinit var binding: ActivityChargerControlBinding
    internal var bluetoothAdapter: BluetoothAdapter? = null
    internal var bleManager: BoltBleManager? = null
    // true once a new connection has been seen by the polling loop; cleared on disconnect
    internal var bleConnected = false
    // the charger accepted the booked charger's key, so its readings belong to this booking
    private var bleEnabled = false
    // kWh the charger counted for this booking
    internal var energyConsumed = 0.0
    /**
     * Set once the booking id has been written to the charger on this connection; cleared on
     * disconnect so a new connection writes it again.
     */
    private var bookingIdSynced = false
    /**
     * Set when the charging summary sync starts, not when it finishes, so later polls do not start
     * a second sync; cleared on disconnect.
     */
    private var previousEnergyUploaded = false
    /**
     * Blocks repeated end requests from the button; it is never cleared, so the end flow runs at
     * most once per activity instance.
     */
    private var endingBooking = false

    /**
     * Passed to BoltBleManager when connectToCharger first creates it; only authentication and
     * disconnect change state here, and the connecting and connected events are ignored.
     */
    private val bleCallback = object : BleManagerCallback {
        override fun onAuthenticationFailed() {
            bleEnabled = false
        }

        override fun onAuthenticationSuccessful() {
            bleEnabled = true
            // beginCharging suspends on network and database work, so it runs on lifecycleScope
            // and is cancelled if the activity is destroyed.
            lifecycleScope.launch { beginCharging() }
        }

        override fun onDeviceConnecting(device: BluetoothDevice?) {}

        override fun onDeviceConnected(device: BluetoothDevice?) {}

        override fun onDeviceDisconnected(device: BluetoothDevice?, status: Boolean?) {
            bleConnected = false
            bleEnabled = false
            bookingIdSynced = false
            previousEnergyUploaded = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargerControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        // Both extras are required; finishing here happens before any lateinit field is assigned
        // and before polling is launched, so none of them is read later.
        if (extras == null || !extras.containsKey("bookingObjectArgKey") || !extras.containsKey("apiToken")) {
            finish()
            return
        }
        bookingObj = Gson().fromJson(extras.getString("bookingObjectArgKey"), BookingData::class.java)
        apiToken = extras.getString("apiToken")!!
        val userToken = getSharedPreferences("userPrefs", MODE_PRIVATE).getString("user_token_key", null)
        if (userToken == null) {
            finish()
            return
        }
        bearerToken = userToken
        repository = BoltRepositoryV3()
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Falls back to the charger id when the charger has no name.
        binding.chargerControlChargerName.text =
            bookingObj.chargerDetails.charger.chargerName ?: bookingObj.chargerDetails.charger.chargerId
        // Registers the button with the progress-button library so showProgress in startEndBooking
        // can draw on it.
        bindProgressButton(binding.endBooking)
        binding.endBooking.setOnClickListener { startEndBooking() }
        // First poll after 1 s, then one every 5 s.
        lifecycleScope.launch { startPolling(1000, 5000) }
    }

    private suspend fun checkBookingLoaded(): Boolean = isBookingLoadedCoroutine(this)

    private suspend fun checkBleConnected(): Boolean {
        // bleConnected is latched true once a connection is reported, but the result also needs
        // the manager to report a live link, so a null manager gives false.
        if (isBleConnectedCoroutine(this)) bleConnected = true
        return bleConnected && bleManager?.isConnected == true
    }

    private suspend fun checkBluetooth() = checkBluetoothCoroutine(this)

    internal fun checkBluetoothAdapter() = checkBluetoothStatus()

    internal fun connectToCharger() {
        // The manager is created once and reused; calling again while it is connected does
        // nothing.
        val manager = bleManager ?: BoltBleManager(this, bleCallback).also { bleManager = it }
        if (manager.isConnected) return
        val specification = bookingObj.chargerDetails.specification
        // The stored key is trimmed of whitespace and may be null.
        manager.connectToDevice(specification.bleMac, specification.key?.trim())
    }

    /** One poll step: tells the server the charger is reachable, with its state and firmware. */
    private suspend fun run() {
        // No ping is sent before a manager exists.
        val manager = bleManager ?: return
        pingConnectedCoroutine(manager.chargerActivationState, manager.chargerFirmwareVersion, this,
            bookingObj.chargerDetails.charger.chargerId)
    }

    /** Once authenticated, a booked charger is switched on for the booked time and the start is recorded. */
    private suspend fun beginCharging() {
        val booking = bookingObj.booking
        // Only BOOKED or ACTIVE bookings are started, and a charger already marked CHARGING is
        // left as it is.
        if (booking.bookingStatus != BookingInternal.STATUS.BOOKED.name &&
            booking.bookingStatus != BookingInternal.STATUS.ACTIVE.name) return
        if (bookingObj.chargerDetails.charger.chargerStatus == ChargersModel.ChargerData.Charger.STATUS.CHARGING.name) return
        // The booking id goes to the charger before the on command, so the charger's energy count
        // is keyed to this booking.
        syncBookingIdToCharger()
        // The charger gets the remaining booked time in seconds: a 2 h booking started 75 min ago
        // leaves 2,700,000 ms, sent as 2700.
        bleManager?.turnChargerOn(booking.id, (remainingTimeMillis() / 1000).toInt())
        // A failed server start is only logged; the start event is still saved and the
        // end-bookings worker still scheduled.
        try {
            setBookingCoroutine(this, repository.startCharging(booking.id, apiToken, bearerToken))
        } catch (e: Exception) {
            ErrorLogger(e)()
        }
        withContext(Dispatchers.IO) { ChargingEventSaver("StartCharging", this@ChargerControlActivity)() }
        startEndBookingsWorker(this, apiToken)
    }

    private fun syncBookingIdToCharger() {
        if (bookingIdSynced || !bleEnabled) return
        bleManager?.setCurrentBookingId(bookingObj.booking.id)
        bookingIdSynced = true
    }

    /**
     * bookingDuration is in hours: 2.5 gives 9,000,000 ms.
     */
    private fun bookedMillis(): Long = (bookingObj.booking.bookingDuration * 3600_000).toLong()

    /**
     * Remaining time is start plus booked length minus now; if bookingStart does not parse, the
     * whole booked length is returned.
     */
    private fun remainingTimeMillis(): Long {
        val start = try {
            org.joda.time.format.ISODateTimeFormat.dateTimeParser().parseDateTime(bookingObj.booking.bookingStart).millis
        } catch (e: Exception) {
            return bookedMillis()
        }
        return start + bookedMillis() - System.currentTimeMillis()
    }

    /** Shows the energy the charger counted for this booking ("bookingId,energy") and the time left. */
    private suspend fun updateCurrentBookingEnergyConsumedIfRequired() {
        // Nothing is shown while the charger has no reading, the reading has no comma, or it names
        // another booking.
        val reading = bleManager?.currentBookingEnergyConsumptionString ?: return
        val parts = reading.split(",")
        if (parts.size < 2 || parts[0] != bookingObj.booking.id) return
        // the charger counts in 1/100 Wh: "id,123456" is 1.23456 kWh
        energyConsumed = (parts[1].toLongOrNull() ?: return) / 100.0 / 1000.0
        val remaining = remainingTimeMillis()
        // Percent of booked time still left: 2,700,000 of 7,200,000 ms gives 37.5.
        val progress = remaining * 100f / bookedMillis()
        updateChargingProgressCoroutine(progress, this, parts[0],
            String.format(Locale.US, "%.3f kWh", energyConsumed), remaining)
    }

    /** Sends the charger's logs of past bookings to the server once per connection; offline they wait on the device. */
    private fun uploadPreviousEnergy() {
        if (previousEnergyUploaded || !bleEnabled) return
        previousEnergyUploaded = true
        bleManager?.startChargingSummarySync { success, status ->
            if (!success || status != BoltBleManager.CHARGING_SUMMARY_SYNC_COMPLETE) return@startChargingSummarySync
            val logs = bleManager?.chargingSummaryHashMap ?: return@startChargingSummarySync
            lifecycleScope.launch {
                // Connectivity is checked once for the whole batch; online, an entry that still
                // fails is stored on its own by uploadChargingLogEntry.
                if (isOnline(this@ChargerControlActivity)) {
                    logs.entries.forEach { uploadChargingLogEntry(it) }
                } else withContext(Dispatchers.IO) {
                    logs.entries.forEach { saveChargingLogEntry(it) }
                    startUploadLogsWorker(this@ChargerControlActivity, apiToken)
                }
            }
        }
    }

    /** The connected charger must be the booked one. */
    private fun checkBoltDeviceName() {
        // An empty UID is skipped; only a read, non-matching UID disconnects.
        val uid = bleManager?.chargerUID ?: return
        if (uid.isNotEmpty() && uid != bookingObj.chargerDetails.charger.chargerId) {
            Timber.e("Connected to $uid instead of ${bookingObj.chargerDetails.charger.chargerId}")
            bleManager?.disconnectFromDevice(null, null)
        }
    }

    /**
     * Negative times show as zero, and hours do not wrap: 3,725,000 ms gives "01:02:05" and 90,000
     * s gives "25:00:00".
     */
    internal fun convertTimeToHumanReadable(millis: Long): String {
        val seconds = Math.max(millis, 0) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * Compares the reported power state with the ordinal of CHARGER_STATUS_ON.
     */
    internal fun isChargerOn(): Boolean =
        bleManager?.chargerPowerState == BoltBleManager.ChargerPowerState.CHARGER_STATUS_ON.ordinal

    internal fun showChargingUi() {
        binding.chargerControlStatusText.text = getString(R.string.charging)
    }

    internal fun showPausedUi() {
        binding.chargerControlStatusText.text = getString(R.string.charging_paused)
    }

    /**
     * Stops the charger and ends the booking with the charger's final count, read once it is off.
     * A postpaid booking goes on to payment, which ends it on the server, its stop kept for
     * EndBookingsWorker; a prepaid one is ended here, or kept for EndBookingsWorker when offline.
     */
    internal fun startEndBooking() {
        if (endingBooking) return
        endingBooking = true
        binding.endBooking.showProgress()
        val bookingId = bookingObj.booking.id
        // With no manager nothing is sent, and the wait loop below exits at once because
        // isChargerOn is false.
        bleManager?.turnChargerOff(bookingId)
        lifecycleScope.launch {
            // Waits in 100 ms steps until the charger reports off or the link drops, so the count
            // read next is the final one; there is no time limit.
            while (isChargerOn() && bleManager?.isConnected == true) delay(100)
            updateCurrentBookingEnergyConsumedIfRequired()
            bleManager?.sendEndBookingCommandToCharger(bookingId)
            // A postpaid booking is not ended on the server here; payment follows with
            // prepaidBooking false.
            if (bookingObj.booking.bookingType == BookingInternal.BOOKING_TYPE.INSTANT_POSTPAID.name) {
                withContext(Dispatchers.IO) { ChargingEventSaver("StopCharging", this@ChargerControlActivity)() }
                startEndBookingsWorker(this@ChargerControlActivity, apiToken)
                startChoosePaymentIntent()
                finish()
                return@launch
            }
            // The server body is {"energyConsumed": value} in kWh, taken from the last reading.
            val request = JsonObject().apply { addProperty("energyConsumed", energyConsumed) }.toString()
            try {
                setBookingCoroutine(this@ChargerControlActivity,
                    repository.endBooking(bookingId, apiToken, bearerToken, request.toRequestBody("application/json".toMediaTypeOrNull())))
            } catch (e: Exception) {
                // On failure the same body is stored as an EndBooking event, together with the
                // stop event, for the end-bookings worker.
                ErrorLogger(e)()
                withContext(Dispatchers.IO) {
                    ChargingEventSaver("StopCharging", this@ChargerControlActivity)()
                    repository.insertOrUpdateEventBookingEvents(this@ChargerControlActivity,
                        ChargerBookingEvents(bookingId = bookingId, request = request, evenType = "EndBooking", timeStamp = getCurrentTime()))
                }
                startEndBookingsWorker(this@ChargerControlActivity, apiToken)
            }
            // Runs after the server call whether it succeeded or failed.
            endBookingCoroutine(this@ChargerControlActivity)
        }
    }

    /** Called once the end of the booking has been announced: the charging screen closes. */
    internal fun startCharging() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling stops with lifecycleScope; the BLE link is closed here.
        bleManager?.disconnectFromDevice(null, null)
    }

    /**
     * The loop has no exit of its own; it ends only when lifecycleScope is cancelled as the
     * activity is destroyed.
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
                    if (ble) {
                        //if connected, run poll step
                        run()
                        // The booking id is written before reading energy so the charger's reading
                        // carries this booking's id, and energy is read only after authentication.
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
     * A progress configuration that ignores the parameters it is given.
     */
    object ProgressNoOp : (ProgressParams) -> Unit {
        override fun invoke(showProgress: ProgressParams) = configure(showProgress)
        private fun configure(showProgress: ProgressParams): Unit {}
    }


    /**
     * Sends the entry value as {"data": value}, with the key as the log identifier. A null value
     * is sent as "null". Only status 200 counts as success. Failures and exceptions are logged and
     * the entry is stored for the upload worker, so callers looping over entries continue.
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
                withContext(Dispatchers.IO) { saveChargingLogEntry(entry) }
                startUploadLogsWorker(this, apiToken)
            }
        } catch (error: Exception) {
            Timber.d("Failed to upload logs")
            withContext(Dispatchers.IO) { saveChargingLogEntry(entry) }
            startUploadLogsWorker(this, apiToken)
        }
    }

    /**
     * Stores the entry as text with the current time; exceptions are printed and swallowed so one
     * bad entry does not stop a loop over many.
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


    /**
     * The dialog is made non-cancelable after it is shown, so back presses and outside taps do not
     * close it.
     */
    private fun showPaymentStatusDialog() {
        timeoutDialog = BottomSheetTimeoutDialog(this)
        timeoutDialog!!.setContentView(R.layout.fragment_payment_status_dialog)
        timeoutDialog!!.show()
        timeoutDialog!!.setCancelable(false)
    }

    private fun startChoosePaymentIntent() {
        val i = Intent(this, ChoosePaymentTypeActivity::class.java)
        // Throws if no user is stored in preferences.
        val user = getUserFromPrefs()!!
        // prepaidBooking false makes ChoosePaymentTypeActivity start at the postpaid final pricing
        // screen; KeyEnergyConsumed carries the final kWh.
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
