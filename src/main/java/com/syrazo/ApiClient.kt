/*
 * Sends the app's HTTP calls through Volley and reports each result to an ApiObserver, tagged with
 * the caller's apiIndex. getOrCreate keeps one shared client and builds its request queues: two on
 * plain HurlStacks and three whose connections get an SSL socket factory built from a certificate
 * in a raw resource. Each request method builds a request subclass, sets a retry policy and adds
 * the request to the default or govt queue. The listeners pass response bodies on as Strings,
 * while ErrorListener forwards the VolleyError and toasts any message found in the error body.
 */
package com.syrazo

import android.content.Context
import com.android.verismart_kotak.R
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ApiClient {
    private lateinit var lastRequest: JsonObjectRequest
    /**
     * Each queue stays null until its ensure method succeeds, then is reused for the life of the
     * instance; request methods read the queues with !!, so getOrCreate must have run first.
     */
    private var defaultQueue: RequestQueue? = null
    private var rebrandlyQueue: RequestQueue? = null
    private var plainQueue: RequestQueue? = null
    private var govtQueue: RequestQueue? = null
    private var msg91Queue: RequestQueue? = null

    companion object {
        /**
         * Replaced on every getOrCreate call; ErrorListener reads the latest value to show toasts,
         * so errors are shown with whichever context registered last.
         */
        private var appContext: Context? = null

        private var instance: ApiClient? = ApiClient()
        val TAG = "y0"

        /**
         * Synchronized so concurrent callers share one instance and never run the ensure steps at
         * the same time. Every call repeats all five ensure steps; each is a no-op once its queue
         * exists, so a queue whose creation threw earlier is retried on the next call.
         */
        @Synchronized
        fun getOrCreate(context: Context): ApiClient {
            if (instance == null) {
                instance = ApiClient()
                VolleyLog.setTag("Volley")
            }
            appContext = context

            // set up every request queue
            instance!!.ensurePlainQueue(context)
            instance!!.ensureDefaultQueue(context)
            instance!!.ensureGovtQueue(context)
            instance!!.ensureMsg91Queue(context)
            instance!!.ensureRebrandlyQueue(context)
            return instance!!
        }
    }

    private fun ensurePlainQueue(context: Context) {
        if (plainQueue == null) {

            try {
                var plainStack = HurlStack()
                plainQueue = Volley.newRequestQueue(context, plainStack)
            } catch (e: Exception) {
                AppUtils2.log("exceptionrequestqueue", e.toString())
            }
        }
    }

    private fun ensureGovtQueue(context: Context) {
        if (govtQueue == null) {

            val govtStack1 = object : HurlStack() {

                // Runs for every new connection, so the certificate resource is re-read each time.
                // The cast assumes an https URL. If building the factory throws, the exception is
                // printed and the connection is returned with whatever settings it already had.
                override fun createConnection(url: URL): HttpURLConnection {
                    val connection = super.createConnection(url) as HttpsURLConnection
                    try {
                        connection.sslSocketFactory =
                            createSslSocketFactory(context, R.raw.govtapi)
                        connection.hostnameVerifier =
                            createHostnameVerifier("govtapi.kycvideo.in")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return connection
                }
            }

            try {
                // A failure here is only logged, which leaves govtQueue null until a later
                // getOrCreate builds it.
                govtQueue = Volley.newRequestQueue(context, govtStack1)
            } catch (e: Exception) {
                AppUtils2.log("exceptionrequestqueue", e.toString())
            }
        }
    }

    private fun ensureDefaultQueue(context: Context) {
        if (defaultQueue == null) {
            try {
                var plainStack = HurlStack()
                defaultQueue = Volley.newRequestQueue(context, plainStack)
            } catch (e: Exception) {
                AppUtils2.log("exceptionrequestqueue", e.toString())
            }
        }
    }

    private fun ensureMsg91Queue(context: Context) {
        if (msg91Queue == null) {

            val msg91Stack = object : HurlStack() {
                // Same per-connection setup as the govt stack, but with the msg91 certificate
                // resource.
                override fun createConnection(url: URL): HttpURLConnection {
                    val connection = super.createConnection(url) as HttpsURLConnection
                    try {

                        connection.sslSocketFactory =
                            createSslSocketFactory(context, R.raw.msg91)
                        connection.hostnameVerifier =
                            createHostnameVerifier("api.msg91.com")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return connection
                }
            }
            try {
                msg91Queue = Volley.newRequestQueue(context, msg91Stack)
            } catch (e: Exception) {
                AppUtils2.log("exceptionrequestqueue", e.toString())
            }
        }
    }

    private fun ensureRebrandlyQueue(context: Context) {
        if (rebrandlyQueue == null) {

            val rebrandlyStack = object : HurlStack() {
                // Same per-connection setup as the govt stack, but with the rebrandly certificate
                // resource.
                override fun createConnection(url: URL): HttpURLConnection {
                    val connection = super.createConnection(url) as HttpsURLConnection
                    try {
                        connection.sslSocketFactory =
                            createSslSocketFactory(
                                context, R.raw.rebrandly
                            )
                        connection.hostnameVerifier =
                            createHostnameVerifier("api.rebrandly.com")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return connection
                }
            }
            try {
                rebrandlyQueue = Volley.newRequestQueue(context, rebrandlyStack)
            } catch (e: Exception) {
                AppUtils2.log("exceptionrequestqueue", e.toString())
            }
        }
    }

    /**
     * Content-Type is always JSON; Authorization is added only for a non-empty token and carries
     * the token as given, with no scheme prefix. JsonPostRequest passes no token and gets just the
     * Content-Type entry.
     */
    fun buildAuthHeaders(token: String): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"

        if (token.isNotEmpty()) {
            headers.put("Authorization", token)
        }
        return headers
    }

    fun getStringLongTimeout(apiIndex: Int, url: String?, apiObserver: ApiObserver?, authToken: String) {
        AppUtils2.log("getRequest URL", url)
        val stringRequest = TokenStringRequest(url, this, authToken, StringResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver)
        )
        // Volley grows the timeout by timeout × multiplier after each failed try, so a multiplier
        // of 1 doubles it: 480 s, then 960 s, then 1920 s, about 56 minutes at most over three
        // attempts.
        stringRequest.retryPolicy = DefaultRetryPolicy(480_000, 2, 1f)
        defaultQueue!!.add(stringRequest)
    }

    fun getStringWithToken(apiIndex: Int, url: String?, apiObserver: ApiObserver?, authToken: String) {
        AppUtils2.log("getRequest URL", url)
        val stringRequest = TokenStringRequest(url, this, authToken, StringResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver)
        )
        // Same doubling: 30 s, 60 s and 120 s, so up to 210 s before the error listener fires.
        stringRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        defaultQueue!!.add(stringRequest)
    }

    fun getWithAuth(apiIndex: Int, jsonObject: JSONObject?, apiObserver: ApiObserver?, url: String?, authToken: String) {
        AppUtils2.log("getRequest URL", url)
        val stringRequest = TokenStringRequest(url, this, authToken, StringResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver)
        )
        stringRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        defaultQueue!!.add(stringRequest)
    }

    /**
     * The token goes out as the raw Authorization value through TokenJsonRequest, and the body is
     * kept in the ErrorListener.
     */
    fun postWithToken(apiIndex: Int, jsonObject: JSONObject, apiObserver: ApiObserver?, url: String, tokenForApi: String) {
        AppUtils2.log("index + url", "$apiIndex --> $url")
        AppUtils2.log("post request params", jsonObject.toString())
        val jsonRequest = TokenJsonRequest(url, jsonObject, tokenForApi, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, jsonObject)
        )
        jsonRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        lastRequest = jsonRequest
        defaultQueue!!.add(jsonRequest)
    }

    fun postJsonWithAuth(apiIndex: Int, jsonObject: JSONObject?, apiObserver: ApiObserver?, url: String, authToken: String) {
        AppUtils2.log("index + url", "$apiIndex --> $url")
        if (jsonObject != null) {
            AppUtils2.log("post request params", jsonObject.toString())
        }
        val jsonRequest = TokenJsonRequest(url, jsonObject, authToken, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, jsonObject)
        )
        jsonRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        lastRequest = jsonRequest
        defaultQueue!!.add(jsonRequest)
    }

    /**
     * Sends without a token; JsonPostRequest takes its headers from buildAuthHeaders.
     */
    fun postJson(apiIndex: Int, apiObserver: ApiObserver?, url: String, data: JSONObject?) {
        AppUtils2.log("index + url", "$apiIndex --> $url")
        val jsonRequest = JsonPostRequest(url, data, this, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, data)
        )
        jsonRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        lastRequest = jsonRequest
        defaultQueue!!.add(jsonRequest)

    }

    fun postWithAccessToken(apiIndex: Int, jsonObject: JSONObject?, apiObserver: ApiObserver?, accesstoken: String) {
        // The URL is always the masking-doc URL from UrlConstants, and the token is sent with the
        // Bearer prefix.
        val jsonRequest = BearerJsonRequest(UrlConstants.getMaskingDocUrl(), jsonObject, accesstoken, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, jsonObject))
        jsonRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        lastRequest = jsonRequest
        defaultQueue!!.add(jsonRequest)
    }

    /**
     * Builds the metadata block that postWithBearer nests inside the request body. Only
     * transmission_datetime changes between calls: it holds the current epoch milliseconds as a
     * decimal string.
     */
    private fun buildOfflineHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["client_code"] = "CLIENT_CODE_PLACEHOLDER"
        headers["sub_client_code"] = "CLIENT_CODE_PLACEHOLDER"
        headers["channel_code"] = "web"
        headers["channel_version"] = "1"
        headers["stan"] = "234fdfgb"
        headers["client_ip"] = ""
        headers["location"] = ""
        headers["transmission_datetime"] = "${System.currentTimeMillis()}"
        headers["operation_mode"] = "SELF"
        headers["run_mode"] = "DEFAULT"
        headers["actor_type"] = "DEFAULT"
        headers["user_handle_type"] = "EMAIL"
        headers["user_handle_value"] = "user@mail.example"
        headers["function_code"] = "DEFAULT"
        headers["function_sub_code"] = "DEFAULT"
        AppUtils2.log("offlien-headers", headers.toString())
        return headers
    }

    fun postWithBearer(apiIndex: Int, jsonObject: JSONObject, apiObserver: ApiObserver?, url: String, accessToken: String) {
        AppUtils2.log("index + url", "$apiIndex --> $url")
        AppUtils2.log("post request params", jsonObject.toString())
        try {
            // This mutates the caller's JSONObject in place, so a retried or reused object already
            // holds the "headers" key, and put overwrites it. If put throws, the error is only
            // logged and the request is still sent without the block.
            val offlineHeaders = JSONObject(buildOfflineHeaders())
            jsonObject.put("headers", offlineHeaders)
        } catch (e: JSONException) {
            AppUtils2.log("JSONExceptionparams", e.toString())
        }
        val jsonRequest = BearerJsonRequest(url, jsonObject, accessToken, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, jsonObject)
        )

        // One retry with doubling: 20 s, then 40 s, so at most 60 s in all.
        jsonRequest.retryPolicy = DefaultRetryPolicy(20_000, 1, 1f)

        // Goes through the stack that installs the govtapi certificate on each connection.
        govtQueue!!.add(jsonRequest)
    }

    fun postClientSecret(apiIndex: Int, url: String?, apiObserver: ApiObserver?) {
        val postParam = JSONObject()
        try {
            postParam.put("client_secret", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Uses the JSON-only headers from JsonPostRequest, but unlike postJson it goes through
        // govtQueue.
        val jsonRequest = JsonPostRequest(url, postParam, this, JsonResponseListener(apiIndex, apiObserver), ErrorListener(apiIndex, apiObserver, postParam)
        )
        jsonRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
        lastRequest = jsonRequest

        govtQueue!!.add(jsonRequest)
    }

    fun fetchNameMatch(apiIndex: Int, apiObserver: ApiObserver?, nameFromPan: String, nameFromAadhar: String, customerMobile: String, agentId: String?, cpId: String?) {
        try{
            var arguments = ""
            // Form encoding turns each space into '+', so runs of spaces become runs of '+'.
            // Replacing "++" with "+" works left to right without overlap: two spaces, "A  B",
            // become "A+B", but three spaces give "A+++B" and then "A++B".
            val encodedAadhar = URLEncoder.encode(nameFromAadhar, "UTF-8")
            val finalAadhar = encodedAadhar.replace("++", "+")
            val encodedPan = URLEncoder.encode(nameFromPan, "UTF-8")
            val finalPan = encodedPan.replace("++", "+")
            // Only the two names are encoded. The other values go in as they are, and a null
            // agentId or cpId becomes the text "null" through the string template.
            arguments =
                "text1=$finalPan&text2=$finalAadhar&mobileNumber=$customerMobile&agentId=$agentId&cpId=$cpId&device=${AppUtils2.getDeviceName()}&os=${AppUtils2.getOsVersion()}&orgReqId=${PreferenceStore.getOrgReqId()}"
            val url = "${UrlConstants.getMatcherUrl()}?$arguments"

            AppUtils2.log("index + url", apiIndex.toString() + " --> " + url)
            val stringRequest = PlainStringRequest(
                url, StringResponseListener(apiIndex, apiObserver), ErrorListener(
                    apiIndex, apiObserver
                )
            )

            stringRequest.retryPolicy = DefaultRetryPolicy(30_000, 2, 1f)
            defaultQueue!!.add(stringRequest)
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun createHostnameVerifier(hostName: String): HostnameVerifier {

        // The returned verifier hands every check to the platform's default HttpsURLConnection
        // verifier.
        return HostnameVerifier { s, sslSession ->
            val originalVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            originalVerifier.verify(s, sslSession)
        }
    }

    // wraps the trust manager built from the pinned certificate
    private fun wrapTrustManagers(trustManagers: Array<TrustManager>): Array<TrustManager> {
        // Takes only the first trust manager and casts it to X509TrustManager. Each override
        // forwards to it, so server checks still run against the store that holds the single
        // certificate.
        val originalTrustManager: X509TrustManager = trustManagers[0] as X509TrustManager
        return arrayOf<TrustManager>(object : X509TrustManager {
            override fun getAcceptedIssuers(): Array<X509Certificate?> {
                return originalTrustManager.acceptedIssuers
            }

            override fun checkServerTrusted(certs: Array<X509Certificate?>?, authType: String) {
                originalTrustManager.checkServerTrusted(certs, authType)
            }

            override fun checkClientTrusted(certs: Array<X509Certificate?>?, authType: String) {
                originalTrustManager.checkClientTrusted(certs, authType)
            }
        })
    }

    /**
     * Reads one X.509 certificate from the raw resource, stores it as the only trusted entry in a
     * new BKS key store, and builds a TLS context whose trust managers come from that store. A
     * resource that does not parse as a certificate makes generateCertificate throw, and the
     * HurlStack callers catch that.
     */
    fun createSslSocketFactory(context: Context, raw: Int): SSLSocketFactory {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val caInput: InputStream = BufferedInputStream(context.resources.openRawResource(raw))

        val ca: Certificate = certificateFactory.generateCertificate(caInput)
        caInput.close()
        val store = KeyStore.getInstance("BKS")

        // Loading with null input creates an empty store; setCertificateEntry throws on a store
        // that was never loaded.
        store.load(null, null)
        store.setCertificateEntry("ca", ca)

        val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
        val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
        tmf.init(store)


        val keymfAlgorithm: String = KeyManagerFactory.getDefaultAlgorithm()
        val kmf: KeyManagerFactory = KeyManagerFactory.getInstance(keymfAlgorithm)
        try {
            kmf.init(store, null)
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
        }
        val trustManagers = tmf.trustManagers
        val wrappedTrustManagers = wrapTrustManagers(trustManagers)

        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, wrappedTrustManagers, null)
        return sslContext.socketFactory
    }

    /**
     * Turns the JSONObject back into text so observers receive a String from both JSON and string
     * requests. With no observer, the response is dropped without being logged.
     */
    inner class JsonResponseListener(val apiIndex: Int, private val apiObserver: ApiObserver?) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            if (apiObserver != null) {
                AppUtils2.log("response - $apiIndex", response.toString())
                apiObserver.onResponse(true, apiIndex, response.toString())
            }
        }
    }

    /**
     * Passes the body through unchanged, always with success true; with a null observer nothing
     * happens.
     */
    inner class StringResponseListener(val apiIndex: Int, private val apiObserver: ApiObserver?) : Response.Listener<String> {
        override fun onResponse(response: String) {
            if (apiObserver != null) {
                AppUtils2.log("response", response)
                apiObserver.onResponse(true, apiIndex, response)
            }
        }
    }

    /**
     * requestBody defaults to null for GET requests, which have no body to keep.
     */
    inner class ErrorListener( private val apiIndex: Int, private val apiObserver: ApiObserver?, val requestBody: JSONObject? = null) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            AppUtils2.log("volley error", "${error.toString()} - $apiIndex")
            // The observer is told before the body is parsed, so it gets the callback even when
            // the body is empty or not JSON.
            apiObserver?.onError(apiIndex, error)

            if (error.networkResponse != null) {
                try {
                    // networkResponse exists only when the server answered; timeouts and
                    // connection failures skip this block.
                    val body =
                        String(error.networkResponse.data, Charset.forName("UTF-8"))
                    AppUtils2.log("error body", body)

                    // A body that is not a JSON object throws here; the catch just logs it, so no
                    // toast is shown.
                    val bodyObj = JSONObject(body)

                    // "message" and "Messages" are checked one after the other, so a body holding
                    // both shows two toasts.
                    if (bodyObj.has("message")) {
                        AppUtils2.showToast(appContext, bodyObj.getString("message"))
                    }
                    if (bodyObj.has("Messages")) {
                        AppUtils2.showToast(appContext, bodyObj.getString("Messages"))
                    }
                    bodyObj.has("status")
                } catch (e: Exception) {
                    AppUtils2.log("exception on-error", e.toString())

                }

            }
        }

    }
}
