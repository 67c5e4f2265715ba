/*
 * Models the charger service's JSON for Gson: a reply with status and message wraps a list of
 * ChargerData, and each entry groups seven sections that mirror BoltCharger's. Gson builds these
 * objects without running the Kotlin constructor. The ArrayList defaults and non-null types
 * therefore hold only for objects built in Kotlin code, and a key absent from the JSON leaves a
 * reference null, or 0 and false for non-null numbers and booleans. Only Availability and its Day
 * are Parcelable, with hand-written code, so a schedule can go into a Parcel on its own.
 */
package com.selviLix.android.api.v3.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selviLix.android.data.UnitValue

/**
 * A charger as the REVOS charger service sends it ("data" of charger/get, user/chargers, ...).
 */
data class ChargersModel(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<ChargerData> = ArrayList(),
    @SerializedName("message") val message: String?
) {
    /**
     * All seven sections are non-null in Kotlin, and parsing matches them by key, so their order
     * here does not matter.
     */
    data class ChargerData(
        @SerializedName("charger") val charger: Charger,
        @SerializedName("chargerType") val chargerType: ChargerType,
        @SerializedName("availability") val availability: Availability,
        @SerializedName("paymentDetails") val paymentDetails: PaymentDetails,
        @SerializedName("specification") val specification: Specification,
        @SerializedName("station") val station: Station,
        @SerializedName("incharge") val incharge: Incharge
    ) {
        /**
         * chargerStatus is the only var in this tree, so a parsed charger's status can be updated
         * in place. chargerId and usageType are the non-null keys.
         */
        data class Charger(
            @SerializedName("chargerId") val chargerId: String,
            @SerializedName("chargerName") val chargerName: String?,
            @SerializedName("chargerStatus") var chargerStatus: String?,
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
            @SerializedName("health") val health: String?,
            @SerializedName("sharings") val sharings: List<Sharing>?
        ) {
            /**
             * chargerStatus is a String and matches an entry only by name, e.g.
             * STATUS.valueOf("BOOKED") gives STATUS.BOOKED. Any string outside these five names
             * makes valueOf throw IllegalArgumentException.
             */
            enum class STATUS { UNAVAILABLE, AVAILABLE, BOOKED, CHARGING, STOPPED }
            /**
             * The same name rule applies to usageType, e.g. "PUBLIC_FREE" maps to
             * USAGE.PUBLIC_FREE.
             */
            enum class USAGE { PRIVATE, PUBLIC_PAID, PUBLIC_FREE, RESTRICTED_PAID, RESTRICTED_FREE }

            data class Sharing(
                @SerializedName("name") val name: String?,
                @SerializedName("phone") val phone: String?
            )
        }

        /**
         * Electrical ratings are nullable Double, so a missing rating stays null instead of
         * reading as 0.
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
         * Goes into a Parcel as the typed list of days, then timeZone, then twentyFourSeven as an
         * int, and CREATOR reads the same three in the same order. A change to either side must be
         * made to the other, or every later field shifts.
         */
        data class Availability(
            @SerializedName("days") val days: List<Day> = ArrayList(),
            @SerializedName("timeZone") val timeZone: String?,
            @SerializedName("twentyFourSeven") val twentyFourSeven: Boolean
        ) : Parcelable {
            /**
             * 0 because nothing written here is a file descriptor.
             */
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeTypedList stores the size and then each Day through its own writeToParcel,
                // so an empty list writes size 0 and reads back empty.
                parcel.writeTypedList(days)
                parcel.writeString(timeZone)
                // The flag goes as an int: true writes 1, and the reader's == 1 turns it back into
                // true.
                parcel.writeInt(if (twentyFourSeven) 1 else 0)
            }

            /**
             * Parcelable so that Availability can write its days with writeTypedList.
             */
            data class Day(
                @SerializedName("day") val day: String?,
                @SerializedName("fromTime") val fromTime: String?,
                @SerializedName("toTime") val toTime: String?
            ) : Parcelable {
                override fun describeContents() = 0

                /**
                 * Three strings in field order. Null strings are allowed and read back as null.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(day)
                    parcel.writeString(fromTime)
                    parcel.writeString(toTime)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Day> {
                        override fun createFromParcel(parcel: Parcel) =
                            Day(parcel.readString(), parcel.readString(), parcel.readString())
                        // Returns an array of nulls for the caller to fill.
                        override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Availability> {
                    override fun createFromParcel(parcel: Parcel) = Availability(
                        parcel.createTypedArrayList(Day.CREATOR) ?: ArrayList(),
                        parcel.readString(),
                        parcel.readInt() == 1
                    )
                    override fun newArray(size: Int): Array<Availability?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The hourly rate comes from the key chargePerHour. baseAmount, chargePerHour and
         * costPerkWh are non-null Float, so a key missing from the reply reads as 0.0; only
         * ownerCostPerkWh can come back null.
         */
        data class PaymentDetails(
            @SerializedName("acceptedPaymentModes") val acceptedPaymentModes: List<String> = ArrayList(),
            @SerializedName("baseAmount") val baseAmount: Float,
            @SerializedName("chargePerHour") val chargePerHour: Float,
            @SerializedName("paymentMethodId") val paymentMethodId: String?,
            @SerializedName("costPerkWh") val costPerkWh: Float,
            @SerializedName("ownerCostPerkWh") val ownerCostPerkWh: Float?,
            @SerializedName("currency") val currency: String?,
            @SerializedName("tariffMode") val tariffMode: String?
        ) {
            /**
             * tariffMode is a String, so it matches an entry only through valueOf or name.
             */
            enum class TARIFF_MODES { KWH, HOURLY, COMBINED }
        }

        /**
         * expectedFirmware is non-null here, while the reported firmware is nullable.
         */
        data class Specification(
            @SerializedName("bleMac") val bleMac: String?,
            @SerializedName("bleName") val bleName: String?,
            @SerializedName("firmware") val firmware: String?,
            @SerializedName("key") val key: String?,
            @SerializedName("expectedFirmware") val expectedFirmware: String,
            @SerializedName("otaStatus") val otaStatus: String?,
            @SerializedName("powerOutput") val powerOutput: UnitValue?,
            @SerializedName("autoCutOff") val autoCutOff: UnitValue?
        ) {
            /**
             * Names that the otaStatus string is compared against; otaStatus itself stays a
             * String.
             */
            enum class OTA_STATUS { UPDATED, UPDATE_REQUIRED }
        }

        /**
         * location is required, and its latitude and longitude are primitive doubles that read as
         * 0.0 if absent.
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
