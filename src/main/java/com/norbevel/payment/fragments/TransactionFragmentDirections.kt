/*
 * Builds NavDirections with a fixed action id whose bundle holds the given text under the key
 * "transaction"; TransactionFragment passes a transaction it encoded to JSON.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The one action out of the transaction list: a transaction, as JSON, to its details.
 */
class TransactionFragmentDirections private constructor() {
  private data class ActionTransactionFragmentToTransactionInfoFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_transactionFragment_to_transactionInfoFragment

    /**
     * A new bundle per call, so a caller's changes cannot reach later reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("transaction", this.transaction)
      return result
    }
  }

  companion object {
    fun actionTransactionFragmentToTransactionInfoFragment(transaction: String): NavDirections =
        ActionTransactionFragmentToTransactionInfoFragment(transaction)
  }
}
