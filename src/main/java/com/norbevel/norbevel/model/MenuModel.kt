/*
 * Describes one menu type by id and name, with its list of food types.
 */
package com.norbevel.norbevel.model

data class MenuModel(val menutype_id : Int, val menutype_name : String, val foodtype : ArrayList<FoodTypeModel>)
