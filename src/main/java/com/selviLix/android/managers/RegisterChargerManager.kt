/*
 * Drives the registration of a charger from the app: a server check of the charger id, a Bluetooth
 * scan for a matching device, a connection, then a registration request whose returned key is
 * written to the charger to activate it. isChargerUIDAlreadyRegistered must run first, since it
 * stores the user and creates the BoltBleManager that the later steps use; it then starts
 * discovery. Scan results lead to a connection and, through the authentication callbacks, either
 * to onChargerConnected or to a disconnect and a new scan. registerCharger or
 * updateChargerAesKeyToActivate then send a fresh random key to the server and pass the server's
 * reply to activateCharger. One job field holds the current coroutine, and the owner's destroy
 * event tears down the job, the timeout, the scan and the connection.
 */
package com.selviLix.android.managers

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.ActivationStatusListener
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.Product
import com.selviLix.android.exception.BoltException
import com.selviLix.android.network.checkBluetoothStatus
import com.selviLix.android.repository.BoltRepositoryV3
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import no.nordicsemi.android.support.v18.scanner.ScanResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.security.SecureRandom

/**
 * Registers itself with the owner's lifecycle in init. It receives scan results as
 * BoltScanCallback and connection and authentication events as BleManagerCallback. Progress is
 * reported through the Callback set by setCallBack; every report uses ?., so with no callback set
 * it is dropped.
 */
class RegisterChargerManager(lifecycleOwner: LifecycleOwner) : LifecycleObserver, BoltScanCallback,
    BleManagerCallback {

    /**
     * Created only in isChargerUIDAlreadyRegistered; while it is null, scan results start no
     * connection and activateCharger does nothing.
     */
    private var bleManager: BoltBleManager? = null
    private var bleDiscoveryService: BleDiscoveryService?=null
    /**
     * Set only by isChargerUIDAlreadyRegistered; connectToDevice and onDeviceDisconnected read it
     * with !!, so they throw if that method has not run yet.
     */
    private var boltUser: BoltUser? = null
    private var chargerCallback: Callback? = null
    /**
     * Charger models from the server, loaded before scanning starts and again in registerCharger
     * while still empty; a failed load leaves it empty.
     */
    private var products: List<Product> = emptyList()
    /**
     * Holds the pending scan timeout; each new scan clears its messages and replaces it.
     */
    private var handler: Handler? = null
    /**
     * 150000 ms, that is 150 seconds from the start of a scan until it is stopped.
     */
    private val scanTimeoutMillis: Long = 150000
    /**
     * The coroutine for the current step; isChargerUIDAlreadyRegistered, registerCharger and
     * updateChargerAesKeyToActivate cancel an active one before starting theirs, and onDestroy
     * cancels whatever is left.
     */
    private var job: Job? = null
    /**
     * Set by the first matching scan result so that later results are ignored and the timeout
     * reports no error; cleared only when a new scan starts.
     */
    private var chargerFound = false
    /**
     * Expected advertised name length; with the 5-character "BOLT_" marker, a matching name has 12
     * other characters.
     */
    private val bleNameLength = 17
    /**
     * Names are added when a charger reports activation state 2, and nothing in this class removes
     * them, so those chargers are skipped by every later scan of this instance.
     */
    private val activatedDeviceNames = HashSet<String?>()  // Track activated devices
    /**
     * Shared by all server calls below; internal rather than private, so other code in the module
     * can reach it.
     */
    internal val repository = BoltRepositoryV3()

    init {
        // Makes onDestroy run when the owner is destroyed; the owner itself is not kept in a
        // field.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returns a new random key on each call; Base64 padding is kept, so the 16 bytes become 22
     * characters plus "==", 24 in all, with - and _ in place of + and /.
     */
    private fun generateAesKey(): String {
        // Create a SecureRandom instance
        val secureRandom: SecureRandom = SecureRandom()

        // Create a byte array to hold the random bytes
        val aesKeyBytes = ByteArray(16) // 16 bytes for AES-128, change size for longer keys

        // Generate random bytes
        secureRandom.nextBytes(aesKeyBytes)

        // Encode the bytes to a URL-safe Base64 string without line breaks
        val base64Key: String = Base64.encodeToString(aesKeyBytes, Base64.NO_WRAP or Base64.URL_SAFE)

        return base64Key
    }

    /**
     * Initiates a timeout mechanism for the Bluetooth scan.
     *
     * This function sets up a Handler to delay the execution of the scan timeout handler.
     * After the specified delay (scanTimeoutMillis), the timeout handler stops the
     * Bluetooth scan and reports an error if no charger was found.
     */
    private fun scheduleScanTimeout(boltUser: BoltUser) {
        // Set up a Handler to delay the execution of the timeout handler by the specified duration.
        handler?.removeCallbacksAndMessages(null)
        // The old timeout was cleared just above, so restarting discovery never leaves two
        // timeouts pending; a Handler on the main looper runs the timeout block on the main
        // thread.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({
            // This block of code will be executed after the delay specified by scanTimeoutMillis.

            // Stop any ongoing Bluetooth scan.
            bleDiscoveryService?.stopScan()

            // If no charger is found during the scan timeout, report it.
            if (!chargerFound) {
                // Only reached when no scan result matched within the 150 seconds; once a charger
                // has matched, the scan is stopped with no report.
                chargerCallback?.onError(boltUser.context.getString(R.string.unable_to_locate_charger))
            }
        }, scanTimeoutMillis)
    }

    /**
     * Restarts discovery for the user stored by isChargerUIDAlreadyRegistered, without the server
     * check or the product load.
     */
    fun connectToDevice(){
        Timber.d("Connection_attempt connect to device")
        startBleDiscoveryService(this.boltUser!!)
    }

    /**
     * Runs discovery on the main thread through the job field, so cancelling job can stop it
     * before it starts. It neither stores the user nor creates bleManager, so scan results can
     * connect only when those already exist.
     */
    fun connectToDeviceForActivation(boltUser: BoltUser){
        job = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                Timber.d("Connecting to device for activation attempt")
                startBleDiscoveryService(boltUser)
            }
        }
    }

    /**
     * Entry point of the flow. A missing saved token ends with onError. Otherwise the coroutine
     * checks the id on the server and either reports that it exists or loads the charger models
     * and starts discovery on the main thread. Both server calls block the IO thread in turn
     * through runBlocking, and their errors are reported from that IO thread.
     */
    fun isChargerUIDAlreadyRegistered(boltUser: BoltUser, chargerId: String){
        this.boltUser = boltUser
        bleManager = BoltBleManager(boltUser.context, this@RegisterChargerManager)
        val userPrefs =boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = userPrefs.getString("user_token_key", null)
        if (token == null) {
            chargerCallback?.onError(boltUser.context.getString(R.string.no_user_login))
            return
        }
        job?.let { if (it.isActive) { it.cancel() }}
        job = CoroutineScope(Dispatchers.IO).launch {
            // A BoltException during the check counts as not registered, so the flow goes on to
            // scanning.
            if (isChargerRegistered(chargerId,boltUser, token)){
                chargerCallback?.onError(boltUser.context.getString(R.string.charger_uid_exists_error_message))
                cancel()
                return@launch
            }
            products = fetchProducts(boltUser, token)
            withContext(Dispatchers.Main) { startBleDiscoveryService(boltUser) }
            return@launch
        }
    }

    /**
     * An authentication failure reaches the UI as a disconnect.
     */
    override fun onAuthenticationFailed() {
        Timber.d("Connection_attempt onAuthenticationFailed")
        chargerCallback?.onChargerDisconnected()
    }

    /**
     * Acts on the activation state the charger reported once it has authenticated; states other
     * than 1 and 2 lead to no action.
     */
    override fun onAuthenticationSuccessful() {
        val manager = bleManager ?: return
        if (manager.isConnected) {
            // Activation state 2: charger already registered, 1: not registered yet
            if (manager.chargerActivationState == 2) {
                // Recording the name before the disconnect lets a later scan pass over this
                // charger and pick another one.
                activatedDeviceNames.add(manager.bluetoothDevice!!.name) //Marked as activated
                manager.disconnectFromDevice(
                    {
                        // onDeviceDisconnectedListener: This lambda is executed when the device is disconnected.
                    },
                    { _, _ ->
                        // onDeviceDisconnectingListener: This lambda is executed when the device is in the process of disconnecting.
                    }
                )
            } else if (manager.chargerActivationState == 1) {
                //Notify the UI if charger is not activated/registered.
                chargerCallback?.onChargerConnected()
            }
        }

    }

    /**
     * Receives the result of the key write started by activateCharger. On success the UI is told
     * first and the connection is closed after that; on failure the connection is left open.
     */
    private val activationListener = ActivationStatusListener { result ->
        if (result) {
            Timber.d("Charger activated successfully")
            chargerCallback?.onChargerRegisteredAndActivated()
            bleManager!!.disconnectFromDevice(
                {
                    // onDeviceDisconnectedListener: This lambda is executed when the device is disconnected.
                },
                { _, _ ->
                    // onDeviceDisconnectingListener: This lambda is executed when the device is in the process of disconnecting.
                }
            )
        } else {
            Timber.d("Charger register failed")
            chargerCallback?.onError("Unable to activate charger")
        }
    }


    /**
     * Forwards discovery service errors unchanged to the UI callback.
     */
    private val discoveryCallback = object : BleDiscoveryService.Callback {
        override fun onError(message: String) {
            chargerCallback?.onError(message)
        }
    }

    /**
     * The pending timeout is removed so that its onError cannot reach the callback after the owner
     * is destroyed, and a connected charger is let go.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        handler?.removeCallbacksAndMessages(null)
        // The scan is stopped before cleanUp, the same order startBleDiscoveryService uses when it
        // replaces the service.
        bleDiscoveryService?.stopScan()
        bleDiscoveryService?.cleanUp()
        bleManager?.disconnectFromDevice(null, null)
    }

    /**
     * Reports connecting only after isChargerUIDAlreadyRegistered has stored a user.
     */
    override fun onDeviceConnecting(device: BluetoothDevice?) {
        if (boltUser == null) return
        chargerCallback?.onConnectingToCharger()
    }

    override fun onDeviceConnected(device: BluetoothDevice?) {
    }


    /**
     * A true status restarts discovery on the main thread; since chargerFound is reset and
     * activated names are skipped, the new scan looks for a different charger. Any other status,
     * null included, does nothing.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice?, status: Boolean?) {
        job = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                if (status == true){
                    Timber.d("Re-connecting to device for activation")
                    startBleDiscoveryService(boltUser!!) //starting this again
                }
            }
        }
    }

    /**
     * Accepts a device whose name contains "BOLT_" anywhere, is exactly 17 characters long and has
     * not been recorded as activated, and only the first such result since the scan started.
     * Devices without a name are ignored.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult, boltUser: BoltUser?) {
        val device: BluetoothDevice = result.device

        device.name?.let { bleDeviceName ->
            if (bleDeviceName.isNotEmpty()
                && bleDeviceName.contains("BOLT_")
                && bleDeviceName.length == bleNameLength
                && !activatedDeviceNames.contains(bleDeviceName)
                && !chargerFound //Ensure we don't process more than one
            ) {

                // Set before the connection attempt, so a second result arriving meanwhile is
                // rejected even if no connection is made below.
                chargerFound = true
                val manager = bleManager
                if (manager != null && !manager.isConnected) {
                    // No attempt is started while the manager is connected or still connecting,
                    // for example to a charger from an earlier scan.
                    if (manager.connectionState != BluetoothProfile.STATE_CONNECTING) {
                        manager.connectToDevice(device.address, null)
                    }
                }
            }
        }
    }

    /**
     * Sends the charger's details plus the connected device's address, name, firmware and a new
     * random key to the server, then activates the charger with the key from the server's reply.
     * It returns without any callback when no device has been discovered or no token is saved. The
     * vehicle type, payment mode and day lists must be non-null, because they are read with !!.
     */
    fun registerCharger(boltUser: BoltUser, charger: BoltCharger) {
        job?.let{ if (it.isActive) { it.cancel() }}

        // Validate that a device has been discovered
        if (bleManager?.bluetoothDevice== null) {
            return
        }

        val preferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null)
        if (token == null) return


        // This load goes through runBlocking, so the calling thread waits until the request ends.
        if (products.isEmpty()) {
            products = fetchProducts(boltUser, token)
        }

        val bodyJsonObject = JsonObject()

        // Station object
        val stationJson = JsonObject()
        stationJson.addProperty("stationName", charger.station?.stationName)
        stationJson.addProperty("country", charger.station?.country)
        stationJson.addProperty("address", charger.station?.address)
        stationJson.addProperty("postalCode", charger.station?.postalCode)
        stationJson.addProperty("state", charger.station?.state)
        stationJson.addProperty("district", charger.station?.district)
        stationJson.addProperty("city", charger.station?.city)

        // Location JsonObject
        val locationJson = JsonObject()
        locationJson.addProperty("latitude", charger.station?.location?.latitude)
        locationJson.addProperty("longitude", charger.station?.location?.longitude)
        stationJson.add("location", locationJson)
        bodyJsonObject.add("station", stationJson)

        // Incharge JsonObject
        val inchargeJson = JsonObject()
        inchargeJson.addProperty("name", charger.incharge?.name)
        // The stored phone number is sent with "+91" in front of it.
        inchargeJson.addProperty("phoneNumber", "+91"+charger.incharge?.phoneNumber)
        inchargeJson.addProperty("email", charger.incharge?.email)
        bodyJsonObject.add("incharge", inchargeJson)

        // Charger object
        val chargerJson = JsonObject()
        chargerJson.addProperty("chargerId", charger.charger?.chargerId)
        chargerJson.addProperty("chargerName", charger.charger?.chargerName)
        chargerJson.addProperty("usageType", charger.charger?.usageType)
        chargerJson.addProperty("modelId", charger.charger?.modelId)

        val vehicleTypeArray = JsonArray()
        for (vehicle in charger.charger?.vehicleType!!) {
            vehicleTypeArray.add(vehicle)
        }
        chargerJson.add("vehicleType", vehicleTypeArray)

        chargerJson.addProperty("chargerStatus", charger.charger?.chargerStatus)
        chargerJson.addProperty("restrictedFlag", charger.charger?.restrictedFlag)
        bodyJsonObject.add("charger", chargerJson)

        val acceptedPaymentModesJsonArray = JsonArray()
        for (mode in charger.paymentDetails?.acceptedPaymentModes!!) {
            acceptedPaymentModesJsonArray.add(mode)
        }

        // PaymentDetails JsonObject
        val paymentDetailsJson = JsonObject()
        paymentDetailsJson.add("acceptedPaymentModes", acceptedPaymentModesJsonArray)
        paymentDetailsJson.addProperty("paymentMethodId", charger.paymentDetails?.paymentMethodId)
        paymentDetailsJson.addProperty("baseAmount", charger.paymentDetails?.baseAmount)
        paymentDetailsJson.addProperty("costPerkWh", charger.paymentDetails?.costPerkWh)
        paymentDetailsJson.addProperty("ownerCostPerkWh", charger.paymentDetails?.ownerCostPerKwh)
        paymentDetailsJson.addProperty("chargePerHour", charger.paymentDetails?.chargePerHr)
        paymentDetailsJson.addProperty("tariffMode", charger.paymentDetails?.tariffMode)
        bodyJsonObject.add("paymentDetails", paymentDetailsJson)

        // Availability JsonObject
        val availabilityJson = JsonObject()
        availabilityJson.addProperty("twentyFourSeven", charger.availability?.twentyFourSeven)
        availabilityJson.addProperty("timeZone", charger.availability?.timeZone)

        // Days JsonArray
        val daysArray = JsonArray()
        for (day in charger.availability?.days!!) {
            val dayJson = JsonObject()
            dayJson.addProperty("day", day.day)
            dayJson.addProperty("fromTime", day.fromTime)
            dayJson.addProperty("toTime", day.toTime)
            daysArray.add(dayJson)
        }
        availabilityJson.add("days", daysArray)
        bodyJsonObject.add("availability", availabilityJson)

        // Specification JsonObject
        val specificationJson = JsonObject()
        // Added before its properties are set; Gson keeps this same JsonObject, so the properties
        // added below still end up in the body.
        bodyJsonObject.add("specification", specificationJson)
        specificationJson.addProperty("bleMac", bleManager!!.bluetoothDevice!!.address)
        specificationJson.addProperty("bleName", bleManager!!.bluetoothDevice!!.name)
        specificationJson.addProperty("firmware", bleManager!!.chargerFirmwareVersion)
        // A fresh key for each call; the charger receives the key read back from the server's
        // reply in activateCharger.
        specificationJson.addProperty("key", generateAesKey())

        // Define the MediaType for your request
        val jsonType = "application/json".toMediaTypeOrNull()

        // Create the RequestBody
        val requestBody = bodyJsonObject.toString().toRequestBody(jsonType)

        // Send the registration request
        job = CoroutineScope(Dispatchers.IO).launch {
            val apiKey = boltUser.context.getString(R.string.cf_stage)
            try {
                val response = repository.registerCharger(boltUser.apiToken, apiKey, token, requestBody)
                // A null reply counts as a failure; any exception is caught and its message is
                // passed to onError.
                response?.let {
                    activateCharger(it)
                } ?: run {
                    chargerCallback?.onError(boltUser.context.getString(R.string.failed_to_register_charger))
                    cancel()
                }
            } catch (e: Exception) {
                chargerCallback?.onError(e.message.toString())
                Timber.e(e)
                cancel()
            }
        }
    }

    /**
     * Reports made before this is called are lost.
     */
    fun setCallBack(callback: Callback) {
        chargerCallback = callback
    }

    /**
     * A successful update writes the server's new key to the connected charger, and the
     * activation is reported as after registration. Only BoltException is caught.
     */
    fun updateChargerAesKeyToActivate(boltUser: BoltUser, charger: BoltCharger) {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        val preferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = preferences.getString("user_token_key", null)
        if (token == null) return
        val bodyJsonObject = JsonObject()
        // Specification JsonObject
        val specificationJson = JsonObject()
        // The request body holds only this new key, under specification.
        specificationJson.addProperty("key", generateAesKey())
        bodyJsonObject.add("specification", specificationJson)
        // Define the MediaType for your request
        val jsonType = "application/json".toMediaTypeOrNull()
        // Create the RequestBody
        val requestBody = bodyJsonObject.toString().toRequestBody(jsonType)
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // The charger must carry a chargerId, which is read with !!.
                val response = repository.updateCharger(charger.charger?.chargerId!!,boltUser.apiToken, token, requestBody)
                if (response == null) {
                    chargerCallback?.onError(boltUser.context.getString(R.string.failed_to_activate_charger))
                    cancel()
                } else {
                    activateCharger(response)
                }
            } catch (e: BoltException) {
                Timber.e(e)
                chargerCallback?.onError(boltUser.context.getString(R.string.failed_to_activate_charger))
                cancel()
            }
        }
    }
    /**
     * Decodes the server's key with the same URL-safe, no-wrap flags used to encode it and writes
     * it over the current connection together with the charger id; activationListener receives the
     * result. It runs on the IO thread of the calling coroutine and does nothing without a
     * bleManager.
     */
    private fun activateCharger(registeredCharger: ChargersModel.ChargerData) {
        if (bleManager == null) return

        val aesKey = Base64.decode(registeredCharger.specification.key,
            Base64.NO_WRAP or Base64.URL_SAFE
        )
        bleManager!!.activateCharger(aesKey,
            registeredCharger.charger.chargerId,
            activationListener)

    }

    /**
     * Waits on an IO thread for the server's model list and returns an empty list when the call
     * throws BoltException; other exceptions reach the caller. The calling thread stays blocked
     * until the list arrives.
     */
    private fun fetchProducts(boltUser: BoltUser, token: String): List<Product> {
        return runBlocking(Dispatchers.IO) {
            val deferredResult = async {
                try {
                    repository.getChargerModel(boltUser.apiToken, token)
                } catch (e: BoltException) {
                    Timber.e(e)
                    emptyList()
                }
            }

            deferredResult.await()
        }
    }

    /**
     * Same blocking pattern as fetchProducts; a BoltException yields false, the same result as an
     * unregistered id.
     */
    private fun isChargerRegistered(chargerId: String, boltUser: BoltUser, token: String): Boolean {
        return runBlocking(Dispatchers.IO) {
            val deferredResult = async {
                try {
                    repository.checkIfChargerRegistered(boltUser, token, chargerId)
                } catch (e: BoltException) {
                    Timber.e(e)
                    false
                }
            }
            deferredResult.await()
        }
    }

    /**
     * Every scan starts from a clean state: chargerFound is cleared, and any previous discovery
     * service is stopped and released. A new service is then created with this class as its scan
     * callback, and a 150-second timeout is set.
     */
    private fun startBleDiscoveryService(boltUser: BoltUser) {
        checkBluetoothStatus()
        chargerFound = false
        bleDiscoveryService?.stopScan()
        bleDiscoveryService?.cleanUp()
        bleDiscoveryService = BleDiscoveryService(boltUser.context, this@RegisterChargerManager, boltUser, boltUser.apiToken)
        bleDiscoveryService?.setCallback(discoveryCallback)
        bleDiscoveryService?.startScan()
        scheduleScanTimeout(boltUser)
    }

    /**
     * onError from the lookup and registration coroutines runs on a Dispatchers.IO thread, so
     * implementations that touch views must switch to the main thread.
     */
    interface Callback {
        fun onChargerConnected()
        fun onConnectingToCharger()
        fun onActivationAttemptSuccessful()
        fun onChargerDisconnected()
        fun onError(message: String)
        fun onChargerRegisteredAndActivated()
    }

}
