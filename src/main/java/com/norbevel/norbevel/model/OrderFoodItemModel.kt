/*
 * Describes one ordered item; the count and price are Strings, so any arithmetic needs parsing
 * first.
 */
package com.norbevel.norbevel.model

data class OrderFoodItemModel(

    val fooditem: String,
    val numberofitems: String,
    val price: String
)
