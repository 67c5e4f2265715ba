/*
 * Holds mutable flags for filtering chargers by free or paid, availability and health level, plus
 * a flag for marker colour; each flag starts false.
 */
package com.selviLix.android.data

data class BoltChargerFilters (
    var freeCharger : Boolean = false,
    var paidCharger : Boolean = false,
    var availableCharger : Boolean = false,
    var changeMarkerColor : Boolean = false,
    var chargerHealthAll : Boolean = false,
    var chargerHealthHealthy : Boolean = false,
    var chargerHealthModerate : Boolean = false,
    var chargerHealthCritical : Boolean = false,
    var chargerHealthInactive : Boolean = false
    )
