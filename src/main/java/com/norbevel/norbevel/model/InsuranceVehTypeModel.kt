/*
 * Links a partner and a vehicle type by String ids, though its own id is an Int.
 */
package com.norbevel.norbevel.model

data class InsuranceVehTypeModel(
    val ins_partner_id: String,
    val veh_type_id: String,
    val id: Int,
    val description: String,
    val banner_url: String,
    val veh_type_name: String
)
