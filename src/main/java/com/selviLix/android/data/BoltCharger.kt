/*
 * Represents one charging point and lets it travel between Android components as a Parcelable.
 * writeToParcel writes each field in constructor order, and the nested Creator reads them back
 * positionally in that same order, so the two lists must change together. Each nullable nested
 * object (availability, costPerUnitElectricity, pricing) is preceded by an int presence flag.
 * PaymentDetails is a nested Parcelable that is required and always written last.
 */
package com.selviLix.android.data

import android.os.Parcel
import android.os.Parcelable
import com.selviLix.android.api.v3.data.ChargersModel

/**
 * Creator passes these properties positionally, so reordering them changes which parcel value
 * lands in which field. Defaults apply only to direct construction, because the Creator supplies
 * every argument.
 */
data class BoltCharger(

    val id: String,
    var connectorType: String,
    val current: String = "16 amp",
    val voltage: String = "14 volt",
    var latitude: Double,
    var longitude: Double,
    var upi: String?,
    val powerRating: String?,
    val version: String = "1.0.1",
    val status: String = STATUS.AVAILABLE.name,
    var address: String?,
    var stationName: String?,
    val lastBookingTime: String?,
    val availability: ChargersModel.ChargerData.Availability?,
    var contact: String?,
    var contactName: String?,
    var usageType: String?,
    var costPerUnitElectricity: Float? = 0.0f,
    val chargerPerHour: String?,
    val otaStatus: String? = OTA_STATUS.UPDATED.name,
    var pricing: Pricing?,
    val lastPing: String? = null,
    val company: String? = null,
    val restrictedFlag: String? = null,
    val paymentDetails: PaymentDetails

) : Parcelable  {

    enum class USAGE {

        PRIVATE, PUBLIC_PAID, PUBLIC_FREE
    }
    /**
     * status holds one of these names as a String, with AVAILABLE.name as the default.
     */
    enum class STATUS {

        UNAVAILABLE, AVAILABLE, BOOKED, CHARGING, STOPPED
    }
    enum class OTA_STATUS {

        UPDATED, UPDATE_REQUIRED
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Strings go through writeString directly, since readString returns null for them
     * again. Nested objects need explicit flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(connectorType)
        parcel.writeString(current)
        parcel.writeString(voltage)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(upi)
        parcel.writeString(powerRating)
        parcel.writeString(version)
        parcel.writeString(status)
        parcel.writeString(address)
        parcel.writeString(stationName)
        parcel.writeString(lastBookingTime)
        // The flag is 0 for null and 1 when the Availability body follows. The reader treats any
        // value other than 0 as present.
        if (availability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availability.writeToParcel(parcel, flags)
        }
        parcel.writeString(contact)
        parcel.writeString(contactName)
        parcel.writeString(usageType)
        // Example: 2.5f writes int 1 and then float 2.5. A null value writes only int 0 and is
        // read back as null, not the 0.0f default.
        if (costPerUnitElectricity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(costPerUnitElectricity!!)
        }
        parcel.writeString(chargerPerHour)
        parcel.writeString(otaStatus)
        // Pricing uses the same 0/1 flag. The reader tests != 0 here, which gives the same meaning
        // as the == 0 checks.
        if (pricing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pricing!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastPing)
        parcel.writeString(company)
        parcel.writeString(restrictedFlag)
        // paymentDetails is non-null, so it is written without a flag, directly after
        // restrictedFlag.
        paymentDetails.writeToParcel(parcel, flags)
    }

    data class PaymentDetails(
        val acceptedPaymentModes: List<String>,
        val baseAmount: Float,
        val costPerkWh: Float,
        val chargePerHour: Float
    ):Parcelable
    {
        override fun describeContents(): Int {
            return 0
        }

        // The reader in Creator consumes the string list first and then three floats in this exact
        // order: base, per kWh, per hour.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(acceptedPaymentModes)
            parcel.writeFloat(baseAmount)
            parcel.writeFloat(costPerkWh)
            parcel.writeFloat(chargePerHour)
        }
        class Creator : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(parcel: Parcel) = PaymentDetails(parcel.createStringArrayList()!!,parcel.readFloat(),parcel.readFloat(),parcel.readFloat())
            override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentDetails> = Creator()
        }

    }

    class Creator : Parcelable.Creator<BoltCharger> {

        /**
         * The !! reads match the non-null properties id, connectorType, current, voltage, version
         * and status, which writeToParcel always writes as non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): BoltCharger {
            return BoltCharger(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ChargersModel.ChargerData.Availability.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Pricing.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PaymentDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BoltCharger?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BoltCharger> = Creator()
    }
}
