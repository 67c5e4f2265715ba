/*
 * Mutable fee entry with open and close times, where single and return fares may be null.
 */
package com.norbevel.norbevel.model

data class FeesModel(
    var id:Int,
    var name:String,
    var single:String?,
    var returnfare:String?,
    var monthly:String,
    var toll_id:String,
    val open_at: String,
    val close_at: String

)
