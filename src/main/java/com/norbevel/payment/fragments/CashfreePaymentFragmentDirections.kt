/*
 * Builds the navigation requests that leave the payment screen, one each for the success,
 * transaction and failure destinations. Each request pairs an action id from R with a Bundle whose
 * keys the receiving destination must read under the same names. The failure route carries no
 * arguments.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion's
 * factory functions.
 */
class CashfreePaymentFragmentDirections private constructor() {
    companion object {
        fun actionCashfreePaymentFragmentToTransactionSuccessFragment(transaction: String):
                NavDirections = ActionCashfreePaymentFragmentToTransactionSuccessFragment(transaction)

        fun actionCashfreePaymentFragmentToTransactionFragment(mobile: String, userId: String):
                NavDirections = ActionCashfreePaymentFragmentToTransactionFragment(mobile, userId)

        /**
         * No arguments travel on this route, so ActionOnlyNavDirections supplies only the action
         * id together with an empty argument Bundle.
         */
        fun actionCashfreePaymentFragmentToTransactionFailureFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_cashfreePaymentFragment_to_transactionFailureFragment)

    }

    private data class ActionCashfreePaymentFragmentToTransactionSuccessFragment(
            val transaction: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_cashfreePaymentFragment_to_transactionSuccessFragment

        /**
         * A new Bundle is built on every call, holding the single "transaction" key.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("transaction", this.transaction)
                return result
            }
    }

    private data class ActionCashfreePaymentFragmentToTransactionFragment(
            val mobile: String,
            val userId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_cashfreePaymentFragment_to_transactionFragment

        /**
         * Writes mobile and userId under keys that match the names used by
         * CashfreePaymentFragmentArgs, so the same two values can be passed on to the transaction
         * screen.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("mobile", this.mobile)
                result.putString("userId", this.userId)
                return result
            }
    }
}
