/*
 * Sends a JSON POST whose headers are only an Authorization entry made of "Bearer " followed by
 * the access token, instead of Volley's default headers.
 */
package com.syrazo

import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class BearerJsonRequest(
    private val url: String,
    private val jsonObject: JSONObject?,
    private val accessToken: String,
    listener: ApiClient.JsonResponseListener,
    errorListener: ApiClient.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonObject, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()

        // For example, the token abc becomes the header value "Bearer abc".
        headers["Authorization"] = "Bearer $accessToken"
        return headers
    }
}
