/*
 * Groups identity, address, contact and image fields as read-only strings that Kotlin code cannot
 * reassign after construction.
 */
package com.android.verismart_kotak.models

class Aadhar_data {

    val name = ""

    val dob = ""

    val gender = ""

    val address  = ""
    val reference_id  = ""
    val document_id  = ""

    val AddressEnglish  = ""
    val AadhaarInfo  = ""
    val Image  = ""
    val EmailInfo  = ""
    val PhoneInfo  = ""
    val UserSelfie  = ""
    val doc_face  = ""
}
