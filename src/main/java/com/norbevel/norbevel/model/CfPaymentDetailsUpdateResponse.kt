/*
 * Pairs one payment record with a message and a success flag kept as text.
 */
package com.norbevel.norbevel.model

data class CfPaymentDetailsUpdateResponse(
    val data: CfPaymentDetailsUpdateModel,
    val message: String,
    val success: String
)
