/*
 * Read-only holder for one vehicle record parsed from JSON by Gson.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Each annotation string picks the JSON key, so renaming a Kotlin property keeps parsing intact.
 * Editing an annotation changes which key binds. Flags such as success stay Strings, and as a
 * plain class it lacks value equality.
 */
class HDVehicleResHeader(
    @SerializedName("success")
    val success: String,
    @SerializedName("is_hd_customer")
    val isHdCustomer: String,
    @SerializedName("tag_id")
    val tagId: String,
    @SerializedName("phone_no")
    val mobileNumber: String,
    @SerializedName("veh_fastag_handle")
    val vehicleFastagHandle: String,
    @SerializedName("chassis_fastag_handle")
    val chassisFastagHandle: String,
    @SerializedName("chasis_no")
    val chasisNumber: String,
    @SerializedName("vehicle_no")
    val vehicleNumber: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("fastag_bank")
    val fastag_bank: String,
    @SerializedName("fastag_barcode_no")
    val fastag_barcode_no: String,
)
