/*
 * Builds Jetpack Navigation NavDirections for actions that leave the amount-selection and
 * quick-pay bill screens. Each companion factory wraps its arguments in a private data class. That
 * class's getActionId returns a generated action id, and its getArguments copies every field into
 * a new Bundle under a fixed string key. A caller hands the result to a NavController's navigate,
 * and the receiving screen must read the same keys. No state is shared between calls.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor keeps the class from being instantiated, so callers use only the
 * companion factories.
 */
class AmountSelectionFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal arguments compare equal. Only requestId may
   * be null here.
   */
  private data class ActionAmountSelectionFragmentToQuickPayBillFragment(
    val biller: String,
    val mobile: String,
    val inputParams: String,
    val amount: String,
    val deviceInfo: String,
    val requestId: String?,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_amountSelectionFragment_to_quickPayBillFragment

    /**
     * Bundle.putString accepts null, so a null requestId is stored under its key rather than left
     * out. The receiver finds the key present with a null value.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("inputParams", this.inputParams)
        result.putString("amount", this.amount)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("requestId", this.requestId)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Unlike the quick-pay action, requestId is required here and amount is the optional value.
   */
  private data class ActionAmountSelectionFragmentToBillFragment(
    val biller: String,
    val mobile: String,
    val requestId: String,
    val bill: String,
    val inputParams: String,
    val deviceInfo: String,
    val userId: String,
    val amount: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_amountSelectionFragment_to_billFragment

    /**
     * Keys are written in constructor order; Bundle lookups are by key, so that order does not
     * matter to the reader.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("requestId", this.requestId)
        result.putString("bill", this.bill)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        result.putString("amount", this.amount)
        return result
      }
  }

  /**
   * Carries the whole transaction as one string; any structure inside it is for the destination to
   * parse.
   */
  private data class ActionQuickPayBillFragmentToTransactionSuccessFragment(
    val transaction: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_quickPayBillFragment_to_transactionSuccessFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        return result
      }
  }

  private data class ActionQuickPayBillFragmentToTransactionFragment(
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_quickPayBillFragment_to_transactionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Here bill, billReqData and quickPayBillData may be null. Each null is still written under its
   * key by getArguments.
   */
  private data class ActionQuickPayBillFragmentToCashfreePaymentFragment(
    val order: String,
    val biller: String,
    val bill: String?,
    val orderAmount: String,
    val billReqData: String?,
    val quickPayBillData: String?,
    val mobile: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_quickPayBillFragment_to_cashfreePaymentFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("order", this.order)
        result.putString("biller", this.biller)
        result.putString("bill", this.bill)
        result.putString("orderAmount", this.orderAmount)
        result.putString("billReqData", this.billReqData)
        result.putString("quickPayBillData", this.quickPayBillData)
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Each factory's declared return type is the NavDirections interface, which keeps the concrete
   * data classes private.
   */
  companion object {
    fun actionAmountSelectionFragmentToQuickPayBillFragment(
      biller: String,
      mobile: String,
      inputParams: String,
      amount: String,
      deviceInfo: String,
      requestId: String?,
      userId: String
    ): NavDirections = ActionAmountSelectionFragmentToQuickPayBillFragment(biller, mobile, inputParams, amount,
        deviceInfo, requestId, userId)

    fun actionAmountSelectionFragmentToBillFragment(
      biller: String,
      mobile: String,
      requestId: String,
      bill: String,
      inputParams: String,
      deviceInfo: String,
      userId: String,
      amount: String?
    ): NavDirections = ActionAmountSelectionFragmentToBillFragment(biller, mobile, requestId, bill, inputParams,
        deviceInfo, userId, amount)

    fun actionQuickPayBillFragmentToTransactionSuccessFragment(transaction: String): NavDirections =
        ActionQuickPayBillFragmentToTransactionSuccessFragment(transaction)

    /**
     * This action has no arguments, so ActionOnlyNavDirections is used; its getArguments returns
     * an empty Bundle.
     */
    fun actionQuickPayBillFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quickPayBillFragment_to_DashboardFragment)

    fun actionQuickPayBillFragmentToTransactionFragment(mobile: String, userId: String): NavDirections =
        ActionQuickPayBillFragmentToTransactionFragment(mobile, userId)

    /**
     * For example, passing bill = null and quickPayBillData = null yields a Bundle with all eight
     * keys. The "bill" and "quickPayBillData" keys map to null.
     */
    fun actionQuickPayBillFragmentToCashfreePaymentFragment(
      order: String,
      biller: String,
      bill: String?,
      orderAmount: String,
      billReqData: String?,
      quickPayBillData: String?,
      mobile: String,
      userId: String
    ): NavDirections = ActionQuickPayBillFragmentToCashfreePaymentFragment(order, biller, bill, orderAmount,
        billReqData, quickPayBillData, mobile, userId)
  }
}
