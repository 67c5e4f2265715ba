/*
 * Supplies the single action out of the failure screen: an argument-free move to the dashboard,
 * created through a companion factory because the constructor is private.
 */
package com.norbevel.payment.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

public class TransactionFailureFragmentDirections private constructor() {
  public companion object {
    public fun actionTransactionFailureFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_transactionFailureFragment_to_DashboardFragment)
  }
}
