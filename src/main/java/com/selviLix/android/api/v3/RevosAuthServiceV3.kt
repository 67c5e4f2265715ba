/*
 * Declares Retrofit endpoints for registration and login, profile updates, account merging and
 * sending, resending and verifying an OTP, with a factory that builds the client. Registration and
 * login carry only the token header. The other five calls also require an Authorization value. The
 * three OTP calls decode into AccountLinkingResponse, while the rest share
 * AuthServiceResponseModal. Every body is a prebuilt RequestBody, so Gson only decodes the
 * responses.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.AccountLinkingResponse
import com.selviLix.android.api.v3.data.AuthServiceResponseModal
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RevosAuthServiceV3 {


    /**
     * Paths resolve under the user/ base, so this posts to .../user/register/firebase.
     */
    @POST("register/firebase")
    suspend fun registerUser(
        @Header("token") token: String,
        @Body requestBody: RequestBody
    ): Response<AuthServiceResponseModal>

    @POST("login/firebase")
    suspend fun loginUser(
        @Header("token") token: String,
        @Body requestBody: RequestBody
    ): Response<AuthServiceResponseModal>

    @POST("update")
    suspend fun updateUser(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AuthServiceResponseModal>

    /**
     * Takes the same headers and body type as updateUser and differs only in the
     * update/mergeAccount path.
     */
    @POST("update/mergeAccount")
    suspend fun mergeAccount(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AuthServiceResponseModal>

    /**
     * Nothing in this interface ties sendOTP, resendOTP and verifyOTP together; each is a
     * standalone POST, and any order between them must be kept by the caller.
     */
    @POST("sendOTP")
    suspend fun sendOTP(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AccountLinkingResponse>


    @POST("resendOTP")
    suspend fun resendOTP(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AccountLinkingResponse>


    @POST("verifyOTP")
    suspend fun verifyOTP(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AccountLinkingResponse>


    companion object {
        private val baseUrl = "https://auth.service.example/user/"

        // Connect and read each wait up to 100 seconds. BASIC logging writes only request and
        // response lines, not headers, so the token values passed in are not logged.
        fun create(): RevosAuthServiceV3 {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BASIC

            val client = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()
            val gson = GsonBuilder().create()
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RevosAuthServiceV3::class.java)
        }
    }
}
