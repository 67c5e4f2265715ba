/*
 * Gson model of a lighter reply for drawing the map. Each entry holds just the charger's id,
 * status, usage and health, plus its station's coordinates, the same shape BoltChargersOnMap
 * exposes without Gson names.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of charger/getAvailableList: the chargers inside a map box. */
data class ChargersOnMapModel(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<ChargerData> = ArrayList(),
    @SerializedName("message") val message: String?
) {
    data class ChargerData(
        @SerializedName("charger") val charger: Charger,
        @SerializedName("station") val station: Station
    ) {
        /**
         * Only chargerId is non-null; status, usage and health may be missing from an entry.
         */
        data class Charger(
            @SerializedName("chargerId") val chargerId: String,
            @SerializedName("chargerStatus") val chargerStatus: String?,
            @SerializedName("usageType") val usageType: String?,
            @SerializedName("health") val health: String?
        )

        /**
         * Only the location is parsed for a station; address and ids are not read here.
         */
        data class Station(@SerializedName("location") val location: Location) {
            data class Location(
                @SerializedName("latitude") val latitude: Double,
                @SerializedName("longitude") val longitude: Double
            )
        }
    }
}
