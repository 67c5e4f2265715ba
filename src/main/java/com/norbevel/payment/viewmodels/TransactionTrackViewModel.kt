/*
 * Looks up bill-payment transaction statuses and publishes them through transactionLiveData. Each
 * fetch posts Loading first, then calls one endpoint with either a reference-id request or a
 * mobile and date-range request. It then posts the wrapped result. The public vars hold the
 * screen's query inputs across configuration changes.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.BBPSTxnReqByDateRange
import com.norbevel.payment.BBPSTxnReqByTxnRefID
import com.norbevel.payment.BBPSTxnResHeader
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionTrackViewModel : ViewModel() {

    private val _transactionLiveData = MutableLiveData<ApiResponse<List<BBPSTxnResHeader.BBPSTxnResData>>>()
    val transactionLiveData: LiveData<ApiResponse<List<BBPSTxnResHeader.BBPSTxnResData>>> = _transactionLiveData.asLiveData()

    /**
     * fetchTransactions takes its inputs as arguments and does not read these fields, so callers
     * must pass them in explicitly.
     */
    var isInTxnRefIdQueryState = false
    var txnRefId: String = ""
    var mobileNo: String = ""
    var startDate: String = ""
    var endDate: String = ""

    /**
     * Runs in viewModelScope, so clearing the view model cancels an unfinished fetch. The returned
     * Job lets callers cancel or await it.
     */
    fun fetchTransactions(txnRefId: String?, mobile: String, startDate: String, endDate: String): Job = viewModelScope.launch {
        // postValue works from any thread, and observers see Loading before the response.
        _transactionLiveData.postValue(ApiResponse.Loading)
        // Query by reference id when one is given, otherwise by mobile and date range
        val response = apiCall {
             ((if(txnRefId != null) paymentApi.fetchBBPSTransactionStatus(data = BBPSTxnReqByTxnRefID(txnRefId)).data as BBPSTxnResHeader
                 else paymentApi.fetchBBPSTransactionStatus(data = BBPSTxnReqByDateRange(mobile, startDate, endDate)).data as BBPSTxnResHeader).transactions)
        }
        // Whatever apiCall produced is posted, replacing Loading.
        _transactionLiveData.postValue(response)
    }

}
