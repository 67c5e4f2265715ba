/*
 * Sends a GET request with ApiClient.buildAuthHeaders headers: JSON content type, plus the token
 * as Authorization when it is non-empty.
 */
package com.syrazo

import com.android.volley.toolbox.StringRequest

class TokenStringRequest(
    private val url: String?,
    private val apiClient: ApiClient,
    private val token: String,
    listener: ApiClient.StringResponseListener,
    errorListener: ApiClient.ErrorListener
) : StringRequest(
    Method.GET,
    url,
    listener,
    errorListener
) {

    override fun getHeaders(): Map<String, String> {
        return apiClient.buildAuthHeaders(token)
    }
}
