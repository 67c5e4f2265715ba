/*
 * Polls an order's payment status every 5 seconds for up to 45 seconds and exposes the outcome
 * through read-only LiveData. Observers of orderStatusUpdateLiveData see null at first, then
 * Loading once checkOrderStatus starts, then the last response fetched.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.WalletOrderResponse
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal class WalletStatusViewModel(val walletResponse: WalletOrderResponse) : ViewModel() {

    private val _orderStatusUpdateLiveData = MutableLiveData<ApiResponse<OrderResponseData>?>(null)
    val orderStatusUpdateLiveData = _orderStatusUpdateLiveData.asLiveData()

    fun checkOrderStatus(orderId: String) = viewModelScope.launch {
        _orderStatusUpdateLiveData.postValue(ApiResponse.Loading)
        var result: ApiResponse<OrderResponseData>? = null
        // Once 45 seconds pass, the block is cancelled and result keeps the last response
        // assigned, or null if none finished. Ignoring network time, calls at 0, 5 and so on up to
        // 40 seconds give nine attempts.
        withTimeoutOrNull(45_000) {
            //WAITING for order status -> check after 5 sec again
            var response = apiCall {
                paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
            }
            var i = 1
            do {
                result = response
                if(response is ApiResponse.Success) {
                    Timber.d("response $i " + " " + " - " + response.data)
                    // A FAILED or FAILURE txnStatus stops polling at once. Otherwise only a
                    // transaction status of SUCCESS or FAILURE stops it, while a null transaction
                    // or an error response waits and retries.
                    if(response.data.txnStatus in listOf("FAILED", "FAILURE")) break else {
                        if(response.data.transaction?.status in listOf("SUCCESS", "FAILURE")) {
                            break
                        } else delay(5_000)
                    }
                } else delay(5_000)
                i++
                response = apiCall {
                    paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
                }
            } while(true)
        }
        _orderStatusUpdateLiveData.postValue(result)
    }
}
