/*
 * Supplies the single action out of the transaction detail screen: an argument-free move to the
 * dashboard, created through a companion factory because the constructor is private.
 */
package com.norbevel.payment.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

public class TransactionDetailFragmentDirections private constructor() {
  public companion object {
    public fun actionTransactionDetailFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transactionDetailFragment_to_DashboardFragment)
  }
}
