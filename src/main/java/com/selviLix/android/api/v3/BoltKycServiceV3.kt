/*
 * Declares Retrofit endpoints to submit, read and update a charger's KYC record, all decoded into
 * the same ChargerKycResponse shape, and a factory that wires them to a client. Submit and update
 * post a body the caller builds. The read takes the product id in the path. Every method needs
 * both the token and the Authorization header.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.ChargerKycResponse
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BoltKycServiceV3 {

    @POST("product/submit")
    suspend fun submitChargerKyc(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body request: RequestBody
    ) : Response<ChargerKycResponse>

    /**
     * Retrofit percent-encodes productId, so an id containing a slash stays one path segment; for
     * example "a/b" becomes product/a%2Fb.
     */
    @GET("product/{productId}")
    suspend fun getChargerKyc(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Path("productId") productId: String
    ) : Response<ChargerKycResponse>

    @POST("product/update")
    suspend fun updateChargerKyc(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body request: RequestBody
    ) : Response<ChargerKycResponse>

    companion object {
        // Retrofit rejects a base URL that does not end in a slash, and relative paths such as
        // product/submit are appended after it.
        private const val baseUrl = "https://kyc.service.example/"

        fun create() : BoltKycServiceV3 {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BASIC

            val gson = GsonBuilder().create()

            // Connect and read each wait up to 100 seconds before the suspend call fails with an
            // IOException.
            val client = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BoltKycServiceV3::class.java)
        }
    }
}
