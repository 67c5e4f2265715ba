/*
 * Holds the Gson-mapped details of a charger. It joins the charger's own data with availability,
 * specification, payment, station and incharge parts that come from BoltCharger types.
 */
package com.selviLix.android.data

import com.selviLix.android.api.v3.data.BoltCharger
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and mutable, so a key missing from the JSON leaves that part null
 * instead of failing.
 */
data class ChargerDetails(
        @SerializedName("charger")
        var charger: ChargerData?,

        @SerializedName("availability")
        var availability: BoltCharger.Availability?,

        @SerializedName("specification")
        var specification: BoltCharger.Specification?,

        @SerializedName("paymentDetails")
        var paymentDetails: BoltCharger.PaymentDetails?,

        @SerializedName("station")
        var station: BoltCharger.Station?,

        @SerializedName("incharge")
        var incharge: BoltCharger.Incharge?
)
