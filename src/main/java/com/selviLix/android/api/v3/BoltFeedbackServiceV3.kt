/*
 * Declares the Retrofit endpoints for fetching feedback questions and posting user feedback, plus
 * a factory that builds a ready client for them. Callers get an instance from create() and call
 * the suspend methods from a coroutine. Each call carries the token and Authorization headers the
 * caller supplies. A non-2xx reply comes back as a Response to inspect rather than as an
 * exception.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.AddFeedbackResponse
import com.selviLix.android.api.v3.data.FeedbackQuestionsResponse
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
import retrofit2.http.Query

interface BoltFeedbackServiceV3 {

    @GET("user/questions")
    suspend fun getFeedbackQuestions(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Query("productType") productType: String
    ): Response<FeedbackQuestionsResponse>

    /**
     * The RequestBody is sent unchanged and bypasses Gson, so the caller must serialize it and set
     * its media type; only the reply is decoded into AddFeedbackResponse.
     */
    @POST("user/feedback/add")
    suspend fun addUserFeedback(
        @Header("token") token: String,
        @Header("stage") stage: String,
        @Header("Authorization") bearerToken: String,
        @Body request: RequestBody
    ): Response<AddFeedbackResponse>


    companion object {
        private val baseUrl = "https://feedback.service.example/"

        // Every call builds a fresh OkHttpClient and Retrofit instance, so keep and reuse the
        // returned service if requests should share one connection pool.
        fun create(): BoltFeedbackServiceV3 {
            val logger = HttpLoggingInterceptor()
            // BASIC writes only the request and response lines with status, duration and size,
            // never headers or bodies.
            logger.level = HttpLoggingInterceptor.Level.BASIC

            val client = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()

            val gson = GsonBuilder()
                .create()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(BoltFeedbackServiceV3::class.java)
        }
    }

}
