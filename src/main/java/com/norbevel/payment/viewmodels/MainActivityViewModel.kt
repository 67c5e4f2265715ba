/*
 * Holds shared state for the payment screen: when created it loads the app configuration once in
 * the background. It also relays Cashfree and Razorpay transaction results to observers, each
 * wrapped in a SingleEvent, through postValue. Callers post through the setter methods and read
 * through the exposed LiveData.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbevel.payment.AppConfigHeader
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.HDPaymentServiceData
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.RazorpayStatus
import com.norbevel.payment.extensions.SingleEvent
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.getPaymentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivityViewModel(val hdPaymentServiceData: HDPaymentServiceData) :
    ViewModel() {
    var currentCategory: String? = null

    init {
        // Runs on the IO dispatcher so the config network call stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val configResponse = apiCall {
                getPaymentApi().fetchConfigs().data.AppConfigHeader
            }
            // The safe cast turns any non-Success response into null, so a failed fetch leaves
            // appConfig without data.
            appConfig = (configResponse as? ApiResponse.Success)?.data
            Timber.d(appConfig.toString())
        }
    }


    private val _cashfreeTransactionLiveData = MutableLiveData<SingleEvent<CashfreeTransactionStatusData>>()
    val cashfreeTransactionLiveData: LiveData<SingleEvent<CashfreeTransactionStatusData>> =
        _cashfreeTransactionLiveData.asLiveData()


    /**
     * Uses postValue, so callers may report the result from any thread.
     */
    fun updateCashfreeTransactionStatus(data: CashfreeTransactionStatusData) {
        _cashfreeTransactionLiveData.postValue(SingleEvent(data))
    }

    private val _razorpayTransactionLiveData = MutableLiveData<SingleEvent<RazorpayStatus<String>>>()
    val razorpaymentTransactionLiveData = _razorpayTransactionLiveData.asLiveData()


    fun setRazorpayPaymentStatus(status: RazorpayStatus<String>) {
        _razorpayTransactionLiveData.postValue(SingleEvent(status))
    }

    /**
     * Posts null instead of a SingleEvent, so observers of razorpaymentTransactionLiveData must
     * accept a null value.
     */
    fun restStatus(){
        _razorpayTransactionLiveData.postValue(null)
    }

    /**
     * Null whenever the configuration fetch did not produce a Success response.
     */
    var appConfig: AppConfigHeader.AppConfigData? = null

    override fun onCleared() {
        super.onCleared()
        Timber.d("cleared")
    }
}
