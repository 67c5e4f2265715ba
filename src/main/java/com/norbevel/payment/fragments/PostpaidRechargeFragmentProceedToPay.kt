/*
 * Continues the pay flow once a bill validation call returns. A successful result records the
 * entered values and first gives the external recharge activity a chance through the vehicle
 * number. It then opens quick pay when an amount field holds a number, and amount selection
 * otherwise, both carrying the validation request id. Failures are reported by dialog or toast,
 * and each failure branch hides the progress bar, as the success path does after navigating.
 */
package com.norbevel.payment.fragments

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillValidateResHeader
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.InputParamReqData
import com.norbevel.payment.Wrapper
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.ifNullOrBlank
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.SelectedBillerInfo
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun PostpaidRechargeFragment.proceedToPayAfterValidation(
    response: ApiResponse<Wrapper<BillValidateResHeader>>,
    biller: BillerInfo,
    validatedParamInfo: List<InputParamReqData>
) {
    // The call arrives from a coroutine not tied to this fragment, so it returns at once if the
    // fragment is no longer added.
    if(!isAdded)return
    if(response is ApiResponse.Success){
        // Stored before any navigation, so that returning to this screen with the same biller
        // refills the fields.
        viewModel.selectedBillDetails = (
            SelectedBillerInfo(
                biller.id,
                validatedParamInfo
            )
        )
        // The amount parameter is matched by name, ignoring case; its value must parse as a Double
        // to take the quick-pay route.
        val amount = validatedParamInfo.find { it.paramName.equals("amount",true) }
        val vehNo = validatedParamInfo.fetchVehicleNumber()
        // Stop here when the Fastag recharge screen takes over
        if(vehNo != null){
            val isFastag = verifyAndLaunchFastagRechargeActivity(biller.id, vehNo)
            if(isFastag)return
        }
        if (amount != null && amount.paramValue.toDoubleOrNull() != null) {
            // The amount is sent as a whole count of hundredths, by rounding: "12.5" gives 1250,
            // and "99.999" gives 10000 because 9999.9 rounds up.
            val action=PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToQuickPayBillFragment(
                Json.encodeToString(biller),
                args.mobile,
                Json.encodeToString(BillFetchInputParamData(validatedParamInfo)),
                Math.round(amount.paramValue.toDouble() * 100).toString(),
                args.deviceInfo,
                response.data.data.validation.requestId,
                args.userId
            )
            findNavController().navigate(action)
        } else {
            // Without a usable amount, the user picks it on the amount-selection screen; the
            // trailing argument is null, as on the unvalidated path.
            val action= PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToAmountSelectionFragment(
                Json.encodeToString(biller),
                args.mobile,
                Json.encodeToString(BillFetchInputParamData(validatedParamInfo)),
                args.deviceInfo,
                response.data.data.validation.requestId,
                args.userId,
                null
            )
            findNavController().navigate(action)
        }
        hideProgressBar()
    }
    else if(response is ApiResponse.Failure.HTTPException){
        var errorMessage = "Failed to validate bill"
        // Only a 422 may replace the default text, and only with a non-blank server message.
        if(response.code == 422){
            val apiError = response.format()
            errorMessage = apiError?.message.ifNullOrBlank { errorMessage }
        }
        AlertDialog.Builder(requireContext())
            .setMessage(errorMessage)
            .setPositiveButton("Okay", null)
            .setCancelable(false).create().show()
        hideProgressBar()
    } else if(response is ApiResponse.Failure.Exception){
        showToast("Something went wrong! please try again later")
        hideProgressBar()
    }
    else {
        // Any other response, such as Loading, gets the same toast as an exception.
        showToast("Something went wrong! please try again later")
        hideProgressBar()
    }
}
