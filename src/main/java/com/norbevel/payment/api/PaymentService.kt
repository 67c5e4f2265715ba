/*
 * Declares the payment backend's Retrofit endpoints as suspend calls covering user saves, configs,
 * gateway orders, bill fetch, validation and payment, transaction history and complaints. Each
 * method's first parameter, the api-key header, defaults to ApiKeyProvider.getApiKey(), evaluated
 * on every call that omits it, so setApiKey must run first. Callers relying on that default pass
 * the other arguments by name. A non-2xx status throws HttpException instead of returning a body.
 */
package com.norbevel.payment.api

import com.norbevel.payment.AppConfigHeader
import com.norbevel.payment.BBPSTxnReqByDateRange
import com.norbevel.payment.BBPSTxnReqByTxnRefID
import com.norbevel.payment.BBPSTxnResHeader
import com.norbevel.payment.BillFetchReqData
import com.norbevel.payment.BillFetchResHeader
import com.norbevel.payment.BillPayOrderResponseHeader
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.BillPayResHeader
import com.norbevel.payment.BillValidateReqData
import com.norbevel.payment.BillValidateResHeader
import com.norbevel.payment.BillerInfoResHeader
import com.norbevel.payment.CFSessionResHeader
import com.norbevel.payment.CFTokenReqData
import com.norbevel.payment.CFTokenResHeader
import com.norbevel.payment.CashfreeTxnStatusRequestBody
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.CreatePhonepeOrderReqData
import com.norbevel.payment.CreateWalletOrderReqData
import com.norbevel.payment.PhonepeOrderStatus
import com.norbevel.payment.QuickPayReqData
import com.norbevel.payment.RPOrderResHeader
import com.norbevel.payment.TransactionComplainReqData
import com.norbevel.payment.TransactionComplainResHeader
import com.norbevel.payment.TransactionResHeader
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.TxnComplaintTrackReqData
import com.norbevel.payment.TxnComplaintTrackResHeader
import com.norbevel.payment.UserSaveReqData
import com.norbevel.payment.UserSaveResHeader
import com.norbevel.payment.WalletOrderResponse
import com.norbevel.payment.Wrapper

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentService {

    /**
     * Wrapper<*> fixes no payload type, so the payload is unchecked at compile time.
     */
    @POST("api/v1/bill-pay/app/user-saves")
    suspend fun createUserSave(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: UserSaveReqData,
    ): Wrapper<*>

    /**
     * userSaveId is URL-encoded into the path and userId goes in the query, e.g.
     * .../user-saves/42?userId=7.
     */
    @DELETE("api/v1/bill-pay/app/user-saves/{userSaveId}")
    suspend fun deleteUserSave(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Path("userSaveId") userSaveId: String,
        @Query("userId") userId: String
    ): Wrapper<*>

    @GET("api/v1/bill-pay/app/user-saves")
    suspend fun fetchUserSaves(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Query("category") category: String,
        @Query("userId") userId: String
    ): Wrapper<UserSaveResHeader>

    @GET("api/v1/bill-pay/app/configs")
    suspend fun fetchConfigs(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey()
    ): Wrapper<AppConfigHeader>

    /**
     * Posts the same CreateOrderReqData as createCFOrderV3; only the path version and the decoded
     * response type differ, so the caller's choice of method decides which response shape it must
     * handle.
     */
    @POST("api/v2/bill-pay/orders")
    suspend fun createCFOrder(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CreateOrderReqData,
    ): Wrapper<CFTokenResHeader>

    @POST("api/v3/bill-pay/orders")
    suspend fun createCFOrderV3(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CreateOrderReqData,
    ): Wrapper<CFSessionResHeader>

    /**
     * Reads the order under the v2 path, while postCashfreePaymentStatus updates the same order id
     * under v1.
     */
    @GET("api/v2/bill-pay/orders/{orderId}")
    suspend fun fetchBBPSPaymentStatusV2(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Path("orderId") orderId: String
    ): Wrapper<BillPayOrderResponseHeader>

    /**
     * Returns the raw ResponseBody without Gson decoding; the caller must read and close it.
     */
    @PATCH("api/v1/bill-pay/orders/{orderId}")
    suspend fun postCashfreePaymentStatus(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Path("orderId") orderId: String,
        @Body data: CashfreeTxnStatusRequestBody
    ): ResponseBody

    /**
     * Shares the pay endpoint with payBill; the body type alone decides which JSON is posted, and
     * both decode into BillPayResHeader.
     */
    @POST("api/v1/bill-pay/pay")
    suspend fun payBillViaQuickPay(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body quickPayReqData: QuickPayReqData,
    ): Wrapper<BillPayResHeader>

    @POST("api/v1/bill-pay/pay")
    suspend fun payBill(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body billPayReqData: BillPayReqData,
    ): Wrapper<BillPayResHeader>


    /**
     * The Gson converter serializes the request object by its field names, so renaming a field
     * changes the JSON sent unless it has a serialized-name annotation.
     */
    @POST("api/v1/bill-pay/validate")
    suspend fun validateBill(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body billValidateReqData: BillValidateReqData,
    ): Wrapper<BillValidateResHeader>

    @POST("api/v1/bill-pay/bill")
    suspend fun fetchBill(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body billFetchReqData: BillFetchReqData,
    ): Wrapper<BillFetchResHeader>

    /**
     * A POST with no body: category travels only in the query string.
     */
    @POST("api/v1/bill-pay/billers")
    suspend fun getBillerInfo(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Query("category") category: String
    ): Wrapper<BillerInfoResHeader>

    @GET("api/v1/bill-pay/transactions/{orderId}")
    suspend fun fetchSingleTransaction(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Path("orderId") orderId: String,
        @Query("userId") userId: String
    ): Wrapper<TransactionResHeader>


    /**
     * Overloaded with the next method on the same endpoint; Kotlin picks the overload from the
     * static type of data, which alone decides the JSON posted, and both decode into
     * BBPSTxnResHeader.
     */
    @POST("api/v1/bill-pay/status")
    suspend fun fetchBBPSTransactionStatus(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: BBPSTxnReqByDateRange
    ): Wrapper<BBPSTxnResHeader>

    @POST("api/v1/bill-pay/status")
    suspend fun fetchBBPSTransactionStatus(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: BBPSTxnReqByTxnRefID
    ): Wrapper<BBPSTxnResHeader>

    /**
     * Retrofit drops query parameters whose value is null, so limit 20 with gtDate and page left
     * null yields ?mobile=...&userId=...&limit=20, and passing page 2 appends &page=2.
     */
    @GET("api/v1/bill-pay/transactions")
    suspend fun fetchTransactions(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Query("mobile") mobile: String,
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("gtDate") gtDate: String? = null,
        @Query("page") page: Int? = null
    ): Wrapper<TransactionsResHeader>

    /**
     * V2
     *
     * */
    @POST("api/v2/bill-pay/orders")
    suspend fun createBillPayOrderV2(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CFTokenReqData
    ): Wrapper<CFTokenResHeader>

    /**
     * The leading slash resolves from the host root and discards any path in the base URL; with a
     * path-free base URL it reaches the same address as createRazorpayBillPayOrderV2, which posts
     * CFTokenReqData and decodes CFTokenResHeader instead.
     */
    @POST("/api/v2/bill-pay/orders/razorpay")
    suspend fun createRazorpayOrder(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CreateOrderReqData
    ): Wrapper<RPOrderResHeader>

    @POST("api/v2/bill-pay/orders/razorpay")
    suspend fun createRazorpayBillPayOrderV2(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CFTokenReqData
    ): Wrapper<CFTokenResHeader>


    /**
     * Also host-rooted by its leading slash, like createWalletDebitOrder below.
     */
    @POST("/api/v2/bill-pay/orders/phonepe")
    suspend fun createPhonepeUPIIntentOrder(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CreatePhonepeOrderReqData,
    ): Wrapper<PhonepeOrderStatus>

    @POST("/api/v2/bill-pay/orders/wallet")
    suspend fun createWalletDebitOrder(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: CreateWalletOrderReqData,
    ): Wrapper<WalletOrderResponse>


    /**
     * Complaint registration and tracking use separate paths, request types and response types.
     */
    @POST("api/v1/bill-pay/complaint/transaction")
    suspend fun registerTransactionComplaint(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: TransactionComplainReqData
    ): Wrapper<TransactionComplainResHeader>

    @POST("api/v1/bill-pay/complaint/track")
    suspend fun trackTransactionComplaint(
        @Header("api-key") token: String = ApiKeyProvider.getApiKey(),
        @Body data: TxnComplaintTrackReqData
    ): Wrapper<TxnComplaintTrackResHeader>

}
