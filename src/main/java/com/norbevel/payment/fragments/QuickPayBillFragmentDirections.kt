/*
 * Builds the NavDirections objects that a navigation controller uses to leave the quick-pay bill
 * screen for one of five destinations. Each companion factory wraps its arguments in a private
 * data class. That class's getActionId names the navigation action, and its getArguments copies
 * every field into a fresh Bundle under a key spelled like the field, so the receiving screen must
 * read those exact keys. The dashboard route takes no arguments and uses ActionOnlyNavDirections.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The constructor is private, so this class is never instantiated; callers reach the destinations
 * only through the companion factories.
 */
class QuickPayBillFragmentDirections private constructor() {
  private data class ActionQuickPayBillFragmentToTransactionSuccessFragment(
    val transaction: String,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_quickPayBillFragment_to_transactionSuccessFragment

    /**
     * A new Bundle is built on every call, so a caller that edits it does not change this object;
     * for example, transaction "T1" yields a Bundle with the single entry transaction = "T1".
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionQuickPayBillFragmentToTransactionFragment(
    val mobile: String,
    val userId: String,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_quickPayBillFragment_to_transactionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionQuickPayBillFragmentToCashfreePaymentFragment(
    val order: String,
    val biller: String,
    val bill: String?,
    val orderAmount: String,
    val billReqData: String?,
    val quickPayBillData: String?,
    val mobile: String,
    val userId: String,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_quickPayBillFragment_to_cashfreePaymentFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("order", this.order)
        result.putString("biller", this.biller)
        // bill, billReqData and quickPayBillData may be null, and putString still stores the key
        // with a null value, so the receiver finds these keys present even when no value was
        // given.
        result.putString("bill", this.bill)
        result.putString("orderAmount", this.orderAmount)
        result.putString("billReqData", this.billReqData)
        result.putString("quickPayBillData", this.quickPayBillData)
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionQuickPayBillFragmentToPaymentListDialogFragment(
    val createOrderReqData: String,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_quickPayBillFragment_to_paymentListDialogFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("createOrderReqData", this.createOrderReqData)
        return result
      }
  }

  companion object {
    public fun actionQuickPayBillFragmentToTransactionSuccessFragment(transaction: String):
        NavDirections = ActionQuickPayBillFragmentToTransactionSuccessFragment(transaction)

    /**
     * Only the action id is carried, so the dashboard receives no arguments from this route.
     */
    public fun actionQuickPayBillFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quickPayBillFragment_to_DashboardFragment)

    public fun actionQuickPayBillFragmentToTransactionFragment(mobile: String, userId: String):
        NavDirections = ActionQuickPayBillFragmentToTransactionFragment(mobile, userId)

    public fun actionQuickPayBillFragmentToCashfreePaymentFragment(
      order: String,
      biller: String,
      bill: String?,
      orderAmount: String,
      billReqData: String?,
      quickPayBillData: String?,
      mobile: String,
      userId: String,
    ): NavDirections = ActionQuickPayBillFragmentToCashfreePaymentFragment(order, biller, bill,
        orderAmount, billReqData, quickPayBillData, mobile, userId)

    public fun actionQuickPayBillFragmentToPaymentListDialogFragment(createOrderReqData: String):
        NavDirections = ActionQuickPayBillFragmentToPaymentListDialogFragment(createOrderReqData)
  }
}
