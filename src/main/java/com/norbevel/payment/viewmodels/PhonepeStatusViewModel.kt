/*
 * Tracks a PhonePe order's payment status. checkOrderStatus polls the payment API, posts Loading
 * at once, and posts only the last response once polling stops. Separately,
 * phonepeTransactionLiveData carries a one-shot signal that a status check should be triggered.
 * The two LiveData are independent of each other, and orderStatusUpdateLiveData starts as null.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.PhonepeOrderStatus
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.SingleEvent
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.getPaymentApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class PhonepeStatusViewModel(val orderData: PhonepeOrderStatus):ViewModel() {

    private val _orderStatusUpdateLiveData = MutableLiveData<ApiResponse<OrderResponseData>?>(null)
    val orderStatusUpdateLiveData: LiveData<ApiResponse<OrderResponseData>?> =
        _orderStatusUpdateLiveData.asLiveData()


    private val _phonepeTransactionLiveData = MutableLiveData<SingleEvent<Boolean>>()
    val phonepeTransactionLiveData = _phonepeTransactionLiveData.asLiveData()

    fun triggerPhonepeCheckStatus(){
        _phonepeTransactionLiveData.postValue(SingleEvent(true))
    }

    // Polls the order status every 5 seconds for up to 45 seconds, stopping early on a final status
    fun checkOrderStatus(orderId: String): Job = viewModelScope.launch {
        _orderStatusUpdateLiveData.postValue(ApiResponse.Loading)
        // Declared outside the timeout block so the latest response survives when
        // withTimeoutOrNull cancels the loop. It is still null if the first call has not returned
        // within 45 seconds.
        var orderData: ApiResponse<OrderResponseData>? = null
        // On timeout the block yields null, and execution continues to the final postValue.
        withTimeoutOrNull(45000) {
            var i = 1
            var orderApiResponse = apiCall {
                getPaymentApi().fetchBBPSPaymentStatusV2(orderId = orderId).data.order
            }
            while (true) {
                orderData = orderApiResponse
                if (orderApiResponse is ApiResponse.Success) {
                    Timber.d("response ${i}   - ${orderApiResponse.data}")
                    val transactionStatus = orderApiResponse.data

                    // Either failure spelling in txnStatus ends polling, as does a transaction
                    // status of SUCCESS or FAILURE. Any other status keeps polling.
                    if (transactionStatus.txnStatus in listOf("FAILED", "FAILURE")) break
                    if (transactionStatus.transaction?.status in listOf("SUCCESS", "FAILURE")) break

                }
                // Non-Success responses also reach this delay, so API errors are retried rather
                // than ending the poll. With instant responses the calls land at 0, 5 and so on up
                // to 40 seconds: nine calls at most before the timeout interrupts the next delay
                // at 45.
                delay(5000)
                i++
                orderApiResponse = apiCall {
                    getPaymentApi().fetchBBPSPaymentStatusV2(orderId = orderId).data.order
                }
            }
        }
        // Publishes the final status on an early break. On timeout it publishes the last non-final
        // response, or null if no call had returned.
        _orderStatusUpdateLiveData.postValue(orderData)
    }
}
