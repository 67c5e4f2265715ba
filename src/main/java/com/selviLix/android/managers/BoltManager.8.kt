package com.selviLix.android.managers

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.REVOSService
import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.NearestChargersListModel
import com.selviLix.android.api.v3.data.NearestChargersListOnMap
import com.selviLix.android.ble.BleDiscoveryService
import com.selviLix.android.ble.BoltBleManager
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.data.AdditionalInfo
import com.selviLix.android.data.BankDetailsInternal
import com.selviLix.android.data.BankInfo
import com.selviLix.android.data.ChargerBooking
import com.selviLix.android.data.ContactInfo
import com.selviLix.android.data.ContactInfoInternal
import com.selviLix.android.data.EarningInternal
import com.selviLix.android.data.PaymentAccountInternal
import com.selviLix.android.data.Subscription
import com.selviLix.android.data.SubscriptionInternal
import com.selviLix.android.data.SubscriptionOffers
import com.selviLix.android.data.SubscriptionOffersInternal
import com.selviLix.android.data.SubscriptionPeriod
import com.selviLix.android.data.SubscriptionPolicy
import com.selviLix.android.data.SubscriptionPolicyInternal
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Receives the BLE scan and connection callbacks and reports results through callback. Network
 * work runs in job, and at most one job is active.
 */
internal class BoltManager(
    private val lifecycleOwner: LifecycleOwner,
) : LifecycleObserver,
    BoltScanCallback,
    BleManagerCallback {
    private val mainRepository = MainRepository()
    private val boltRepository = BoltRepositoryV3()
    private var revosService: REVOSService? = null
    var callback: Callback? = null
    /**
     * Only one charger lookup is kept. loadCharger cancels the previous one before it starts
     * another.
     */
    private var job: Job? = null
    var bleManager: BoltBleManager? = null
    private var bleDiscoveryService: BleDiscoveryService? = null
    /**
     * Holds the charger from the last loadCharger call. It is null until a lookup succeeds, and
     * null again after one returns nothing.
     */
    private var chargerData2: ChargersModel.ChargerData? = null

    /**
     * Maps the whole API model into the public BoltCharger, one section at a time. Several fields
     * are renamed on the way, such as chargePerHour to chargePerHr and ownerCostPerkWh to
     * ownerCostPerKwh.
     */
    private fun mapChargerOnMap(chargerData: ChargersModel.ChargerData): BoltCharger {
        val charger = with(chargerData.charger) {
            BoltCharger.Charger(
                chargerId = chargerId,
                chargerName = chargerName,
                chargerStatus = chargerStatus,
                restrictedFlag = restrictedFlag,
                kycStatus = kycStatus,
                modelId = modelId,
                lastPing = lastPing,
                usageType = usageType,
                vehicleType = vehicleType,
                isRupeeCharger = isRupeeCharger,
                isInitialised = isInitialised,
                availableAfter = availableAfter,
                images = images,
                health = health,
                sharings = mapSharings(sharings),
            )
        }


        val chargerType = with(chargerData.chargerType) {
            BoltCharger.ChargerType(
                modelName = modelName,
                modelId = modelId,
                manufacturerName = manufacturerName,
                powerRating = powerRating,
                mode = mode,
                communicationProtocol = communicationProtocol,
                connectorType = connectorType,
                current = current,
                voltage = voltage,
                connectorTypeName = connectorTypeName,
                numberOfPins = numberOfPins
            )
        }

        val availability = with(chargerData.availability) {
            BoltCharger.Availability(
                days = toAvailabilityDays(days),
                timeZone = timeZone,
                twentyFourSeven = twentyFourSeven
            )
        }

        val paymentDetails = with(chargerData.paymentDetails) {
            BoltCharger.PaymentDetails(
                acceptedPaymentModes = acceptedPaymentModes,
                baseAmount = baseAmount,
                chargePerHr = chargePerHour,
                paymentMethodId = paymentMethodId,
                costPerkWh = costPerkWh,
                ownerCostPerKwh = ownerCostPerkWh,
                currency = currency,
                tariffMode = tariffMode,
            )
        }

        val specification = with(chargerData.specification) {
            BoltCharger.Specification(
                bleMac = bleMac,
                bleName = bleName,
                firmware = firmware,
                key = key,
                expectedFirmware = expectedFirmware,
                otaStatus = otaStatus,
                powerOutput = powerOutput,
                autoCutOff = autoCutOff
            )
        }

        val station = with(chargerData.station) {
            BoltCharger.Station(
                address = address,
                city = city,
                district = district,
                location = with(location) {
                    BoltCharger.Station.Location(
                        latitude = latitude,
                        longitude = longitude
                    )
                },
                postalCode = postalCode,
                state = state,
                stationId = stationId,
                country = country,
                stationName = stationName
            )
        }

        val incharge = with(chargerData.incharge) {
            BoltCharger.Incharge(
                email = email,
                name = name,
                phoneNumber = phoneNumber,
            )
        }

        return BoltCharger(
            availability = availability,
            charger = charger,
            chargerType = chargerType,
            specification = specification,
            incharge = incharge,
            paymentDetails = paymentDetails,
            station = station,
        )
    }


    /**
     * The scan is stopped first so discovery cannot pick up the device again while the disconnect
     * runs. The disconnect is tried only when a link is up, and its result is only printed.
     */
    fun stopScanAndDisconnect() {
        // Stop ble scan
        bleDiscoveryService?.stopScan()
        // disconnect
        if (bleManager?.isConnected == true) {
            Timber.d("disconnectFromDevice")

            bleManager?.disconnectFromDevice({
                println("Success disconnect")
            }) { throwable ->
                println("Fail disconnect")
            }
        }
    }
    /**
     * Splits the input on commas and ignores field 0; field 1 must parse as a Long. That value is
     * divided by 100 and then by 1000, so "x,123456" gives 1234.56 and then 1.23456. A missing
     * second field or a non-numeric one throws, and the method returns 0f. So 0f can mean bad
     * input as well as a real zero.
     */
    private fun parseEnergyConsumed(energyConsumedInfoString: String): Float {
        try {
            val split = energyConsumedInfoString.split(",").toTypedArray()
            val mTime = split[0]
            val energyString = split[1]
            val en = energyString.toLong()
            // The float division keeps the fraction. Integer division here would drop the last two
            // digits before the second step.
            val onePer100 = en / 100f
            return onePer100 / 1000
        } catch (e: Exception) {
            // malformed input falls back to zero
        }
        return 0f
    }


    /**
     * This follows the same layout as mapChargerOnMap but carries fewer fields. It has no
     * sharings, no ownerCostPerKwh, and no powerOutput or autoCutOff in the specification.
     */
    private fun toNearestChargerOnMap(chargerData: NearestChargersListModel.ChargersListData): NearestChargersListOnMap {
        val charger = with(chargerData.charger) {
            NearestChargersListOnMap.Charger(
                chargerId = chargerId,
                chargerName = chargerName,
                chargerStatus = chargerStatus,
                restrictedFlag = restrictedFlag,
                kycStatus = kycStatus,
                modelId = modelId,
                lastPing = lastPing,
                usageType = usageType,
                vehicleType = vehicleType,
                isRupeeCharger = isRupeeCharger,
                isInitialised = isInitialised,
                availableAfter = availableAfter,
                images = images,
                health = health,
            )
        }

        val chargerType = with(chargerData.chargerType) {
            NearestChargersListOnMap.ChargerType(
                modelName = modelName,
                modelId = modelId,
                manufacturerName = manufacturerName,
                powerRating = powerRating,
                mode = mode,
                communicationProtocol = communicationProtocol,
                connectorType = connectorType,
                current = current,
                voltage = voltage,
                connectorTypeName = connectorTypeName,
                numberOfPins = numberOfPins
            )
        }

        val availability = with(chargerData.availability) {
            NearestChargersListOnMap.Availability(
                days = mapNearestAvailability(days),
                timeZone = timeZone,
                twentyFourSeven = twentyFourSeven
            )
        }

        val paymentDetails = with(chargerData.paymentDetails) {
            NearestChargersListOnMap.PaymentDetails(
                acceptedPaymentModes = acceptedPaymentModes,
                baseAmount = baseAmount,
                chargePerHr = chargePerHour,
                paymentMethodId = paymentMethodId,
                costPerkWh = costPerkWh,
                currency = currency,
                tariffMode = tariffMode,
            )
        }

        val specification = with(chargerData.specification) {
            NearestChargersListOnMap.Specification(
                bleMac = bleMac,
                bleName = bleName,
                firmware = firmware,
                key = key,
                expectedFirmware = expectedFirmware,
                otaStatus = otaStatus,
            )
        }

        val station = with(chargerData.station) {
            NearestChargersListOnMap.Station(
                address = address,
                city = city,
                district = district,
                location = with(location) {
                    NearestChargersListOnMap.Station.Location(
                        latitude = latitude,
                        longitude = longitude
                    )
                },
                postalCode = postalCode,
                state = state,
                stationId = stationId,
                country = country,
                stationName = stationName
            )
        }

        val incharge = with(chargerData.incharge) {
            NearestChargersListOnMap.Incharge(
                email = email,
                name = name,
                phoneNumber = phoneNumber,
            )
        }

        return NearestChargersListOnMap(
            availability = availability,
            charger = charger,
            chargerType = chargerType,
            specification = specification,
            incharge = incharge,
            paymentDetails = paymentDetails,
            station = station,
        )
    }

    /**
     * Keeps the order of the input days, and an empty list gives an empty list.
     */
    private fun toAvailabilityDays(days: List<ChargersModel.ChargerData.Availability.Day>): List<BoltCharger.Availability.Day> {
        val result = mutableListOf<BoltCharger.Availability.Day>()
        for (day in days) {
            result.add(
                BoltCharger.Availability.Day(
                    day = day.day,
                    fromTime = day.fromTime,
                    toTime = day.toTime,
                ),
            )
        }

        return result
    }

    /**
     * Throws NullPointerException when the earning has no booking, so callers must check booking
     * first.
     */
    private fun extractBooking(earningInternal: EarningInternal): ChargerBooking = earningInternal.booking!!

    private fun toSubscription(subscriptionInternal: SubscriptionInternal): Subscription {
        val subscriptionPolicy =
            toSubscriptionPolicy(subscriptionInternal.subscriptionPolicyInternal)
        return Subscription(
            subscriptionPolicy = subscriptionPolicy,
            startTime = subscriptionInternal.startTime,
            id = subscriptionInternal.id,
            endTime = subscriptionInternal.endTime,
            status = subscriptionInternal.status
        )
    }

    private fun toSubscriptionPolicy(policy: SubscriptionPolicyInternal): SubscriptionPolicy {
        return SubscriptionPolicy(
            name = policy.name,
            description = policy.description,
            id = policy.id,
            offers = toSubscriptionOffers(policy.offers),
            type = policy.type
        )
    }

    /**
     * A null offers list gives null, and an empty list gives an empty list, so callers can tell
     * the two apart.
     */
    private fun toSubscriptionOffers(offers: ArrayList<SubscriptionOffersInternal>?): ArrayList<SubscriptionOffers>? {
        val result = arrayListOf<SubscriptionOffers>()
        if (offers == null) return null
        for (offerInternal in offers) {
            val subscriptionPeriodInternal = offerInternal.period
            result.add(
                SubscriptionOffers(
                    assetType = offerInternal.assetType,
                    id = offerInternal.id,
                    status = offerInternal.status,
                    type = offerInternal.type,
                    value = offerInternal.value,
                    period = SubscriptionPeriod(
                        id = subscriptionPeriodInternal?.id,
                        unit = subscriptionPeriodInternal?.unit,
                        value = subscriptionPeriodInternal?.value,
                    ),
                    null
                )
            )
        }
        return result
    }

    /**
     * Absent bank details map to null instead of an empty BankInfo. The third constructor argument
     * is always passed as null.
     */
    private fun toBankInfo(bankDetailsInternal: BankDetailsInternal?): BankInfo? {
        if (bankDetailsInternal == null) return null
        return BankInfo(
            bankAccount = bankDetailsInternal.bankAccount,
            bankName = bankDetailsInternal.bankName,
            null,
            ifsc = bankDetailsInternal.ifsc,
        )
    }

    /**
     * Returns null when the account carries no contact info. Only the PAN, Aadhaar and GSTIN
     * fields are copied.
     */
    private fun toAdditionalInfo(paymentAccount: PaymentAccountInternal): AdditionalInfo? {
        return paymentAccount.contactInfoInternal?.let {
            AdditionalInfo(
                panNo = it.panNo,
                aadharNo = it.aadharNo,
                gstin = it.gstin
            )
        }
    }

    /**
     * A null input gives null, and every field is copied one to one.
     */
    private fun toContactInfo(contactInfoInternal: ContactInfoInternal?): ContactInfo? {
        if (contactInfoInternal == null) return null
        return ContactInfo(
            city = contactInfoInternal.city,
            name = contactInfoInternal.name,
            email = contactInfoInternal.email,
            state = contactInfoInternal.state,
            address1 = contactInfoInternal.address1,
            address2 = contactInfoInternal.address2,
            pincode = contactInfoInternal.pincode,
            phone = contactInfoInternal.phone
        )
    }

    /**
     * Reads the token first so that a missing login fails before any coroutine or network call
     * starts. The error goes only to the callback, and nothing is reported if callback is null.
     */
    private fun loadCharger(chargerUid: String, boltUser: BoltUser) {
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null)
        if (token == null) {
            this.callback?.onError(boltUser.context.getString(R.string.no_user_login))
            return
        }
        // Any earlier lookup still running is cancelled, so only the latest charger request can
        // start discovery or report an error.
        if (job?.isActive == true) job?.cancel()
        // The lookup runs on Dispatchers.IO. Each callback below switches to Main before it
        // touches listeners or BLE.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // The result is kept in chargerData2, so a lookup that returns null also clears
                // data from any earlier charger.
                this@BoltManager.chargerData2 =
                    boltRepository.getChargerById(boltUser, token, chargerUid)

                if (chargerData2 != null) {

                    withContext(Dispatchers.Main) {
                        this@BoltManager.bleDiscoveryStarter(boltUser)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        this@BoltManager.chargerAccessErrorNotifier()
                    }
                    // Ends this coroutine after the access error has been delivered. No discovery
                    // follows a null lookup.
                    cancel()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    this@BoltManager.chargerAccessFailedNotifier()
                }
            }
        }
    }

}
