/*
 * Bundles four strings, entityId, vrn, tagId and chkSm, compared by value.
 */
package com.norbevel.norbevel.model

data class IdfcVehicleNumberModel(
    val entityId: String,
    val vrn:String,
    val tagId: String,
    val chkSm:String
)
