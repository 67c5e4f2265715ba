/*
 * Routes a fetched bill to the next screen. A bill with a vehicle number may hand off to the
 * FASTag recharge flow. Otherwise one of three destinations is chosen, and each receives the
 * biller, bill and input parameters as JSON strings along with the fragment's mobile, device info
 * and user id.
 */
package com.norbevel.payment.fragments

import androidx.navigation.fragment.findNavController
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.extensions.hideProgressBar
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun PostpaidRechargeFragment.fetchBillAndNavigate(
    bill: BillFetchResData,
    biller: BillerInfo
) {
    // A null result skips the FASTag check entirely.
    val vno = bill.inputParams.input.fetchVehicleNumber()
    // Stop here when the FASTag recharge flow has taken over
    if (vno != null && verifyAndLaunchFastagRechargeActivity(biller.id, vno)) return
    // A bill offering early/late payment amounts lets the customer pick one first; otherwise
    // exact-amount billers go straight to the bill screen and every other biller goes to amount
    // selection first.
    if (bill.billerResponse.amountOptions?.option?.isNotEmpty() == true) {
        // An empty option list counts as no options and falls through to the exactness check.
        findNavController().navigate(PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToLatePaymentFragment(
            biller = Json.encodeToString(biller),
            mobile = args.mobile,
            inputParams = Json.encodeToString(bill.inputParams),
            deviceInfo = args.deviceInfo,
            requestId = bill.requestId,
            userId = args.userId,
            bill = Json.encodeToString(bill)
        ))
    } else if (biller.paymentExactness.equals("exact", ignoreCase = true)) {
        // The exactness test ignores case, so "EXACT" also leads here; no preset amount is passed.
        findNavController().navigate(PostpaidRechargeFragmentDirections.actionPrepaidRechargeFragmentToBillFragment(
            biller = Json.encodeToString(biller),
            mobile = args.mobile,
            requestId = bill.requestId,
            bill = Json.encodeToString(bill),
            inputParams = Json.encodeToString(bill.inputParams),
            deviceInfo = args.deviceInfo,
            userId = args.userId,
            amount = null
        ))
    } else {
        findNavController().navigate(PostpaidRechargeFragmentDirections.actionPostpaidRechargeFragmentToAmountSelectionFragment(
            biller = Json.encodeToString(biller),
            mobile = args.mobile,
            inputParams = Json.encodeToString(bill.inputParams),
            deviceInfo = args.deviceInfo,
            requestId = bill.requestId,
            userId = args.userId,
            bill = Json.encodeToString(bill)
        ))
    }
    // The progress bar is hidden only after one of the navigate calls; the early FASTag return
    // leaves it untouched.
    hideProgressBar()
}
