package com.selviLix.android.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.ChargerBooking
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Exposes charger editing and booking retrieval, delivering results through the callback; both
 * operations share one job slot.
 */
class BoltManager(
    private val boltRepository: BoltRepositoryV3,
    private val mainRepository: MainRepository,
    private val lifecycleOwner: LifecycleOwner
) :  LifecycleObserver, BoltScanCallback,
    BleManagerCallback {



    /**
     * Holds the single in-flight request, so starting either operation cancels whichever request
     * is still running.
     */
    private var job: Job? = null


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

        // The earlier request is cancelled before the token is read, so it is dropped even if this
        // call then returns early.
        if (job?.isActive == true)
            job?.cancel()


        val sharedPreferences = boltUser.context.getSharedPreferences("userPrefs",
            Context.MODE_PRIVATE)

        // With no stored user token this returns without sending a request or invoking any
        // callback.
        val token = sharedPreferences.getString("user_token_key", null) ?: return

        // Gson writes a null value as an explicit JSON null, so every field left null in the
        // charger is sent as null rather than omitted.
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
                // The charger, paymentDetails and availability sections must be non-null;
                // otherwise a NullPointerException is thrown before any request starts.
                charger.charger!!.vehicleType.forEach{
                    vehicleTypeArray.add(it)
                }
                add("vehicleType",vehicleTypeArray)
                addProperty("chargerStatus", charger.charger?.chargerStatus)
                // restrictedFlag is sent only when chargerStatus matches the string form of
                // RESTRICTED_PAID or RESTRICTED_FREE, and is omitted for any other status.
                if(charger.charger?.chargerStatus == BoltCharger.USAGE.RESTRICTED_PAID.toString())
                    addProperty("restrictedFlag", charger.charger?.restrictedFlag)
                else if(charger.charger?.chargerStatus == BoltCharger.USAGE.RESTRICTED_FREE.toString())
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
                addProperty("ownerCostPerkWh", charger.paymentDetails?.ownerCostPerkWh)
                addProperty("chargePerHour", charger.paymentDetails?.chargePerHour)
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
                // The underlying value of each specification setting is sent, not the setting
                // object itself.
                addProperty("powerOutput", charger.specification?.powerOutput?.value)
                addProperty("autoCutOff", charger.specification?.autoCutOff?.value)
            }

            add("specification",specification)

        }



        val jsonBody = rootObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        // This scope is not bound to the lifecycle owner, so the update keeps running after that
        // owner is destroyed.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only BoltException is handled here, and on that failure no callback is invoked.
                val data = boltRepository.updateCharger(charger.charger?.chargerId!!, boltUser.apiToken, token, jsonBody)
                // The result is handed to the callback on the main thread.
                withContext(Dispatchers.Main){
                    chargerUpdatedNotifier(callback,data)
                }
            } catch (exception: BoltException){
                Timber.e(exception)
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
        // The token is checked before cancelling, so with no stored token any earlier request
        // keeps running.
        val token = sharedPreferences.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()

        // Launched in the lifecycle scope, so the fetch is cancelled when the lifecycle owner is
        // destroyed.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val earnings = boltRepository.getEarnings(boltUser.apiToken, token, filter)
                // Produces one booking per earnings entry, in the order returned.
                val data = ArrayList<ChargerBooking>()
                earnings.forEach {
                    data.add(extractBooking(it))
                }
                withContext(Dispatchers.Main) {
                    callback.chargerBookingsNotifier(data)
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    callback.notifyEarningFetchFailed()
                }
                Timber.d(exception)
            }
        }
    }


}
