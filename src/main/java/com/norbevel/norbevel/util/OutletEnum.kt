/*
 * Catalogue of outlet categories, pairing each with a string ID, a display name and four drawable
 * resources. The drawables are circular icons for unverified and verified outlets, then plain
 * icons for the same two states. IDs run "1" to "16" in declaration order, so ordinal plus 1 gives
 * the ID as a number. All properties are var, and enum constants are single shared instances, so
 * assigning one changes it for every user in the process.
 */
package com.norbevel.norbevel.util

import com.norbevel.norbevel.R

enum class OutletEnum( var ID: String, var TYPE_NAME: String, var UNVERIFIED_CIRCULAR_ICON : Int, var VERIFIED_CIRCULAR_ICON: Int, var UNVERIFIED_ICON: Int, var VERIFIED_ICON: Int) {
    LODGE("1", "Lodge", R.drawable.hotel_circular_unverified, R.drawable.hotel_circular_verified, R.drawable.hotel_blue, R.drawable.hotel_yellow),
    RESTAURANT("2", "Restaurant", R.drawable.restaurant_circular_unverified, R.drawable.restaurant_circular_verified, R.drawable.restaurant_blue, R.drawable.restaurant_yellow),
    FUEL_PUMP("3", "Fuel Pump", R.drawable.fuel_circular_unverified, R.drawable.fuel_circular_verified, R.drawable.fuel_blue, R.drawable.fuel_yellow),
    ATM("4", "ATM", R.drawable.atm_circular_unverified, R.drawable.atm_circular_verified, R.drawable.atm_blue, R.drawable.atm_yellow),
    HOSPITAL("5", "Hospital", R.drawable.hospital_circular_unverified, R.drawable.hospital_circular_verified, R.drawable.hospital_blue, R.drawable.hospital_yellow),
    EMERGENCY("6", "Emergency", R.drawable.emergency_circular_unverified, R.drawable.emergency_circular_verified, R.drawable.emergency_blue, R.drawable.emergency_yellow),
    GARAGE("7", "Service Station",R.drawable.service_circular_unverified, R.drawable.service_circular_verified, R.drawable.service_blue, R.drawable.service_yellow),
    ATTRACTION("8", "Attraction",R.drawable.attraction_circular_unverified, R.drawable.attraction_circular_verified, R.drawable.tourism_blue, R.drawable.tourism_yellow),
    /**
     * OTHER reuses ATTRACTION's four icons, so the two look identical on screen and only the ID or
     * name tells them apart.
     */
    OTHER("9", "Others",R.drawable.attraction_circular_unverified, R.drawable.attraction_circular_verified, R.drawable.tourism_blue, R.drawable.tourism_yellow),
    ACCIDENT_ZONE("10", "Accident Zone",R.drawable.accident_circular_unverified, R.drawable.accident_circular_verified, R.drawable.accident_blue, R.drawable.accident_yellow),
    PHARMACY("11", "Medical Store",R.drawable.pharmacy_circular_unverified, R.drawable.pharmacy_circular_verified, R.drawable.pharmacy_blue, R.drawable.pharmacy_yellow),
    /**
     * Here and for SOUVENIR, both circular states share one drawable, so verified and unverified
     * look alike in circular form.
     */
    ARTS_AND_CRAFTS("12", "Arts and Crafts Store",R.drawable.ic_arts, R.drawable.ic_arts, R.drawable.arts_blue, R.drawable.arts),
    SOUVENIR("13", "Souvenir Shop",R.drawable.ic_souvenier, R.drawable.ic_souvenier, R.drawable.souvenir_blue, R.drawable.souvenir),
    WASHROOM("14", "Washroom",R.drawable.washroom_circular_unverified, R.drawable.washroom_circular_verified, R.drawable.washroom_blue, R.drawable.washroom_yellow),
    /**
     * EV_CHARGERS uses ic_ev for all four states.
     */
    EV_CHARGERS("15", "EV Chargers",R.drawable.ic_ev, R.drawable.ic_ev, R.drawable.ic_ev, R.drawable.ic_ev),
    TOLL("16", "Toll",R.drawable.toll_circular_unverified, R.drawable.toll_circular_verified, R.drawable.toll_blue, R.drawable.toll_yellow);
}
