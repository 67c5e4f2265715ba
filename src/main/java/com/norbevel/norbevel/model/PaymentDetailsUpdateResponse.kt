/*
 * Carries an update result whose success field is a String rather than a Boolean.
 */
package com.norbevel.norbevel.model

data class PaymentDetailsUpdateResponse(
    val success: String,
    val message: String
)
