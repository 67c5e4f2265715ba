/*
 * Holds a tag issuance request as an immutable data class covering customer identity, address,
 * vehicle details, base64-encoded images and integer amounts. Every property is a required
 * constructor val, and nothing here checks formats or relates the amounts to one another.
 */
package com.norbevel.norbevel.model

data class IdbiIssueTagBody(
    val aadhaarNumber: Any,
    val addressLine1: String,
    val addressLine2: String,
    val barcode: String,
    val city: String,
    val customerPhotoBase64: String,
    val customerType: String,
    val dateOfBirth: String,
    val firstName: String,
    val firstTimeLoadAmount: Int,
    val flag: String,
    val gender: String,
    val hd: HdXXX,
    val identityProofImageBase64: String,
    val identityProofNumber: String,
    val identityProofType: String,
    val lastName: String,
    val mapperVehicleClass: String,
    val mobileNumber: String,
    val panNumber: String,
    val pincode: String,
    val rcAvailable: String,
    val rcOrInvoiceImageBase64: String,
    val rcOrInvoiceNumber: String,
    val requestId: String,
    val securityDepositAmount: Int,
    val state: String,
    val tagIssuanceFee: Int,
    val title: String,
    val totalAmount: Int,
    val vehicleClass: String,
    val vehicleOrChassisNumber: String
)
