/*
 * Gives each nearest-list entry as a plain Kotlin model, with the same sections and fields as
 * NearestChargersListModel.ChargersListData but without Gson annotations. No property has a
 * default, so building one means passing every value. Converting from the parsed model is a
 * field-by-field copy.
 */
package com.selviLix.android.api.v3.data

/** The public model of a charger in the nearest-chargers list. */
data class NearestChargersListOnMap(
    val availability: Availability,
    val charger: Charger,
    val chargerType: ChargerType,
    val specification: Specification,
    val incharge: Incharge,
    val paymentDetails: PaymentDetails,
    val station: Station
) {
    /**
     * usageType is nullable here, though non-null in the parsed model, so the copy compiles either
     * way. vehicleType has no default and must always be passed.
     */
    data class Charger(
        val chargerId: String,
        val chargerName: String?,
        val chargerStatus: String?,
        val restrictedFlag: Boolean?,
        val kycStatus: String?,
        val modelId: String?,
        val lastPing: String?,
        val usageType: String?,
        val vehicleType: List<String>,
        val isRupeeCharger: Boolean?,
        val isInitialised: Boolean?,
        val availableAfter: String?,
        val images: List<String>?,
        val health: String?
    )

    data class ChargerType(
        val modelName: String?,
        val modelId: String?,
        val manufacturerName: String?,
        val powerRating: Double?,
        val mode: String?,
        val communicationProtocol: String?,
        val connectorType: String?,
        val current: Double?,
        val voltage: Double?,
        val connectorTypeName: String?,
        val numberOfPins: Int?
    )

    /**
     * Both days and twentyFourSeven are required, so an entry always states its schedule, even if
     * the list is empty.
     */
    data class Availability(val days: List<Day>, val timeZone: String?, val twentyFourSeven: Boolean) {
        data class Day(val day: String?, val fromTime: String?, val toTime: String?)
    }

    /**
     * The hourly rate is named chargePerHr here and chargePerHour in the parsed model, so a copy
     * must pair them by hand. The three amounts are non-null Float.
     */
    data class PaymentDetails(
        val acceptedPaymentModes: List<String>,
        val baseAmount: Float,
        val chargePerHr: Float,
        val paymentMethodId: String?,
        val costPerkWh: Float,
        val currency: String?,
        val tariffMode: String?
    )

    data class Specification(
        val bleMac: String?,
        val bleName: String?,
        val firmware: String?,
        val key: String?,
        val expectedFirmware: String?,
        val otaStatus: String?
    )

    /**
     * location is required, so a Station cannot be built without coordinates.
     */
    data class Station(
        val address: String?,
        val city: String?,
        val district: String?,
        val location: Location,
        val postalCode: String?,
        val state: String?,
        val stationId: String?,
        val country: String?,
        val stationName: String?
    ) {
        data class Location(val latitude: Double, val longitude: Double)
    }

    data class Incharge(val email: String?, val name: String?, val phoneNumber: String?)
}
