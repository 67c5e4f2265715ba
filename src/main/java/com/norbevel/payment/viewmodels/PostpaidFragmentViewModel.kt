/*
 * Drives a postpaid bill-payment screen. On creation it loads the billers for one category, and
 * when that category is "Fastag" (ignoring case) and the list is non-empty it also loads the
 * user's saved entries. Each network call goes through apiCall and, when launched here, runs on
 * the IO dispatcher inside viewModelScope, posting Loading and then the result into a private
 * MutableLiveData exposed read-only. Selecting a biller works only after the biller list has
 * loaded successfully. Bill validation, bill fetch and the vehicle status check are started by the
 * screen on demand.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchReqData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillValidateReqData
import com.norbevel.payment.BillValidateResHeader
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.HDVehicleResHeader
import com.norbevel.payment.InputParamReqData
import com.norbevel.payment.UserSaveData
import com.norbevel.payment.Wrapper
import com.norbevel.payment.api.ApiKeyProvider
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.extensions.hdApi
import com.norbevel.payment.extensions.paymentApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * category is a plain parameter used only by the init block; mobile and deviceInfo are copied into
 * every bill fetch request.
 */
internal class PostpaidFragmentViewModel(
    category: String,
    val mobile: String,
    val userId: String,
    val deviceInfo: DeviceInfoData,
    fwdVehicleNumber: String?,
    fwdBillerId: String?
) : ViewModel() {

    private val _billerLiveData = MutableLiveData<ApiResponse<List<BillerInfo>>>()
    val billerInfoLiveData = _billerLiveData.asLiveData()

    var forwardedVehicleNumber: String? = fwdVehicleNumber
    var forwardedBillerId: String? = fwdBillerId

    private val _selectedBillerInfo = MutableLiveData<BillerInfo>()
    val selectedBillerInfo: LiveData<BillerInfo> = _selectedBillerInfo

    private val _billFetchLiveData = MutableLiveData<ApiResponse<BillFetchResData>>()
    val billFetchLiveData = _billFetchLiveData.asLiveData()

    private val _userSavesLiveData = MutableLiveData<ApiResponse<List<UserSaveData>>>()
    val userSaveLiveData = _userSavesLiveData.asLiveData()

    var currentlySelectedVehicleData: UserSaveData? = null
    var selectedBillDetails: SelectedBillerInfo? = null
    var lastSelectedBillerId: String? = null
    var lastSelectedBillerPosition = 0
    var fwdValueSet = false
    var lastRefreshKey : String? = null

    init {
        // Work runs off the main thread, so every update here uses postValue rather than setting
        // value directly.
        viewModelScope.launch(Dispatchers.IO)
        {
            _billerLiveData.postValue(ApiResponse.Loading)
            val response = apiCall {
                val response = paymentApi.getBillerInfo(ApiKeyProvider.apiKey, category)
                // fetchUserSaves is started from inside the apiCall block, so the saves request
                // begins before the biller list itself is posted.
                if (response.data.billers.isNotEmpty() && category.equals("Fastag", true)) {
                    fetchUserSaves()
                }
                response.data.billers
            }
            _billerLiveData.postValue(response)
        }
    }

    fun setSelectedBillerId(billerId: String) {
        // While the list is Loading or failed, the call is silently ignored. The previous
        // selection's id is saved first. An id that matches no biller posts null, and because
        // postValue is asynchronous, selectedBillerInfo.value does not change until the main
        // thread handles the post.
        if (billerInfoLiveData.value is ApiResponse.Success) {
            this.lastSelectedBillerId = this.selectedBillerInfo.value?.id
            _selectedBillerInfo.postValue(
                (billerInfoLiveData.value as ApiResponse.Success<List<BillerInfo>>).data.firstOrNull { billerInfo ->
                    billerInfo.id == billerId
                }
            )
        }
    }

    fun clearBilLFetch() {
        // Sets value directly, so it must run on the main thread. A postValue still pending from
        // fetchBill can arrive later and overwrite this null.
        _billFetchLiveData.value = null
    }

    /**
     * Returns the response to the caller instead of posting it, and runs on whatever dispatcher
     * the caller's coroutine uses.
     */
    suspend fun validateBill(billerId: String, validatedInputParams: List<InputParamReqData>): ApiResponse<Wrapper<BillValidateResHeader>> {
        return apiCall {
            paymentApi.validateBill(
                ApiKeyProvider.apiKey,
                BillValidateReqData(
                    billerId,
                    BillFetchInputParamData(validatedInputParams)
                )
            )
        }
    }

    /**
     * The returned Job lets the caller wait for or cancel the fetch. A null requestId is passed
     * into the request unchanged.
     */
    fun fetchBill(biller: BillerInfo, validatedInputParams: List<InputParamReqData>, requestId: String?): Job {
        return viewModelScope.launch(Dispatchers.IO)
        {
            _billFetchLiveData.postValue(ApiResponse.Loading)
            val response = apiCall {
                paymentApi.fetchBill(
                    ApiKeyProvider.apiKey,
                    BillFetchReqData(
                        deviceInfo.ip,
                        deviceInfo.mac,
                        deviceInfo.appName,
                        deviceInfo.os,
                        deviceInfo.deviceId,
                        deviceInfo.channel,
                        requestId,
                        biller.id,
                        mobile,
                        BillFetchInputParamData(validatedInputParams)
                    )
                ).data.bill
            }
            _billFetchLiveData.postValue(response)
        }
    }

    // Returns the vehicle status only when it belongs to an HD customer ("1").
    suspend fun isHDIssuedFastag(vehicleNumber: String): HDVehicleResHeader? {
        // A failed call and a non-HD vehicle both produce null, so the caller cannot tell them
        // apart.
        var resHeader: HDVehicleResHeader? = apiCall { hdApi.fetchVehicleStatus(vehicleNumber) }.let { response ->
            var d: HDVehicleResHeader? = null
                if (response is ApiResponse.Success) {
                    Timber.d(response.data.isHdCustomer)
                    if (response.data.isHdCustomer == "1") {
                        d = response.data
                    }
                }
            return@let d
        }
        return resHeader
    }

    private fun fetchUserSaves() {
        viewModelScope.launch(Dispatchers.IO) {
            _userSavesLiveData.postValue(ApiResponse.Loading)
            val response = apiCall {
                // The category is fixed to "Fastag" here, whatever category the view model was
                // built with.
                paymentApi.fetchUserSaves(category = "Fastag", userId = userId).data.userSaves
            }
            _userSavesLiveData.postValue(response)
        }
    }

    /**
     * Unlike the init path, this reloads the saves without checking the category or the biller
     * list.
     */
    fun refreshCustomerSaves() {
        fetchUserSaves()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("Destoryed 111")
    }

}
