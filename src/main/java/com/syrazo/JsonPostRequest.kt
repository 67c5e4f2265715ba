/*
 * Sends a JSON POST with headers from ApiClient.buildAuthHeaders, called with no token, so only
 * the Content-Type entry is sent.
 */
package com.syrazo

import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class JsonPostRequest(
    private val url: String?,
    private val jsonObject: JSONObject?,
    private val apiClient: ApiClient,
    listener: ApiClient.JsonResponseListener,
    errorListener: ApiClient.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    url,
    jsonObject,
    listener,
    errorListener
) {

    override fun getHeaders(): Map<String, String> {
        return apiClient.buildAuthHeaders("")
    }
}
