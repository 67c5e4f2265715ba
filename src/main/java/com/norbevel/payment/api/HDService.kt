/*
 * Declares two Retrofit suspend calls: a GET passing vehicle_no in the query string and a
 * form-encoded POST whose hd_user_id field is sent as a URL-encoded body; neither sets an api-key
 * header.
 */
package com.norbevel.payment.api

import com.norbevel.payment.HDResponseWrapper
import com.norbevel.payment.HDVehicleResHeader
import com.norbevel.payment.HDWalletBalanceResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HDService {

    @GET("/api/v1/check-hd-customer")
    suspend fun fetchVehicleStatus(
        @Query("vehicle_no")vehicleNumber: String,
    ):HDVehicleResHeader

    @FormUrlEncoded
    @POST("/api/v1/wallet/get-wallet-balance")
    suspend fun getWalletBalance(
        @Field("hd_user_id")hdUserId: String
    ):HDResponseWrapper<HDWalletBalanceResponse>
}
