/*
 * Builds the three navigation actions that leave the Cashfree status screen: to a success screen
 * with a transaction string, to a failure screen with no arguments, and to a transaction screen
 * with mobile and userId. Each factory returns a NavDirections pairing an action id from R with
 * its arguments.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class CashfreeStatusFragmentDirections private constructor() {
  companion object {
    fun actionCashfreeStatusFragmentToTransactionSuccessFragment(transaction: String): NavDirections
        = ActionCashfreeStatusFragmentToTransactionSuccessFragment(transaction)

    /**
     * This action carries no arguments, so its argument bundle is empty.
     */
    fun actionCashfreeStatusFragmentToTransactionFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cashfreeStatusFragment_to_transactionFailureFragment)

    fun actionCashfreeStatusFragmentToTransactionFragment(mobile: String, userId: String): NavDirections
        = ActionCashfreeStatusFragmentToTransactionFragment(mobile, userId)
  }

  private data class ActionCashfreeStatusFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_cashfreeStatusFragment_to_transactionSuccessFragment

    /**
     * Builds a new Bundle on each call; the destination must read the value under the key
     * "transaction".
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionCashfreeStatusFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cashfreeStatusFragment_to_transactionFragment

    /**
     * The destination has to read "mobile" and "userId" by these exact key names.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }
}
