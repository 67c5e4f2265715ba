/*
 * Carries only what a map marker needs: the charger's id, status, usage and health, plus its
 * station's coordinates. Only chargerId and the coordinates are non-null.
 */
package com.selviLix.android.api.v3.data

/** A charger pin on the map: id, state and where it stands. */
data class BoltChargersOnMap(val charger: Charger, val station: Station) {
    data class Charger(
        val chargerId: String,
        val chargerStatus: String?,
        val usageType: String?,
        val health: String?
    )

    data class Station(val location: Location) {
        data class Location(val latitude: Double, val longitude: Double)
    }
}
