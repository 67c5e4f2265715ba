/*
 * Polls the backend for an order's payment status and publishes the outcome through a LiveData
 * that starts as null, then holds Loading, then the last response seen. A second call sends a
 * Cashfree transaction status to the backend and only logs the result, leaving the LiveData
 * untouched.
 */
package com.norbevel.payment.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.CashfreeTxnStatusRequestBody
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.api.ApiKeyProvider
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class RazorpayStatusViewModel(
    val orderData: CreateOrderReqData,
) : ViewModel() {

    /**
     * Starts as null, so observers see null before any poll is launched.
     */
    private val _orderStatusUpdateLiveData = MutableLiveData<ApiResponse<OrderResponseData>?>(null)
    val orderStatusUpdateLiveData: LiveData<ApiResponse<OrderResponseData>?> = _orderStatusUpdateLiveData.asLiveData()

    // Polls the order status every 5 seconds until it settles or 45 seconds pass
    fun checkOrderStatusV2(orderId: String): Job = viewModelScope.launch {
        _orderStatusUpdateLiveData.postValue(ApiResponse.Loading)
        // Kept outside the timeout block so its value survives cancellation; if the very first
        // request alone outlasts 45 seconds it stays null and null is posted.
        var result: ApiResponse<OrderResponseData>? = null
        withTimeoutOrNull(45_000L) {
            var count = 1
            var response = apiCall {
                paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
            }
            while (true) {
                // Recorded before the status check so a timeout during a later delay or request
                // still posts the most recent answer.
                result = response
                if (response is ApiResponse.Success) {
                    Timber.d("response $count   - ${response.data}")
                    val status = response.data.transaction?.status
                    // A missing transaction or any other status keeps polling; e.g. a non-final
                    // status at 0 s leads to retries at about 5, 10, 15 s and so on until 45 s.
                    val isCompleted = status in listOf("SUCCESS", "FAILURE")
                    if (!isCompleted) {
                        delay(5000L)
                        count += 1
                        response = apiCall {
                            paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
                        }
                    } else return@withTimeoutOrNull
                } else {
                    // Failed requests are retried on the same 5-second rhythm instead of ending
                    // the poll.
                    delay(5000L)
                    count += 1
                    response = apiCall {
                        paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
                    }
                }
            }
        }
        // After a timeout this may be a Success whose status is still not final, or a Failure.
        _orderStatusUpdateLiveData.postValue(result)
    }

    fun postCashFreeOrderStatus(data: CashfreeTransactionStatusData): Job = viewModelScope.launch {
        val response = apiCall {
            paymentApi.postCashfreePaymentStatus(ApiKeyProvider.getApiKey(), data.orderId, CashfreeTxnStatusRequestBody(data))
        }
        // The outcome is only logged; nothing is posted to observers.
        when (response) {
            ApiResponse.Loading -> {}
            is ApiResponse.Success -> {
                Timber.d("order status update - success")
            }
            is ApiResponse.Failure.Exception -> {
                Timber.d("order status update - fail - ${response.message}")
            }
            is ApiResponse.Failure.HTTPException -> {
                Timber.d("order status update - http fail ${response.code} ${response.response}")
            }
            else -> {
            }
        }
    }

}
