/*
 * Groups the customer, proof, location and image strings of one KYC update into a single immutable
 * value.
 */
package com.norbevel.norbevel.model

/**
 * Every property is a non-null String except declarationFormBase64, the only one that may be null;
 * equality and copy() cover all twenty-one values.
 */
data class IndusKycUpdateBody(
    val address: String,
    val addressProofBackImageBase64: String,
    val addressProofFrontImageBase64: String,
    val addressProofId: String,
    val addressProofNumber: String,
    val city: String,
    val cityId: String,
    val customerId: String,
    val declarationFormBase64: String?,
    val idProofBackImageBase64: String,
    val idProofFrontImageBase64: String,
    val idProofId: String,
    val panNumber: String,
    val idProofNumber: String,
    val mobileNumber: String,
    val pincode: String,
    val profileImageBase64: String,
    val region: String,
    val regionId: String,
    val state: String,
    val stateId: String
)
