/*
 * Envelope whose data is one GpsCashfreeTokenData, beside a message and a String success.
 */
package com.norbevel.norbevel.model

data class GpsCashfreeTokenResponse(
    val data: GpsCashfreeTokenData,
    val message: String,
    val success: String
)
