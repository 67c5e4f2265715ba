/*
 * Wraps one PayoutStatusModel with authorization, message and a String success flag.
 */
package com.norbevel.norbevel.model

data class PayoutStatusResponse(
    val authorization: String,
    val data: PayoutStatusModel,
    val message: String,
    val success: String
)
