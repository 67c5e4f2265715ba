/*
 * Groups a mutable list of FacilityModel entries under one type name.
 */
package com.norbevel.norbevel.model

data class TypeFacilityModel(
    val typename:String,
    val facilities:ArrayList<FacilityModel>
)
