/*
 * Describes one document entry; every field, dates and isOsv included, is a String that is never
 * parsed here.
 */
package com.norbevel.norbevel.model

data class FastagImmediateDocumentIdfcDtlsModel(
    val docType: String,
    val docName: String,
    val issuingAuthority: String,
    val docNo: String,
    val action: String,
    val isOsv: String,
    val documentIssuingDate: String,
    val documentExpiryDate: String,
    val uploadFile: String,
    val vrn: String,
)
