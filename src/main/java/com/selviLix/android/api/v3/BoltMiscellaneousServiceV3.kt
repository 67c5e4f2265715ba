/*
 * Declares two Retrofit lookups that send no token or Authorization header, a vehicle search and a
 * campaign check for a charger, and a factory that binds them to the misc base path. Both decode
 * their replies with default Gson settings.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.ChargerRupeeCampaignCheckModel
import com.selviLix.android.api.v3.data.ChargerVehicleModel
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface BoltMiscellaneousServiceV3 {

    @Headers("Content-Type: application/json")
    @GET("vehicles")
    suspend fun getVehicleList(
        @Query("search") key: String
    ): Response<ChargerVehicleModel>

    @Headers("Content-Type: application/json")
    @GET("isRupeeCharger")
    suspend fun isChargerFromRupeeCampaign(@Query("chargerId") chargerId: String?): Response<ChargerRupeeCampaignCheckModel>

    companion object {
        // Relative paths resolve under misc/, so getVehicleList("abc") requests
        // .../misc/vehicles?search=abc; a path starting with a slash would drop the misc segment.
        private val baseUrl = "https://charging.service.example/misc/"

        fun create(): BoltMiscellaneousServiceV3 {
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
                .create(BoltMiscellaneousServiceV3::class.java)
        }
    }
}
