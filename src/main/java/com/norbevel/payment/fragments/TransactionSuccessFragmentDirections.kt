/*
 * Builds the NavDirections for the two actions that leave the success screen. The class cannot be
 * instantiated, and callers use only the companion factory functions. Those factories wrap their
 * arguments in private data classes. Each data class reports its action id and packs its fields
 * into a Bundle, using keys that the destination must read back.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class TransactionSuccessFragmentDirections private constructor() {
  private data class ActionTransactionSuccessFragmentToTransactionInfoFragment(
    val transaction: String,
    val showDoneBtn: Boolean = false
  ) : NavDirections {
    /**
     * This id must exist in the navigation graph, or navigate fails at runtime.
     */
    override fun getActionId(): Int = R.id.action_transactionSuccessFragment_to_transactionInfoFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        // showDoneBtn is always written, even when false, so the destination receives an explicit
        // value.
        result.putBoolean("showDoneBtn", this.showDoneBtn)
        return result
      }
  }

  private data class ActionTransactionSuccessFragmentToTransactionDetailFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_transactionSuccessFragment_to_transactionDetailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  companion object {
    fun actionTransactionSuccessFragmentToTransactionInfoFragment(
      transaction: String,
      showDoneBtn: Boolean = false
    ): NavDirections =
        ActionTransactionSuccessFragmentToTransactionInfoFragment(transaction, showDoneBtn)

    fun
        /**
         * This action carries only the transaction string, with no done-button flag.
         */
        actionTransactionSuccessFragmentToTransactionDetailFragment(transaction: String):
        NavDirections =
        ActionTransactionSuccessFragmentToTransactionDetailFragment(transaction)
  }
}
