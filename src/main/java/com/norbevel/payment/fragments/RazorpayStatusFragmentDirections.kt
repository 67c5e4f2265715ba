/*
 * Builds Navigation directions for the three actions leaving the Razorpay status screen. Callers
 * use only the companion factories. Each private data class pairs an action id with a Bundle of
 * its fields.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor blocks instances, so the companion factories are the only entry point.
 */
class RazorpayStatusFragmentDirections private constructor() {
  private data class ActionRazorpayStatusFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_razorpayStatusFragment_to_transactionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These key strings must match the argument names the destination reads, or lookups there
        // find nothing.
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionRazorpayStatusFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_razorpayStatusFragment_to_transactionSuccessFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The single argument travels under the key "transaction".
        result.putString("transaction", this.transaction)
        return result
      }
  }

  companion object {
    fun actionRazorpayStatusFragmentToTransactionFragment(mobile: String, userId: String):
        NavDirections = ActionRazorpayStatusFragmentToTransactionFragment(mobile, userId)

    /**
     * The failure action carries no arguments, so an action-only direction is enough and its
     * Bundle stays empty.
     */
    fun actionRazorpayStatusFragmentToTransactionFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_razorpayStatusFragment_to_transactionFailureFragment)

    fun actionRazorpayStatusFragmentToTransactionSuccessFragment(transaction: String):
        NavDirections = ActionRazorpayStatusFragmentToTransactionSuccessFragment(transaction)
  }
}
