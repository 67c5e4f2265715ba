package com.norbevel.norbevel.model

/**
 * Answer of the single-sign-on calls (EV charging, GPS): data.url is the signed-in page to open.
 */
data class SsoTokenResponse(
    val data: SsoTokenData,
    val message: String,
    val success: String
)

data class SsoTokenData(
    val url: String
)
