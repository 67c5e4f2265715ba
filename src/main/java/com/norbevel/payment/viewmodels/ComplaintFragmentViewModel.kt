/*
 * Runs complaint submission and complaint tracking. Each call launches a coroutine in
 * viewModelScope, posts Loading to its own LiveData, runs the request through apiCall, and then
 * posts the ApiResponse that results. The form fields are mutable properties that must be set
 * before submitComplaint runs, since the request reads them inside the coroutine.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.TransactionComplainReqData
import com.norbevel.payment.TransactionComplainResHeader
import com.norbevel.payment.TxnComplaintTrackReqData
import com.norbevel.payment.TxnComplaintTrackResHeader
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.paymentApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComplaintFragmentViewModel : ViewModel() {
    /**
     * The mutable holder stays private, and observers get only the read-only view, so only this
     * class can publish states.
     */
    private val _complaintSubmitStatus =
        MutableLiveData<ApiResponse<TransactionComplainResHeader.TransactionComplainResData>>()
    val complaintSubmitStatus: LiveData<ApiResponse<TransactionComplainResHeader.TransactionComplainResData>> =
        _complaintSubmitStatus.asLiveData()

    private val _complaintTrackLiveData =
        MutableLiveData<ApiResponse<TxnComplaintTrackResHeader.TxnComplaintTrackResData>>()
    val complaintTrackLiveData: LiveData<ApiResponse<TxnComplaintTrackResHeader.TxnComplaintTrackResData>> =
        _complaintTrackLiveData.asLiveData()

    var mobile = ""
    var otp = ""
    var txnRefId = ""
    var complaintDesc = ""
    var complaintDisposition = ""

    var isInComplaintTrackingState = false
    var complaintId = ""


    /**
     * The returned Job lets callers cancel or wait on the request. postValue is used so that
     * updates are safe from any thread.
     */
    fun submitComplaint(userId: String): Job = viewModelScope.launch {
        _complaintSubmitStatus.postValue(ApiResponse.Loading)
        val complaint = apiCall {
            paymentApi.registerTransactionComplaint(
                data = TransactionComplainReqData(
                    mobile,
                    userId,
                    otp,
                    txnRefId,
                    complaintDisposition,
                    complaintDesc
                )
            ).data.complaint
        }
        // Replaces Loading with whatever apiCall produced, whether success or error.
        _complaintSubmitStatus.postValue(complaint)
    }


    /**
     * Uses the complaintId argument, not the complaintId property.
     */
    fun trackComplaint(complaintId: String): Job = viewModelScope.launch {
        _complaintTrackLiveData.postValue(ApiResponse.Loading)
        val trackRes = apiCall {
            paymentApi.trackTransactionComplaint(data = TxnComplaintTrackReqData(complaintId)).data.complaintStatus
        }
        _complaintTrackLiveData.postValue(trackRes)
    }

}
