/*
 * Describes the charging backend's HTTP endpoints for booking and ending charger sessions,
 * managing payment methods, and reading subscriptions and coupons, and builds a client for them.
 * Retrofit turns each suspend function into a request, sends both the token and Authorization
 * headers, and decodes the JSON reply with Gson into the declared type. Because the functions
 * return the body type itself, a non-2xx reply is thrown as an HttpException rather than returned.
 */
package com.selviLix.android.api

import com.selviLix.android.data.BookChargerData
import com.selviLix.android.data.CouponResponse
import com.selviLix.android.data.EndBookingData
import com.selviLix.android.data.GetPaymentAccountResponse
import com.selviLix.android.data.PaymentAccountResponse
import com.selviLix.android.data.SubscriptionResponse
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface REVOSService {

    /**
     * The path placeholder is filled from chargerId, and the raw RequestBody leaves the content
     * and its media type to the caller.
     */
    @POST("charger/{UID}/book")
    suspend fun bookCharger(
        @Path("UID") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody:RequestBody
    ): BookChargerData

    /**
     * bookingId fills the same charger/ path slot, so id X posts to charger/X/end.
     */
    @POST("charger/{bookingId}/end")
    suspend fun endBooking(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): EndBookingData

    @POST("user/paymentmethod")
    suspend fun addPaymentMethod(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): PaymentAccountResponse

    /**
     * stage is appended as a query parameter, e.g. user/paymentmethod?stage=a.
     */
    @GET("user/paymentmethod")
    suspend fun getPaymentMethod(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Query("stage") stage: String
    ): GetPaymentAccountResponse

    @DELETE("user/paymentmethod/{ID}")
    suspend fun deletePaymentMethod(
        @Path("ID") paymentMethodId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): PaymentAccountResponse

    @GET("user/subscriptions")
    suspend fun getActiveSubscription(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): SubscriptionResponse

    @GET("user/coupons")
    suspend fun getCoupons(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): CouponResponse

    companion object {
        /**
         * Retrofit rejects a base URL without the trailing slash, and the relative paths above
         * resolve beneath v2/.
         */
        private const val BASE_URL = "https://api.charging.example/v2/"

        /**
         * Each call builds a fresh OkHttpClient and Retrofit proxy, so reusing one instance keeps
         * one connection pool.
         */
        fun create(): REVOSService {
            val logger = HttpLoggingInterceptor()
            // BASIC logs request lines and response status, size and timing, but not headers or
            // bodies.
            logger.level = HttpLoggingInterceptor.Level.BASIC
            val client = OkHttpClient.Builder().apply {
                connectTimeout(100, TimeUnit.SECONDS)
                readTimeout(100, TimeUnit.SECONDS)
                addInterceptor(logger)
            }.build()

            val gson = GsonBuilder().create()

            return Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(REVOSService::class.java)
        }
    }
}
