/*
 * Holds one charger as a tree of @Parcelize data classes, so it can travel in an Intent or Bundle
 * as a single value. The top class groups seven optional sections, and each section is its own
 * Parcelable class. Every top-level and section property except ChargerType's is a nullable or
 * defaulted var, so an empty BoltCharger() can be built and filled in part by part. Status, usage,
 * tariff mode and vehicle type are plain String fields, not the nested enum types.
 */
package com.selviLix.android.api.v3.data

import android.os.Parcelable
import com.selviLix.android.data.UnitValue
import kotlinx.parcelize.Parcelize

/**
 * The SDK's public model of a charger: what callbacks hand out and what editChargerDetails takes
 * back.
 */
@Parcelize
data class BoltCharger(
    var availability: Availability? = null,
    var charger: Charger? = null,
    var chargerType: ChargerType? = null,
    var specification: Specification? = null,
    var incharge: Incharge? = null,
    var paymentDetails: PaymentDetails? = null,
    var station: Station? = null
) : Parcelable {
    /**
     * No field has this type, so turning usageType into an entry needs USAGE.valueOf(...), which
     * throws IllegalArgumentException for an unknown or differently cased name.
     */
    enum class USAGE { PRIVATE, PUBLIC_PAID, PUBLIC_FREE, RESTRICTED_PAID, RESTRICTED_FREE }
    /**
     * Compare against chargerStatus through .name, e.g. STATUS.AVAILABLE.name == "AVAILABLE"; the
     * field itself stays a String.
     */
    enum class STATUS { UNAVAILABLE, AVAILABLE, BOOKED, CHARGING, STOPPED }
    enum class TARIFF_MODES { KWH, HOURLY, COMBINED }
    enum class VEHICLE_TYPE { TWO_WHEELER, THREE_WHEELER, FOUR_WHEELER }

    /**
     * vehicleType defaults to an empty list rather than null, so it can be iterated without a null
     * check, while images and sharings stay null until set.
     */
    @Parcelize

    data class Charger(
        var chargerId: String? = null,
        var chargerName: String? = null,
        var chargerStatus: String? = null,
        var restrictedFlag: Boolean? = null,
        var kycStatus: String? = null,
        var modelId: String? = null,
        var lastPing: String? = null,
        var usageType: String? = null,
        var vehicleType: List<String> = ArrayList(),
        var isRupeeCharger: Boolean? = null,
        var isInitialised: Boolean? = null,
        var availableAfter: String? = null,
        var images: List<String>? = null,
        var health: String? = null,
        var sharings: List<Sharing>? = null
    ) : Parcelable {
        /**
         * Both name and phone may be null; the class is Parcelable so a list of them can ride
         * inside Charger.
         */
        @Parcelize
        data class Sharing(val name: String?, val phone: String?) : Parcelable
    }

    /**
     * Unlike the other sections, every property is a val with no default, so each one must be
     * passed, even as null, when a ChargerType is built.
     */
    @Parcelize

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
    ) : Parcelable

    /**
     * A fresh Availability has no days and twentyFourSeven false.
     */
    @Parcelize

    data class Availability(
        var days: List<Day> = ArrayList(),
        var timeZone: String? = null,
        var twentyFourSeven: Boolean = false
    ) : Parcelable {
        @Parcelize
        data class Day(val day: String?, val fromTime: String?, val toTime: String?) : Parcelable
    }

    /**
     * Amounts are nullable Float, so an unset rate stays null rather than 0. chargePerHr and
     * ownerCostPerKwh are spelled differently from ChargersModel's chargePerHour and
     * ownerCostPerkWh, so a copy between the two must pair them by hand.
     */
    @Parcelize

    data class PaymentDetails(
        var acceptedPaymentModes: List<String> = ArrayList(),
        var baseAmount: Float? = null,
        var chargePerHr: Float? = null,
        var paymentMethodId: String? = null,
        var costPerkWh: Float? = null,
        var ownerCostPerKwh: Float? = null,
        var currency: String? = null,
        var tariffMode: String? = null
    ) : Parcelable

    /**
     * powerOutput and autoCutOff hold UnitValue objects, not bare numbers.
     */
    @Parcelize

    data class Specification(
        var bleMac: String? = null,
        var bleName: String? = null,
        var firmware: String? = null,
        var key: String? = null,
        var expectedFirmware: String? = null,
        var otaStatus: String? = null,
        var powerOutput: UnitValue? = null,
        var autoCutOff: UnitValue? = null
    ) : Parcelable

    /**
     * location may be null as a whole, but a Location that exists always carries both coordinates
     * as non-null Doubles.
     */
    @Parcelize

    data class Station(
        var address: String? = null,
        var city: String? = null,
        var district: String? = null,
        var location: Location? = null,
        var postalCode: String? = null,
        var state: String? = null,
        var stationId: String? = null,
        var country: String? = null,
        var stationName: String? = null
    ) : Parcelable {
        @Parcelize
        data class Location(val latitude: Double, val longitude: Double) : Parcelable
    }

    @Parcelize

    data class Incharge(var email: String? = null, var name: String? = null, var phoneNumber: String? = null) : Parcelable
}
