/*
 * Declares the Retrofit endpoints of the vehicle documents and reminders backend, and builds a
 * client for them through createApiService. Every call returns an RxJava 2 Observable, so nothing
 * is sent until someone subscribes. A document file goes up in three steps: getFileUploadUrl hands
 * back where to put the bytes, uploadFile puts them there, and uploadFileToDocument attaches the
 * result to a document. Calls that only confirm an action return the raw ResponseBody, so any
 * reading of it is up to the caller.
 */
package com.norbevel.norbevel.api

import com.google.gson.GsonBuilder
import com.norbevel.norbevel.model.vehicle_service.*
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The vehicle documents and service reminders API (Retrofit + RxJava 2). Paths are the method
 * names; ids travel as form fields, or as query values next to a JSON body.
 */
interface VehicleService {

    @POST("insertVehicle")
    fun insertVehicle(@Body body: InsertVehicleBody): Observable<InsertVehicleResponse>

    @GET("getAllDocuments")
    fun getAllDocuments(): Observable<MasterDocumentsResponse>

    @FormUrlEncoded
    @POST("getVehicleDocuments")
    fun getVehicleDocuments(@Field("vehicleId") vehicleId: String): Observable<VehicleDocumentListResponse>

    @FormUrlEncoded
    @POST("getDocumentInfo")
    fun getDocumentInfo(@Field("vehicleId") vehicleId: String,
        @Field("documentId") documentId: String): Observable<DocumentInfoResponse>

    @POST("createDocument")
    fun createDocument(@Body body: CreateDocumentBody): Observable<ResponseBody>

    /**
     * The document to change goes in the query string, while the new values go as JSON in
     * EditDocumentBody.
     */
    @POST("updateDocument")
    fun updateDocument(@Query("documentId") documentId: String,
        @Body body: EditDocumentBody): Observable<ResponseBody>

    @POST("getFileUploadUrl")
    fun getFileUploadUrl(@Body body: ImageUploadUrlBody): Observable<ImageUploadUrlResponse>

    /** Puts the file bytes to the upload URL that getFileUploadUrl handed out. */
    @PUT
    fun uploadFile(@Url uploadUrl: String, @Body file: RequestBody): Observable<ResponseBody>

    /**
     * This is the last step of a file upload. The Upload body goes as JSON and is tied to its
     * document through the documentId query value.
     */
    @POST("uploadFileToDocument")
    fun uploadFileToDocument(@Query("documentId") documentId: String,
        @Body body: Upload): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("deleteFileFromDocument")
    fun deleteFileFromDocument(@Field("uploadId") uploadId: String,
        @Field("documentId") documentId: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("getFullResDocumentImage")
    fun getFullResDocumentImage(@Field("documentId") documentId: String,
        @Field("uploadId") uploadId: String): Observable<DocumentDownloadResponse>

    @GET("getServices")
    fun getServices(): Observable<MasterServicesModel>

    /**
     * Retrofit encodes the Boolean upcoming as the text true or false in the form.
     */
    @FormUrlEncoded
    @POST("getReminders")
    fun getReminders(@Field("vehicleId") vehicleId: String,
        @Field("upcoming") upcoming: Boolean): Observable<GetRemindersResponse>

    @POST("createReminder")
    fun createReminder(@Body body: CreateReminderBody): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("deleteReminder")
    fun deleteReminder(@Field("reminderId") reminderId: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("getReminderDetails")
    fun getReminderDetails(@Field("reminderId") reminderId: String): Observable<ReminderDetailsResponse>

    @POST("addPreviousReminder")
    fun addPreviousReminder(@Query("reminderId") reminderId: String,
        @Body body: PreviousReminderBody): Observable<ResponseBody>

    @POST("addUpcomingReminder")
    fun addUpcomingReminder(@Query("reminderId") reminderId: String,
        @Body body: UpcomingReminderBody): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("deleteReminderDetail")
    fun deleteReminderDetail(@Field("reminderId") reminderId: String,
        @Field("serviceHistoryId") serviceHistoryId: String): Observable<ResponseBody>

    companion object {
        // Builds a new OkHttpClient and Retrofit instance on every call, so callers that keep one
        // service avoid repeating this setup. Connecting may take 30 seconds, and reading or
        // writing may take 60. The lenient Gson accepts JSON that a strict parser would reject.
        // The RxJava 2 adapter lets the methods return Observable. Retrofit throws if baseUrl does
        // not end with a slash.
        fun createApiService(baseUrl: String): VehicleService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VehicleService::class.java)
    }
}
