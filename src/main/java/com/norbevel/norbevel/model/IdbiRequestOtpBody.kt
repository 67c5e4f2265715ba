/*
 * Carries a single non-null mobileNumber string, which data-class equality compares.
 */
package com.norbevel.norbevel.model

data class IdbiRequestOtpBody(
    val mobileNumber:String
)
