/*
 * Applies a picked saved entry. If its biller is in the shared id list, the entry becomes the
 * current vehicle data and the spinner moves to that biller; otherwise the current data is
 * cleared.
 */
package com.norbevel.payment.fragments

import com.norbevel.payment.UserSaveData
import kotlin.jvm.internal.Ref

private class SavedVehicleSelector(
    private val billerIds: Ref.ObjectRef<List<String>?>,
    private val fragment: PostpaidRechargeFragment
) : (UserSaveData) -> Unit {
    override fun invoke(userSaveData: UserSaveData) {
        val indexOfBiller = billerIds.element?.indexOf(userSaveData.billerId)
        if (indexOfBiller != null && indexOfBiller != -1) {
            fragment.viewModel.currentlySelectedVehicleData = userSaveData
            // Setting the spinner to the position it already has fires no selection callback, so
            // the fields are rebuilt directly here.
            if (fragment.binding.spinnerSp.selectedItemPosition == indexOfBiller) {
                fragment.generateCustomFieldsUpdated(fragment.viewModel.selectedBillerInfo.value!!, null)
            } else {
                fragment.binding.spinnerSp.setSelection(indexOfBiller)
            }
        } else {
            fragment.viewModel.currentlySelectedVehicleData = null
        }
    }
}
