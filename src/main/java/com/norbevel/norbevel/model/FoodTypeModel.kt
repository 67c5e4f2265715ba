/*
 * Pairs a food type's numeric id with its name, and both can be reassigned.
 */
package com.norbevel.norbevel.model

data class FoodTypeModel (
    var foodtype_id : Int ,
    var foodtype_name : String
)
