/*
 * Builds the navigation actions that lead out of the payment list dialog. Each companion factory
 * returns a NavDirections whose action id picks the destination and whose argument Bundle carries
 * the strings that destination needs. The four routes that carry data wrap their strings in
 * private data classes. The UPI list and passcode collect routes carry no arguments and use
 * ActionOnlyNavDirections. Callers only ever see NavDirections, because the action classes are
 * private and the outer constructor is private too.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norbevel.payment.R

class PaymentListDialogFragmentDirections private constructor() {
  /**
   * The keys written in getArguments are the names the destination reads back, so renaming a key
   * on only one side breaks that lookup.
   */
  private data class ActionPaymentListDialogFragmentToCashfreeStatusFragment(
    val orderId: String,
    val createOrderReqData: String,
    val paymentSessionId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentListDialogFragment_to_cashfreeStatusFragment

    /**
     * Builds a new Bundle on each call, so changing a returned Bundle does not affect later calls.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("createOrderReqData", this.createOrderReqData)
        result.putString("paymentSessionId", this.paymentSessionId)
        return result
      }
  }

  private data class ActionPaymentListDialogFragmentToRazorpayStatusFragment(
    val razorpayOrderId: String,
    val orderId: String,
    val createOrderReqData: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentListDialogFragment_to_razorpayStatusFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("razorpayOrderId", this.razorpayOrderId)
        result.putString("orderId", this.orderId)
        result.putString("createOrderReqData", this.createOrderReqData)
        return result
      }
  }

  /**
   * Unlike the Cashfree and Razorpay routes, this route carries no createOrderReqData. It sends
   * the PhonePe response string together with packageName and the user identifiers.
   */
  private data class ActionPaymentListDialogFragmentToPhonepeStatusFragment(
    val phonepeOrderResponse: String,
    val packageName: String,
    val userId: String,
    val hdUserId: String,
    val mobile: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentListDialogFragment_to_phonepeStatusFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("phonepeOrderResponse", this.phonepeOrderResponse)
        result.putString("packageName", this.packageName)
        result.putString("userId", this.userId)
        result.putString("hdUserId", this.hdUserId)
        result.putString("mobile", this.mobile)
        return result
      }
  }

  private data class ActionPaymentListDialogFragmentToWalletStatusFragment(
    val hdUserId: String,
    val mobile: String,
    val walletOrderResponse: String,
    val userId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentListDialogFragment_to_walletStatusFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("hdUserId", this.hdUserId)
        result.putString("mobile", this.mobile)
        result.putString("walletOrderResponse", this.walletOrderResponse)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Each factory passes its parameters by position to the matching action class, so its parameter
   * order must match that constructor. For example, razorpayOrderId comes before orderId for
   * Razorpay, while orderId comes first for Cashfree.
   */
  companion object {
    fun actionPaymentListDialogFragmentToCashfreeStatusFragment(
      orderId: String,
      createOrderReqData: String,
      paymentSessionId: String
    ): NavDirections = ActionPaymentListDialogFragmentToCashfreeStatusFragment(orderId,
        createOrderReqData, paymentSessionId)

    fun actionPaymentListDialogFragmentToRazorpayStatusFragment(
      razorpayOrderId: String,
      orderId: String,
      createOrderReqData: String
    ): NavDirections = ActionPaymentListDialogFragmentToRazorpayStatusFragment(razorpayOrderId,
        orderId, createOrderReqData)

    /**
     * ActionOnlyNavDirections supplies just the action id and an empty argument Bundle.
     */
    fun actionPaymentListDialogFragmentToUpiListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentListDialogFragment_to_upiListFragment)

    fun actionPaymentListDialogFragmentToPhonepeStatusFragment(
      phonepeOrderResponse: String,
      packageName: String,
      userId: String,
      hdUserId: String,
      mobile: String
    ): NavDirections = ActionPaymentListDialogFragmentToPhonepeStatusFragment(phonepeOrderResponse,
        packageName, userId, hdUserId, mobile)

    fun actionPaymentListDialogFragmentToPasscodeCollectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentListDialogFragment_to_passcodeCollectFragment)

    /**
     * This factory takes hdUserId, mobile, walletOrderResponse, userId, while the PhonePe factory
     * ends with userId, hdUserId, mobile. Every parameter is a String, so a swapped argument still
     * compiles and is only noticed at the destination.
     */
    fun actionPaymentListDialogFragmentToWalletStatusFragment(
      hdUserId: String,
      mobile: String,
      walletOrderResponse: String,
      userId: String
    ): NavDirections = ActionPaymentListDialogFragmentToWalletStatusFragment(hdUserId, mobile,
        walletOrderResponse, userId)
  }
}
