/*
 * Declares the Retrofit endpoints for the charging service. They cover finding chargers by
 * location or map bounds, registering and updating chargers, the booking lifecycle through start,
 * stop, end, cancel and payment, OTA download and status, logs, sharing and earnings. Every method
 * sends the token and Authorization headers, and registerCharger and the prepaid and postpaid
 * bookings also send stage. Booking calls key their path on a charger id, while start, stop, end,
 * cancel, logs and payment calls key theirs on a bookingId. Bodies are caller-built RequestBody
 * values sent as is, and Gson decodes the typed replies.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.BookingLogsResponse
import com.selviLix.android.api.v3.data.ChargerResponse
import com.selviLix.android.api.v3.data.ChargersOnMapModel
import com.selviLix.android.api.v3.data.GetAllChargers
import com.selviLix.android.api.v3.data.KeyResponse
import com.selviLix.android.api.v3.data.NearestChargersListModel
import com.selviLix.android.api.v3.data.ShareChargerResponse
import com.selviLix.android.data.BookChargerData
import com.selviLix.android.data.ChargerModelResponse
import com.selviLix.android.data.ChargerPingResponse
import com.selviLix.android.data.EarningResponse
import com.selviLix.android.data.OTAResponse
import com.selviLix.android.data.UpdateBookingData
import com.selviLix.android.data.UploadLogsResponse
import com.selviLix.android.data.UserBookingData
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
import retrofit2.http.Query

interface RevosBoltServiceV3 {

    /**
     * The numbers are written as Kotlin prints them, so lat 12.9, lng 77.6, first 10 and skip 20
     * produce charger/getAvailableList?lat=12.9&lng=77.6&first=10&skip=20.
     */
    @GET("charger/getAvailableList")
    suspend fun getNearestChargersList(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("first") first: Int,
        @Query("skip") skip: Int,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<NearestChargersListModel>

    @GET("charger/types")
    suspend fun getChargerModels(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<ChargerModelResponse>

    /**
     * Retrofit percent-encodes the path value, so a chargerId holding a slash stays a single
     * segment instead of changing the route.
     */
    @POST("charger/{chargerId}/update")
    suspend fun updateCharger(
        @Path("chargerId") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<ChargerResponse>

    @POST("charger/register")
    suspend fun registerCharger(
        @Header("token") token: String,
        @Header("stage") stage: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<ChargerResponse>

    /**
     * A leading slash resolves against the host root; this base URL has no path, so the result is
     * the same address restricted/key would give.
     */
    @GET("/restricted/key")
    suspend fun getKey(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<KeyResponse>


    @GET("user/bookings")
    suspend fun getUserBookings(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<UserBookingData>

    @GET("user/chargers")
    suspend fun getMyChargers(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<GetAllChargers>

    /**
     * Unlike its siblings, this returns the body directly. A non-2xx reply therefore throws an
     * HttpException and a network failure an IOException, instead of yielding a Response to
     * inspect.
     */
    @POST("charger/{UID}/book")
    suspend fun bookCharger(
        @Path("UID") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): BookChargerData

    /**
     * Prepaid and postpaid booking take the same headers and body and differ only in their path
     * segment; both send stage, which bookCharger does not.
     */
    @POST("charger/prepaid/{chargerId}/book")
    suspend fun prepaidBooking(
        @Path("chargerId") chargerId:String,
        @Header("token") token: String,
        @Header("stage") stage:String ,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ):Response<BookChargerData>

    @POST("charger/postpaid/{chargerId}/book")
    suspend fun postpaidBooking(
        @Path("chargerId") chargerId:String,
        @Header("token") token: String,
        @Header("stage") stage:String ,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ):Response<BookChargerData>

    @POST("charger/{bookingId}/start")
    suspend fun startCharging(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<BookChargerData>

    /**
     * The body parameter comes before the headers here, so callers passing arguments by position
     * must give it second.
     */
    @POST("charger/{bookingId}/stop")
    suspend fun stopCharging(
        @Path("bookingId") bookingId: String,
        @Body requestBody: RequestBody,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<BookChargerData>


    /**
     * Posts to the same updateOtaStatus path as updateDeviceOtaStatus, with the same headers and
     * body type, so the two build identical requests.
     */
    @POST("charger/{chargerId}/updateOtaStatus")
    suspend fun pingConnected(
        @Path("chargerId") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body body: RequestBody
    ): Response<ChargerResponse>

    @POST("charger/{bookingId}/end")
    suspend fun endBooking(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<BookChargerData>

    @POST("charger/{bookingId}/updateBooking")
    suspend fun updateBooking(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<UpdateBookingData>

    @GET("charger/get/{chargerId}")
    suspend fun getChargerById(
        @Path("chargerId") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<ChargerResponse>

    @POST("charger/{chargerId}/syncInfo")
    suspend fun syncBookingData(
        @Path("chargerId") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<ChargerResponse>

    @POST("charger/share")
    suspend fun shareCharger(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body body: RequestBody
    ): Response<ShareChargerResponse>

    /**
     * The path segment here is bleName rather than a chargerId, and the call carries no body.
     */
    @POST("charger/{bleName}/ping")
    suspend fun ping(
        @Path("bleName" ) bleName: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<ChargerPingResponse>

    /**
     * version goes into the path as given, so 1.2.0 gives charger/ota/1.2.0; the reply is parsed
     * by Gson into OTAResponse, not streamed as raw bytes.
     */
    @GET("charger/ota/{version}")
    suspend fun downloadOtaFileBuffer(
        @Path("version" ) version: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<OTAResponse>

    @POST("charger/{chargerId}/updateOtaStatus")
    suspend fun updateDeviceOtaStatus(
        @Path("chargerId") chargerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body body: RequestBody
    ): Response<ChargerResponse>

    @POST("charger/{bookingId}/cancel")
    suspend fun cancelBooking(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<BookChargerData>

    /**
     * The log content is whatever RequestBody the caller builds; getBookingLogs uses the sibling
     * path logs/typef under the same bookingId.
     */
    @POST("charger/{bookingId}/logs")
    suspend fun uploadChargingLog(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body body: RequestBody
    ): Response<UploadLogsResponse>

    /**
     * The four bounds form a box, for example lat_top 13.0, lng_left 77.5, lat_bottom 12.8,
     * lng_right 77.7. A null twentyFourSeven is left out of the query, while usageType is always
     * sent.
     */
    @GET("charger/getAvailable")
    suspend fun getAvailableChargers(
        @Query("lat_top") latTop: Double,
        @Query("lng_left") longLeft: Double,
        @Query("lat_bottom") latBottom: Double,
        @Query("lng_right") longRight: Double,
        @Query("twentyFourSeven") twentyFourSeven:Boolean?,
        @Query("usageType") usageType: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<ChargersOnMapModel>

    /**
     * A null chargerId drops that query parameter entirely, so the request becomes plain
     * user/earnings.
     */
    @GET("user/earnings")
    suspend fun getEarnings(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Query("chargerId") chargerId: String?
    ):Response<EarningResponse>


    /**
     * The leading slash resolves from the host root, which for this base URL gives the same
     * address as charger/{bookingId}/logs/typef.
     */
    @GET("/charger/{bookingId}/logs/typef")
    suspend fun getBookingLogs(
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Path("bookingId") bookingId: String
    ):Response<BookingLogsResponse>

    /**
     * Starts the payment step on a booking. The two confirmPayment overloads below post to one
     * path, the first with no body and the second with the caller's body.
     */
    @POST("charger/{bookingId}/pay/init")
    suspend fun initPayment(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<BookChargerData>

    @POST("charger/{bookingId}/pay/confirm")
    suspend fun confirmPayment(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<BookChargerData>

    /**
     * Kotlin picks this overload when a RequestBody is passed; the path is shared, so the server
     * sees the same URL either way.
     */
    @POST("charger/{bookingId}/pay/confirm")
    suspend fun confirmPayment(
        @Path("bookingId") bookingId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<BookChargerData>

    companion object {
        private val baseUrl = "https://charging.service.example/"

        // Each call builds a new OkHttpClient with its own connection pool and dispatcher, shared
        // with no other service factory, so keep and reuse the returned instance.
        fun create(): RevosBoltServiceV3 {
            val logger = HttpLoggingInterceptor()
            // BASIC logs the method, URL, status, duration and body size, but not headers, so the
            // token values are not written.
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
                .create(RevosBoltServiceV3::class.java)
        }
    }

}
