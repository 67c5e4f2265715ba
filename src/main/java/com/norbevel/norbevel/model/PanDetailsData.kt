/*
 * Holds one PAN holder's details. Every field is nullable except the two Boolean flags and the
 * address, so readers must null-check the Strings.
 */
package com.norbevel.norbevel.model

data class PanDetailsData(
    val aadhaarLinked: Boolean,
    val address: Address,
    val category: String?,
    val dateOfBirth: String?,
    val emailId: String?,
    val firstName: String?,
    val gender: String?,
    val isIndividual: Boolean,
    val lastName: String?,
    val maskedAadhaarNumber: String?,
    val middleName: String?,
    val mobileNumber: String?,
    val name: String?,
    val number: String?,
    val typeOfHolder: String?
)
