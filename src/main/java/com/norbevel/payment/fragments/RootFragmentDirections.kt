/*
 * Builds the navigation directions that leave the root fragment. The dashboard action carries no
 * arguments, while the postpaid recharge action carries six string arguments. The class has a
 * private constructor, so callers obtain directions only through the companion factory functions.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class RootFragmentDirections private constructor() {
  private data class ActionRootFragmentToPostpaidRechargeFragment(
    public val category: String,
    public val mobile: String,
    public val deviceInfo: String,
    public val userId: String,
    public val fwdBillerId: String?,
    public val fwdVehicleNumber: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_rootFragment_to_PostpaidRechargeFragment

    /**
     * A new Bundle is built on every call, with one entry per property under a key equal to the
     * property name.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("category", this.category)
        result.putString("mobile", this.mobile)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        result.putString("fwdBillerId", this.fwdBillerId)
        result.putString("fwdVehicleNumber", this.fwdVehicleNumber)
        return result
      }
  }

  public companion object {
    public fun actionRootFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rootFragment_to_DashboardFragment)

    /**
     * The biller id and vehicle number default to null, so callers may leave them out; putString
     * still stores them as null entries under their keys.
     */
    public fun actionRootFragmentToPostpaidRechargeFragment(
      category: String,
      mobile: String,
      deviceInfo: String,
      userId: String,
      fwdBillerId: String? = null,
      fwdVehicleNumber: String? = null,
    ): NavDirections = ActionRootFragmentToPostpaidRechargeFragment(category, mobile, deviceInfo,
        userId, fwdBillerId, fwdVehicleNumber)
  }
}
