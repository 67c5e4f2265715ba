/*
 * Deletes a saved customer entry through the payment API, then reloads the saved entries on
 * success or shows a toast naming the entry's value otherwise.
 */
package com.norbevel.payment.fragments

import com.norbevel.payment.UserSaveData
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showToast

internal suspend fun PostpaidRechargeFragment.deleteSavedUser(userSave: UserSaveData) {
    val response = apiCall { paymentApi.deleteUserSave(userSaveId = userSave.id, userId = args.userId) }
    // Results that arrive after the fragment is detached are dropped.
    if (isAdded) {
        if (response is ApiResponse.Success) {
            viewModel.refreshCustomerSaves()
        } else {
            showToast("Failed to delete ${userSave.inputParamValue}")
        }
    }
}
