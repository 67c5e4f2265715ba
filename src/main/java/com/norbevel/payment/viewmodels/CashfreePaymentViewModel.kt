/*
 * Drives a payment flow: it reports a gateway transaction status to the backend, polls the order
 * status and the bill-pay transaction status, and submits the bill payment itself. Each polling or
 * paying call runs in viewModelScope, first posts ApiResponse.Loading to its LiveData and then
 * posts one final result. payBill and checkBillPayStatus share _billPayLiveData, so observers see
 * the result of whichever call posted last, and clearBPResponse resets it to null.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.CFTokenResHeader
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.CashfreeTxnStatusRequestBody
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.QuickPayReqData
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.api.ApiKeyProvider
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Either billReqData or quickPayReqData must be set before payBill runs; the same order supplies
 * the orderId that checkBillPayStatus polls.
 */
class CashfreePaymentViewModel(
    val order: CFTokenResHeader.CFTokenResData,
    val biller: BillerInfo,
    val billReqData: BillPayReqData? = null,
    val quickPayReqData: QuickPayReqData? = null
) : ViewModel() {

    /**
     * Starts as null, so an observer sees null until the first order status check posts Loading.
     */
    private val _orderStatusUpdateLiveData = MutableLiveData<ApiResponse<OrderResponseData>>(null)
    val orderStatusUpdateLiveData: LiveData<ApiResponse<OrderResponseData>> = _orderStatusUpdateLiveData.asLiveData()

    private val _billPayLiveData = MutableLiveData<ApiResponse<TransactionsResHeader.TransactionData>>()
    val billPayLiveData: LiveData<ApiResponse<TransactionsResHeader.TransactionData>> = _billPayLiveData.asLiveData()

    /**
     * The result is only logged and never posted to any LiveData; the Loading branch does nothing.
     */
    fun postCashFreeOrderStatus(data: CashfreeTransactionStatusData, ) = viewModelScope.launch {
        val response = apiCall {
            paymentApi.postCashfreePaymentStatus(
                token = ApiKeyProvider.apiKey,
                orderId = data.orderId,
                data = CashfreeTxnStatusRequestBody(data)
            )
        }

        when (response) {
            is ApiResponse.Loading -> {}

            is ApiResponse.Success -> {
                Timber.d("order status update - success")
            }

            is ApiResponse.Failure.Exception -> {
                Timber.d("order status update - fail - ${response.message}")
            }

            is ApiResponse.Failure.HTTPException -> {
                Timber.d("order status update - http fail ${response.code} ${response.response}")

            }
        }

    }


    /**
     * Polls every 5 seconds for at most 45 seconds. For example, with fast responses the fetches
     * start at about 0, 5, 10 and so on up to 40 seconds, which is about nine tries.
     */
    fun checkOrderStatusV2(orderId: String) = viewModelScope.launch {
        _orderStatusUpdateLiveData.postValue(ApiResponse.Loading)

        var finalResponse: ApiResponse<OrderResponseData>? = null
        val totalWaitTime: Long = 45 * 1000
        // On timeout, withTimeoutOrNull returns null, but finalResponse keeps the last fetched
        // response, so the posted value is the latest non-terminal status. It stays null only if
        // the first fetch never completed.
        withTimeoutOrNull(totalWaitTime) {
            var i = 1
            var response = apiCall {
                paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
            }

            finalResponse = response

            while (true) {
                if (response is ApiResponse.Success) {
                    Timber.d("response $i   - ${response.data}")
                    // Only SUCCESS and FAILURE end polling early. A null transaction gives a null
                    // status, which matches neither, so polling goes on.
                    if (response.data.transaction?.status in arrayListOf("SUCCESS", "FAILURE")) {
                        finalResponse = response
                        break
                    }
                    delay(5 * 1000)
                } else {
                    delay(5 * 1000)
                }
                i++
                response = apiCall {
                    paymentApi.fetchBBPSPaymentStatusV2(orderId = orderId).data.order
                }
                finalResponse = response
            }

        }

        _orderStatusUpdateLiveData.postValue(finalResponse)
    }

    /**
     * This runs on Dispatchers.IO, so the LiveData is updated with postValue. It polls for up to
     * 60 seconds and stops on any status other than INITIATED.
     */
    fun checkBillPayStatus(userId: String) = viewModelScope.launch(Dispatchers.IO) {
        _billPayLiveData.postValue(ApiResponse.Loading)

        var finalResponse: ApiResponse<TransactionsResHeader.TransactionData>? = null
        val totalWaitTime: Long = 60 * 1000
        withTimeoutOrNull(totalWaitTime) {
            var i = 1
            var response = apiCall {
                paymentApi.fetchSingleTransaction(
                    orderId = order.orderId,
                    userId = userId
                ).data.transaction
            }

            while (true) {

                if (isActive) {
                    // finalResponse is set only at the top of the loop, so a response fetched just
                    // before the timeout is not recorded, and the value posted is the last one
                    // checked.
                    finalResponse = response
                    Timber.d("Checking for txn status $i")
                    if (response is ApiResponse.Success) {
                        val data = response.data
                        Timber.d("Checking for txn status $i  ${data.status}")
                        if (data.status != "INITIATED") {
                            break
                        }
                        delay(5 * 1000)
                    } else {
                        delay(5 * 1000)
                    }
                }
                i++;
                response = apiCall {
                    paymentApi.fetchSingleTransaction(
                        orderId = order.orderId,
                        userId = userId
                    ).data.transaction
                }

            }

        }

        _billPayLiveData.postValue(finalResponse)
    }

    fun payBill() = viewModelScope.launch(Dispatchers.IO) {
        _billPayLiveData.postValue(ApiResponse.Loading)
        val response = apiCall {

            // The billReqData path takes precedence. If both fields are null, the !! throws.
            if (billReqData != null) paymentApi.payBill(
                ApiKeyProvider.apiKey,
                billReqData
            ).data.transaction
            else paymentApi.payBillViaQuickPay(
                ApiKeyProvider.apiKey,
                quickPayReqData = quickPayReqData!!
            ).data.transaction
        }
        // This posts to the same LiveData as checkBillPayStatus, replacing any earlier result.
        _billPayLiveData.postValue(response)
    }

    /**
     * Observers of billPayLiveData must handle null, because this posts null.
     */
    fun clearBPResponse() {
        _billPayLiveData.postValue(null)
    }

}
