/*
 * Declares a Retrofit client for a remote wallet: deposits, spending, refund and withdrawal
 * requests, wallet creation, and lookups of transactions, order status and wallet details. Every
 * call is a suspend function that sends identifiers and amounts as URL query parameters and
 * carries two caller-supplied credentials, a "token" header and an "Authorization" header. The
 * companion's create wires the interface to OkHttp and Gson. Because results come back as Response
 * wrappers, non-2xx replies do not throw, so callers must check success and a possibly null body
 * themselves.
 */
package com.selviLix.android.api.v3

import com.selviLix.android.api.v3.data.AddMoneyToWalletModel
import com.selviLix.android.api.v3.data.CreateWalletModel
import com.selviLix.android.api.v3.data.GetWalletDetailsModel
import com.selviLix.android.api.v3.data.OrderStatusModel
import com.selviLix.android.api.v3.data.RefundRequestModal
import com.selviLix.android.api.v3.data.UseFromWalletModel
import com.selviLix.android.api.v3.data.WalletTransactionsModel
import com.selviLix.android.api.v3.data.WithdrawalRequestModal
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

interface RevosWalletService {
    /**
     * The body is a raw RequestBody, so the caller picks its content type. The customer details
     * and amount travel in the query string.
     */
    @POST("wallet/add")
    suspend fun addMoneyToWallet(
        @Query("customerId") customerId: String,
        @Query("customerEmail") customerEmail: String,
        @Query("customerPhone") customerPhone: String,
        @Query("customerName") customerName: String,
        @Query("amount") amount: Int,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<AddMoneyToWalletModel>

    @GET("wallet/getTransactions")
    suspend fun getWalletTransactions(
        @Query("customerId") customerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<WalletTransactionsModel>

    @GET("wallet/orderStatus")
    suspend fun getOrderStatus(
        @Query("orderId") orderId: String,
        @Query("customerId") customerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<OrderStatusModel>

    /**
     * The amount is an Int query parameter, so only whole units can be sent. The call also needs a
     * caller-built body.
     */
    @POST("wallet/useWallet")
    suspend fun useFromWallet(
        @Query("amount") amount: Int,
        @Query("customerId") customerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RequestBody
    ): Response<UseFromWalletModel>

    @POST("wallet/createWallet")
    suspend fun createWallet(
        @Query("customerId") customerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<CreateWalletModel>

    /**
     * The free-text remark is sent in the URL, where Retrofit percent-encodes it, not in a body.
     */
    @POST("wallet/createRefundRequest")
    suspend fun createRefundRequest(
        @Query("customerId") customerId: String,
        @Query("bookingId") bookingId: String,
        @Query("amount") amount: Int,
        @Query("remark") remark: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<RefundRequestModal>

    @POST("wallet/createWithdrawalRequest")
    suspend fun createWithdrawalRequest(
        @Query("customerId") customerId: String,
        @Query("amount") amount: Int,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<WithdrawalRequestModal>

    @GET("wallet/getWallet")
    suspend fun getWalletDetails(
        @Query("customerId") customerId: String,
        @Header("token") token: String,
        @Header("Authorization") bearerToken: String
    ): Response<GetWalletDetailsModel>

    companion object {
        // Retrofit requires a base URL ending in "/", and the relative paths above such as
        // "wallet/add" resolve beneath it.
        private val baseUrl = "https://wallet.example/v1/"

        // Each call builds a new OkHttpClient with its own connection pool, so callers can keep
        // one instance and reuse it.
        fun create(): RevosWalletService {
            val logger = HttpLoggingInterceptor()
            // BASIC logs only request and response lines, not headers or bodies.
            logger.level = HttpLoggingInterceptor.Level.BASIC

            // The 100-second limits cover connecting and each read. The write timeout keeps
            // OkHttp's default.
            val client = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()
                .create(RevosWalletService::class.java)
        }
    }
}
