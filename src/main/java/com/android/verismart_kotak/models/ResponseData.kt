/*
 * Holds one response record as sixteen String properties, with value equality and copy supplied by
 * the data class.
 */
package com.android.verismart_kotak.models

/**
 * All properties are non-null, mutable and lack defaults, so every constructor call must supply
 * each one.
 */
data class ResponseData(
    var address: String,
    var dob: String,
    var doc_content: String,
    var doc_face: String,
    var doc_format: String,
    var doc_type: String,
    var document_id: String,
    var email_hash: String,
    var gender: String,
    var name: String,
    var phone_hash: String,
    var reference_id: String,
    var seg_address: String,
    var share_code: String,
    var verified_by: String,
    var verified_using: String
)
