/*
 * Packs each exit from the payment status screen into NavDirections, which pair an action id with
 * a fresh bundle of arguments. The success action carries the transaction text, the list action
 * carries the mobile number and user id, and the failure action carries nothing.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor leaves the companion functions as the only way to get actions out of the
 * PhonePe status screen.
 */
class PhonepeStatusFragmentDirections private constructor() {
  /**
   * Being data classes, two directions with equal arguments compare equal.
   */
  private data class ActionPhonepeStatusFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_phonepeStatusFragment_to_transactionSuccessFragment

    /**
     * Each read builds a new bundle, so changes to one returned bundle do not affect later ones.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionPhonepeStatusFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_phonepeStatusFragment_to_transactionFragment

    /**
     * These keys match the ones TransactionFragmentArgs.fromBundle reads, so both values reach the
     * list screen.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  companion object {
    fun actionPhonepeStatusFragmentToTransactionSuccessFragment(transaction: String): NavDirections
        = ActionPhonepeStatusFragmentToTransactionSuccessFragment(transaction)

    /**
     * This action carries no arguments, so its bundle is always empty.
     */
    fun actionPhonepeStatusFragmentToTransactionFailureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phonepeStatusFragment_to_transactionFailureFragment)

    /**
     * Returning the NavDirections interface keeps the private classes hidden from callers.
     */
    fun actionPhonepeStatusFragmentToTransactionFragment(mobile: String, userId: String):
        NavDirections = ActionPhonepeStatusFragmentToTransactionFragment(mobile, userId)
  }
}
