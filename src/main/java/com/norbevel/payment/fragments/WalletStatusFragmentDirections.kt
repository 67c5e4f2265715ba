/*
 * Builds the navigation actions that lead away from the wallet status screen to three
 * destinations. The private constructor leaves the companion factories as the only entry point.
 * Each factory returns NavDirections that pair an action id with an argument Bundle.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class WalletStatusFragmentDirections private constructor() {
  /**
   * As a data class, two success directions built with the same transaction string compare equal.
   */
  private data class ActionWalletStatusFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_walletStatusFragment_to_transactionSuccessFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionWalletStatusFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_walletStatusFragment_to_transactionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  companion object {
    fun actionWalletStatusFragmentToTransactionSuccessFragment(transaction: String): NavDirections
        = ActionWalletStatusFragmentToTransactionSuccessFragment(transaction)

    /**
     * No arguments travel with this action; ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun actionWalletStatusFragmentToTransactionFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_walletStatusFragment_to_transactionFailureFragment)

    /**
     * mobile and userId are both Strings, so callers must pass them in this order; a swap compiles
     * but exchanges the values.
     */
    fun actionWalletStatusFragmentToTransactionFragment(mobile: String, userId: String):
        NavDirections = ActionWalletStatusFragmentToTransactionFragment(mobile, userId)
  }
}
