/*
 * Sends a JSON POST whose only header is Authorization holding the token exactly as given, with no
 * scheme prefix and no other headers.
 */
package com.syrazo

import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class TokenJsonRequest(
    private val url: String,
    private val jsonObject: JSONObject?,
    private val tokenForApi: String,
    listener: ApiClient.JsonResponseListener,
    errorListener: ApiClient.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonObject, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()

        // Unlike BearerJsonRequest, nothing is prepended, so the caller must pass the full header
        // value.
        headers["Authorization"] = tokenForApi

        return headers
    }
}
