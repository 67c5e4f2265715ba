/*
 * Drives a payment-method screen. Each create or fetch method launches a coroutine in
 * viewModelScope, calls a remote API with the order request held in data, and posts the wrapped
 * result to its own LiveData, which the screen watches through the read-only view beside it. The
 * Cashfree, PhonePe and Razorpay calls go through makeCall and yield ApiResult, while the wallet
 * debit goes through apiCall and yields ApiResponse. The clear methods post null, so observers of
 * those two streams must accept null.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.CFSessionResHeader
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.CreatePhonepeOrderReqData
import com.norbevel.payment.CreateWalletOrderReqData
import com.norbevel.payment.HDResponseWrapper
import com.norbevel.payment.HDWalletBalanceResponse
import com.norbevel.payment.PhonepeOrderStatus
import com.norbevel.payment.RPOrderResHeader
import com.norbevel.payment.WalletOrderResponse
import com.norbevel.payment.api.ApiKeyProvider
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.ApiResult
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.hdApi
import com.norbevel.payment.extensions.makeCall
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PaymentListViewModel(
    val data: CreateOrderReqData,
) : ViewModel() {

    private val _cfPaymentLiveData = MutableLiveData<ApiResult<CFSessionResHeader.CFTokenResData>>()
    val cfPaymentLiveData: LiveData<ApiResult<CFSessionResHeader.CFTokenResData>> = _cfPaymentLiveData.asLiveData()


    /**
     * Pairs each result with the targetApp it was requested for, so the observer knows which UPI
     * app to open.
     */
    private val _phonepePaymentLiveData =
        MutableLiveData<Pair<String, ApiResult<PhonepeOrderStatus>>>()
    val phonepePaymentLiveData: LiveData<Pair<String, ApiResult<PhonepeOrderStatus>>> = _phonepePaymentLiveData.asLiveData()

    val _walletBalanceLiveData = MutableLiveData<ApiResult<HDResponseWrapper<HDWalletBalanceResponse>>>()
    val walletBalanceLiveData: LiveData<ApiResult<HDResponseWrapper<HDWalletBalanceResponse>>> = _walletBalanceLiveData.asLiveData()

    private val _walletDebitLiveData = MutableLiveData<ApiResponse<WalletOrderResponse>>()
    val walletDebitLiveData: LiveData<ApiResponse<WalletOrderResponse>> = _walletDebitLiveData.asLiveData()

    private val _rpPaymentLiveData = MutableLiveData<ApiResult<RPOrderResHeader.RPOrderResData>>()
    val rpPaymentLiveData: LiveData<ApiResult<RPOrderResHeader.RPOrderResData>> = _rpPaymentLiveData.asLiveData()


    /**
     * Each call launches a separate coroutine and returns its Job, so two quick calls run at once
     * and post in whichever order they finish.
     */
    fun createCFOrderV3() = viewModelScope.launch {
        // postValue delivers on the main thread later; if the result is posted before that
        // delivery runs, LiveData hands observers only the result and Loading is skipped.
        _cfPaymentLiveData.postValue(ApiResult.Loading)

        val result = makeCall(
            errorMessage = "Something went wrong!\nPlease check your internet connection"
        ) {
            paymentApi.createCFOrderV3(
                token = ApiKeyProvider.apiKey,
                data = data,
            ).data.order
        }
        _cfPaymentLiveData.postValue(result)
    }

    fun createPhonepeOrder(targetApp: String) = viewModelScope.launch {
        // Loading is paired with the same targetApp as the final result.
        _phonepePaymentLiveData.postValue(Pair(targetApp, ApiResult.Loading))

        val result = makeCall(
            errorMessage = "Something went wrong!\nPlease check your internet connection"
        ) {
            paymentApi.createPhonepeUPIIntentOrder(
                token = ApiKeyProvider.apiKey,
                data = CreatePhonepeOrderReqData(
                    data.amount,
                    data.ccf,
                    data.userId,
                    data.billerId,
                    data.mobile,
                    data.lat,
                    data.lng,
                    data.orderPayload,
                    paymentMode = "UPI_INTENT",
                    targetApp = targetApp,
                    source = "ANDROID"
                )
            ).data
        }
        _phonepePaymentLiveData.postValue(Pair(targetApp, result))
    }

    fun createWalletOrder(pin: String, hdUserId: String, reqId: String) =
        viewModelScope.launch {
            Timber.d("Creating wallet order")
            _walletDebitLiveData.postValue(ApiResponse.Loading)
            // With no dispatcher given, this coroutine starts on viewModelScope's main-thread
            // dispatcher.
            val response = apiCall {
                paymentApi.createWalletDebitOrder(
                    token = ApiKeyProvider.apiKey,
                    data = CreateWalletOrderReqData(
                        data.amount,
                        data.ccf,
                        data.userId,
                        data.billerId,
                        data.mobile,
                        data.lat,
                        data.lng,
                        data.orderPayload,
                        pin,
                        reqId,
                        hdUserId
                    )
                ).data
            }
            _walletDebitLiveData.postValue(response)
        }

    /**
     * Posts null, so a cached order is not handed to an observer that attaches afterwards.
     */
    fun clearCFOrder() = _cfPaymentLiveData.postValue(null)

    fun createRPOrder() = viewModelScope.launch{
        // For Razorpay the ccf field carries the order amount
        val razorPayModifiedData = data.copy(ccf = getRazorPayCCF(data.amount).toString())
        Timber.d(razorPayModifiedData.toString())
        _rpPaymentLiveData.postValue(ApiResult.Loading)
        val result = makeCall(
            errorMessage = "Something went wrong!\nPlease check your internet connection"
        ) {
            paymentApi.createRazorpayOrder(
                token = ApiKeyProvider.apiKey,
                data = razorPayModifiedData
            ).data.order
        }
        _rpPaymentLiveData.postValue(result)
    }

    /**
     * Only parses: toInt throws NumberFormatException on any non-digit text or a value past
     * 2147483647.
     */
    private fun getRazorPayCCF(amountInPaise: String): Int {
        return amountInPaise.toInt()
    }

    fun fetchWalletBalance(hdUserId: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // No Loading is posted before this call, so observers see only the final result.
            val response = makeCall("Unable to fetch wallet balance!\nPlease try again later.") {
                hdApi.getWalletBalance(hdUserId)
            }
            _walletBalanceLiveData.postValue(response)
        }

    fun clearRPOrder() {
        // Same null reset as clearCFOrder, for the Razorpay stream.
        _rpPaymentLiveData.postValue(null)
    }

}
