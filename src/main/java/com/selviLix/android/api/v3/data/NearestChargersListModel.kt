/*
 * Gson model with the same seven-section shape as ChargersModel.ChargerData, but narrower. It has
 * no sharings, no ownerCostPerkWh, no powerOutput or autoCutOff, and no Parcelable code. The list
 * defaults and non-null types bind only objects built in Kotlin. Gson sets fields straight from
 * the JSON, so an absent key leaves a reference null and a non-null number 0.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of charger/getAvailable: the chargers nearest a point, nearest first. */
data class NearestChargersListModel(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<ChargersListData> = ArrayList(),
    @SerializedName("message") val message: String?
) {
    /**
     * All seven sections are non-null in Kotlin, so reading one that the JSON lacked gives no
     * compiler warning.
     */
    data class ChargersListData(
        @SerializedName("charger") val charger: Charger,
        @SerializedName("chargerType") val chargerType: ChargerType,
        @SerializedName("availability") val availability: Availability,
        @SerializedName("paymentDetails") val paymentDetails: PaymentDetails,
        @SerializedName("specification") val specification: Specification,
        @SerializedName("station") val station: Station,
        @SerializedName("incharge") val incharge: Incharge
    ) {
        /**
         * Every field is a val, so an entry cannot be changed after parsing, unlike
         * ChargersModel's Charger, whose chargerStatus is a var. chargerId and usageType are the
         * non-null keys.
         */
        data class Charger(
            @SerializedName("chargerId") val chargerId: String,
            @SerializedName("chargerName") val chargerName: String?,
            @SerializedName("chargerStatus") val chargerStatus: String?,
            @SerializedName("restrictedFlag") val restrictedFlag: Boolean?,
            @SerializedName("kycStatus") val kycStatus: String?,
            @SerializedName("modelId") val modelId: String?,
            @SerializedName("lastPing") val lastPing: String?,
            @SerializedName("usageType") val usageType: String,
            @SerializedName("vehicleType") val vehicleType: List<String> = ArrayList(),
            @SerializedName("isRupeeCharger") val isRupeeCharger: Boolean?,
            @SerializedName("isInitialised") val isInitialised: Boolean?,
            @SerializedName("availableAfter") val availableAfter: String?,
            @SerializedName("images") val images: List<String>?,
            @SerializedName("health") val health: String?
        )

        /**
         * Ratings are nullable Double, so a missing value stays null rather than 0.
         */
        data class ChargerType(
            @SerializedName("modelName") val modelName: String?,
            @SerializedName("modelId") val modelId: String?,
            @SerializedName("manufacturerName") val manufacturerName: String?,
            @SerializedName("powerRating") val powerRating: Double?,
            @SerializedName("mode") val mode: String?,
            @SerializedName("communicationProtocol") val communicationProtocol: String?,
            @SerializedName("connectorType") val connectorType: String?,
            @SerializedName("current") val current: Double?,
            @SerializedName("voltage") val voltage: Double?,
            @SerializedName("connectorTypeName") val connectorTypeName: String?,
            @SerializedName("numberOfPins") val numberOfPins: Int?
        )

        /**
         * twentyFourSeven is a primitive boolean, so a missing key reads as false.
         */
        data class Availability(
            @SerializedName("days") val days: List<Day> = ArrayList(),
            @SerializedName("timeZone") val timeZone: String?,
            @SerializedName("twentyFourSeven") val twentyFourSeven: Boolean
        ) {
            data class Day(
                @SerializedName("day") val day: String?,
                @SerializedName("fromTime") val fromTime: String?,
                @SerializedName("toTime") val toTime: String?
            )
        }

        /**
         * The hourly rate is read from the key chargePerHour. baseAmount, chargePerHour and
         * costPerkWh are non-null Float and read as 0.0 when absent from the reply.
         */
        data class PaymentDetails(
            @SerializedName("acceptedPaymentModes") val acceptedPaymentModes: List<String> = ArrayList(),
            @SerializedName("baseAmount") val baseAmount: Float,
            @SerializedName("chargePerHour") val chargePerHour: Float,
            @SerializedName("paymentMethodId") val paymentMethodId: String?,
            @SerializedName("costPerkWh") val costPerkWh: Float,
            @SerializedName("currency") val currency: String?,
            @SerializedName("tariffMode") val tariffMode: String?
        )

        /**
         * expectedFirmware is nullable here, unlike in ChargersModel, and there are no power
         * output or auto cut-off values.
         */
        data class Specification(
            @SerializedName("bleMac") val bleMac: String?,
            @SerializedName("bleName") val bleName: String?,
            @SerializedName("firmware") val firmware: String?,
            @SerializedName("key") val key: String?,
            @SerializedName("expectedFirmware") val expectedFirmware: String?,
            @SerializedName("otaStatus") val otaStatus: String?
        )

        /**
         * location is required, and its coordinates are primitive doubles that read as 0.0 if
         * absent.
         */
        data class Station(
            @SerializedName("address") val address: String?,
            @SerializedName("city") val city: String?,
            @SerializedName("district") val district: String?,
            @SerializedName("location") val location: Location,
            @SerializedName("postalCode") val postalCode: String?,
            @SerializedName("state") val state: String?,
            @SerializedName("stationId") val stationId: String?,
            @SerializedName("country") val country: String?,
            @SerializedName("stationName") val stationName: String?
        ) {
            data class Location(
                @SerializedName("latitude") val latitude: Double,
                @SerializedName("longitude") val longitude: Double
            )
        }

        data class Incharge(
            @SerializedName("email") val email: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("phoneNumber") val phoneNumber: String?
        )
    }
}
