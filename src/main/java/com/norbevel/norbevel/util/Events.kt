/*
 * Fixed event name strings kept in one object so that every caller uses identical spelling;
 * callers get the string value, not the constant's name.
 */
package com.norbevel.norbevel.util

object Events {

    const val TOLL_FARE_VIEWED = "Toll Fare Viewed"

    const val TRANSACTION_HISTORY_VIEWED = "Transaction History Viewed"

    const val FASTAG_BALANCE_VIEWED = "Fastag Balance Viewed"

    const val FITMENT_CHALLAN_VIEWED = "Fitment Challan Viewed"

    const val AMENITIES_PAGE_VIEWED = "Amenities Page Viewed"

    const val AMENITY_CATEGORY_VIEWED = "Amenity Category Viewed"

    const val PRODUCT_VIEWED = "Product Viewed"

    const val AMENITY_VIEWED = "Amenity Viewed"

    const val AMENITY_DETAILS_VIEWED = "Amenity Details Viewed"

    /**
     * The value reads "Delite Point Category Viewed", one word more than the constant name
     * suggests.
     */
    const val DELITE_POINT_VIEWED = "Delite Point Category Viewed"

    const val FOOD_ORDER_ROUTE_VIEWED = "Food Order Route Viewed"

    const val AMENITY_FILTER_APPLIED = "Amenity Filter Applied"

    const val LOCATION_SWITCHED = "Location Switched"
}
