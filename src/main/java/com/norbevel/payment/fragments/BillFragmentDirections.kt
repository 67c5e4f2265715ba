/*
 * Builds typed navigation requests for leaving the bill screen toward five destinations:
 * transaction success, dashboard, transaction list, payment and a payment-list dialog. Callers use
 * only the companion factories, each of which returns a NavDirections. That object pairs an action
 * id from R.id with a Bundle of string arguments. The caller passes it to a NavController, which
 * reads getActionId and getArguments to navigate.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor blocks instances, so the class only serves as a holder for its companion
 * factories.
 */
class BillFragmentDirections private constructor() {
  private data class ActionBillFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_billFragment_to_transactionSuccessFragment

    /**
     * Each call builds a fresh Bundle, so changing the returned bundle never alters this object.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionBillFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_billFragment_to_transactionFragment

    /**
     * Both values are stored under keys that must match the argument names the destination reads;
     * renaming one side alone breaks the lookup.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * bill, billReqData and quickPayBillData may be null, and every other field is required.
   */
  private data class ActionBillFragmentToCashfreePaymentFragment(
    val order: String,
    val biller: String,
    val bill: String?,
    val orderAmount: String,
    val billReqData: String?,
    val quickPayBillData: String?,
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_billFragment_to_cashfreePaymentFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("order", this.order)
        result.putString("biller", this.biller)
        // A null bill is still put, so the key is present in the Bundle with a null value rather
        // than missing.
        result.putString("bill", this.bill)
        result.putString("orderAmount", this.orderAmount)
        result.putString("billReqData", this.billReqData)
        result.putString("quickPayBillData", this.quickPayBillData)
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionBillFragmentToPaymentListDialogFragment(
    val createOrderReqData: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_billFragment_to_paymentListDialogFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("createOrderReqData", this.createOrderReqData)
        return result
      }
  }

  companion object {
    fun actionBillFragmentToTransactionSuccessFragment(transaction: String): NavDirections =
        ActionBillFragmentToTransactionSuccessFragment(transaction)

    /**
     * The dashboard action carries no arguments, so only the action id is sent.
     */
    fun actionBillFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_billFragment_to_DashboardFragment)

    fun actionBillFragmentToTransactionFragment(mobile: String, userId: String): NavDirections =
        ActionBillFragmentToTransactionFragment(mobile, userId)

    /**
     * The arguments are positional and mostly Strings, so swapping two of them still compiles and
     * sends the wrong values.
     */
    fun actionBillFragmentToCashfreePaymentFragment(
      order: String,
      biller: String,
      bill: String?,
      orderAmount: String,
      billReqData: String?,
      quickPayBillData: String?,
      mobile: String,
      userId: String
    ): NavDirections = ActionBillFragmentToCashfreePaymentFragment(order, biller, bill, orderAmount,
        billReqData, quickPayBillData, mobile, userId)

    fun actionBillFragmentToPaymentListDialogFragment(createOrderReqData: String): NavDirections =
        ActionBillFragmentToPaymentListDialogFragment(createOrderReqData)
  }
}
