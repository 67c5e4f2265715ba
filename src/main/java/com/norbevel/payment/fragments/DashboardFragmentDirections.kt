/*
 * Builds navigation requests that leave the dashboard: each private data class pairs one action id
 * from R with a Bundle of string arguments, and the companion functions create them and return
 * them typed only as NavDirections. A caller passes the result to a navigation controller, which
 * reads getActionId to choose the route and getArguments to hand the values to the destination.
 * The Bundle keys are literal strings that match the constructor parameter names, so a destination
 * must read them with the same spelling.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor means no instance of this class is ever made, so only the companion
 * functions are used.
 */
class DashboardFragmentDirections private constructor() {
  private data class ActionFirstFragmentToSecondFragment(
    public val category: String,
    public val mobile: String,
    public val deviceInfo: String,
    public val userId: String,
    public val fwdBillerId: String? = null,
    public val fwdVehicleNumber: String? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_FirstFragment_to_SecondFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("category", this.category)
      result.putString("mobile", this.mobile)
      result.putString("deviceInfo", this.deviceInfo)
      result.putString("userId", this.userId)
      // A null fwdBillerId or fwdVehicleNumber is still stored: the key exists in the Bundle, but
      // getString returns null for it.
      result.putString("fwdBillerId", this.fwdBillerId)
      result.putString("fwdVehicleNumber", this.fwdVehicleNumber)
      return result
    }
  }

  private data class ActionDashboardFragmentToTransactionFragment(
    public val mobile: String,
    public val userId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_DashboardFragment_to_transactionFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      result.putString("userId", this.userId)
      return result
    }
  }

  private data class ActionDashboardFragmentToComplaintFragment(
    public val mobile: String,
    public val userId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_DashboardFragment_to_complaintFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      result.putString("userId", this.userId)
      return result
    }
  }

  private data class ActionDashboardFragmentToTransactionTrackFragment(
    public val mobile: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_DashboardFragment_to_transactionTrackFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      return result
    }
  }

  public companion object {
    /**
     * The last two parameters default to null, so a caller can leave them out and the Bundle then
     * holds null for both keys.
     */
    public fun actionFirstFragmentToSecondFragment(
      category: String,
      mobile: String,
      deviceInfo: String,
      userId: String,
      fwdBillerId: String? = null,
      fwdVehicleNumber: String? = null
    ): NavDirections = ActionFirstFragmentToSecondFragment(category, mobile, deviceInfo, userId,
        fwdBillerId, fwdVehicleNumber)

    public fun actionDashboardFragmentToTransactionFragment(mobile: String, userId: String):
        NavDirections = ActionDashboardFragmentToTransactionFragment(mobile, userId)

    public fun actionDashboardFragmentToComplaintFragment(mobile: String, userId: String):
        NavDirections = ActionDashboardFragmentToComplaintFragment(mobile, userId)

    /**
     * Unlike the transaction and complaint actions, this one carries only mobile, so its Bundle
     * has no userId key.
     */
    public fun actionDashboardFragmentToTransactionTrackFragment(mobile: String): NavDirections =
        ActionDashboardFragmentToTransactionTrackFragment(mobile)
  }
}
