/*
 * Holds one outlet menu item as a flat set of fields and implements Serializable so instances can
 * go through Java serialization. Most text fields have private setters, so code outside the class
 * can only read them, while id, the veg flags, the merchant fields, distance and count stay
 * writable.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

class OutletMenuModel : Serializable {
    var id = 0
    var meid: String? = null
        private set
    var ceid: String? = null
        private set
    var menutype: String? = null
        private set
    var foodtype: String? = null
        private set
    var foodname: String? = null
        private set
    var foodtype_name: String? = null
        private set
    var breakfast: String? = null
        private set
    var lunch: String? = null
        private set
    var dinner: String? = null
        private set
    var alltime: String? = null
        private set
    var hdpercent: String? = null
        private set
    var veg = 0
    var belongs_to_rfo = 0
    var non_veg = 0
    var containercharge: String? = null
        private set
    var price: String? = null
        private set
    var description: String? = null
        private set
    var is_active: String? = null
        private set
    var created_at: String? = null
        private set
    var merchant_name: String? = null
    var merchant_lat: Double? = null
    var merchant_long: Double? = null
    var distance : String? = null
    /**
     * Unlike the other numeric fields, count is nullable with no default, so it stays null until
     * assigned.
     */
    var count : Int? = null
    var is_food_available = 0
        private set

}
