/*
 * Builds the navigation request that leaves LatePaymentFragment for the bill screen. The companion
 * factory wraps eight values in a private NavDirections. That object reports
 * R.id.action_latePaymentFragment_to_billFragment as its action and packs each value into a Bundle
 * under its property name. The private constructor leaves the factory as the only way to obtain
 * the directions.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

public class LatePaymentFragmentDirections private constructor() {
  /**
   * Kept private so callers deal only with the NavDirections interface, and the data class gives
   * value equality over all eight fields.
   */
  private data class ActionLatePaymentFragmentToBillFragment(
    public val biller: String,
    public val mobile: String,
    public val requestId: String,
    public val bill: String,
    public val inputParams: String,
    public val deviceInfo: String,
    public val userId: String,
    public val amount: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_latePaymentFragment_to_billFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("requestId", this.requestId)
        result.putString("bill", this.bill)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        // amount is the only nullable field; when it is null, the "amount" key is still present in
        // the Bundle and holds null, so the receiving side must accept a null value.
        result.putString("amount", this.amount)
        return result
      }
  }

  public companion object {
    /**
     * The parameter order differs from LatePaymentFragmentArgs (requestId and bill come before
     * inputParams), and every parameter is a String, so swapped positional arguments still
     * compile.
     */
    public fun actionLatePaymentFragmentToBillFragment(
      biller: String,
      mobile: String,
      requestId: String,
      bill: String,
      inputParams: String,
      deviceInfo: String,
      userId: String,
      amount: String?,
    ): NavDirections = ActionLatePaymentFragmentToBillFragment(biller, mobile, requestId, bill,
        inputParams, deviceInfo, userId, amount)
  }
}
