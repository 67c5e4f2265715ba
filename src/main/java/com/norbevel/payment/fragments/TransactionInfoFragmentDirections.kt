/*
 * Supplies the one navigation action from the transaction screen to the dashboard, with no
 * arguments.
 */
package com.norbevel.payment.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class TransactionInfoFragmentDirections private constructor() {
    companion object {
        fun actionTransactionInfoFragmentToDashboardFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_transactionInfoFragment_to_DashboardFragment)
    }
}
