/*
 * Result holds the licence fields and its list of Address entries. Every field starts as an empty
 * string or list, so one left unset reads as empty.
 */
package com.android.verismart_kotak.models

/** The driving-licence verification reply: the licence details read from the register. */
class DLVerificationResponseObject {
    val result: Result = Result()

    class Result {
        val name: String = ""
        val dlNumber: String = ""
        val dob: String = ""
        val address: List<Address> = emptyList()
        val fatherHusband: String = ""
        val issue_date: String = ""
        val expiryDate: String = ""
    }

    class Address {
        val completeAddress: String = ""
        val district: String = ""
        val pin: String = ""
    }
}
