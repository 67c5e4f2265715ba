/*
 * Sends a GET request and delivers the body as a String, using Volley's default headers.
 */
package com.syrazo

import com.android.volley.toolbox.StringRequest

class PlainStringRequest(
    private val url: String,
    listener: ApiClient.StringResponseListener,
    errorListener: ApiClient.ErrorListener
) : StringRequest(
    Method.GET,
    url,
    listener,
    errorListener
)
