/*
 * Holds one vehicle tag enrollment record that Gson fills from JSON: vehicle identifiers and RC
 * images, owner name and contact, ID document details, payment and customer fields, and tag, bank
 * and handle values. Each property is bound to a snake_case JSON key through SerializedName, so
 * renaming a Kotlin property is safe but changing a key string breaks parsing. Flags such as
 * is_kyc, is_active and is_hd_customer arrive as Int, not Boolean.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively instead of calling this constructor, so a missing key can leave a
 * non-null String property null; only tagId declares that possibility.
 */
data class HDFastagData (
    @SerializedName("id")
    val id: Int,
    @SerializedName("agent_id")
    val agentId: String,
    @SerializedName("vehicle_no")
    val vehicleNumber: String,
    @SerializedName("chasis_no")
    val chasisNumber: String,
    @SerializedName("vehicle_rc_front")
    val vehicleRCFront: String,
    @SerializedName("vehicle_rc_back")
    val vehicleRCBack: String,
    @SerializedName("referral_code")
    val referralCode: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("dob")
    val dob: String,
    @SerializedName("is_kyc")
    val isKyc: Int,
    @SerializedName("phone_no")
    val phoneNumber: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("id_doc_type")
    val idDocType: String,
    @SerializedName("id_doc_no")
    val idDocNumber: String,
    @SerializedName("id_doc_front")
    val idDocFront: String,
    @SerializedName("id_doc_back")
    val idDocBack: String,
    @SerializedName("building_no")
    val buildingNumber: String,
    @SerializedName("payment_mode")
    val paymentMode: String,
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("is_active")
    val isActive: Int,
    @SerializedName("tag_id")
    val tagId: String?,
    @SerializedName("fastag_barcode_no")
    val fastagBarcodeNumber: String,
    @SerializedName("is_hd_customer")
    val isHDCustomer: Int,
    @SerializedName("fastag_bank")
    val fastagBank: String,
    @SerializedName("veh_fastag_handle")
    val vehFastagHandle: String,
    @SerializedName("chassis_fastag_handle")
    val chassisFastagHandle: String
)
