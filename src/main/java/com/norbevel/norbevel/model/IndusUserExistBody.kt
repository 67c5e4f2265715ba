/*
 * Carries only a mobile number, as a non-null string.
 */
package com.norbevel.norbevel.model

data class IndusUserExistBody(
    val mobileNumber: String
)
