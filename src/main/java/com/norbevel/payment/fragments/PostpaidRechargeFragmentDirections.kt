/*
 * Builds the navigation requests that leave the postpaid recharge screen, one per target action. A
 * caller gets each request only through a companion factory, which wraps its arguments in a
 * private data class implementing NavDirections. The navigation framework then asks that object
 * for its action id and for a Bundle holding every argument as a string, under a key equal to the
 * field name. The classes share no state, and the factories can be called in any order.
 */
package com.norbevel.payment.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

/**
 * The private constructor leaves the companion factories as the only entry point, so no instance
 * of this outer class is ever made.
 */
class PostpaidRechargeFragmentDirections private constructor() {
  /**
   * Holds the arguments for the bill-screen action; amount is the only field here that may be
   * null.
   */
  private data class ActionPrepaidRechargeFragmentToBillFragment(
    public val biller: String,
    public val mobile: String,
    public val requestId: String,
    public val bill: String,
    public val inputParams: String,
    public val deviceInfo: String,
    public val userId: String,
    public val amount: String?
  ) : NavDirections {
    /**
     * The resource id returned here, not the class name, decides which graph action runs when
     * these directions are used.
     */
    public override fun getActionId(): Int = R.id.action_PrepaidRechargeFragment_to_billFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        // A fresh Bundle is built on each call, so a caller that changes it does not touch this
        // object's fields.
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("requestId", this.requestId)
        result.putString("bill", this.bill)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        // A null amount is still written, so the key exists in the Bundle and getString on it
        // returns null; for example, amount = null still gives eight keys, one of them holding
        // null.
        result.putString("amount", this.amount)
        return result
      }
  }

  /**
   * Quick-pay arguments: unlike the bill action, amount is required here while requestId may be
   * null.
   */
  private data class ActionPostpaidRechargeFragmentToQuickPayBillFragment(
    public val biller: String,
    public val mobile: String,
    public val inputParams: String,
    public val amount: String,
    public val deviceInfo: String,
    public val requestId: String?,
    public val userId: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_PostpaidRechargeFragment_to_quickPayBillFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("inputParams", this.inputParams)
        result.putString("amount", this.amount)
        result.putString("deviceInfo", this.deviceInfo)
        // When requestId is null, the key is written with a null value rather than left out.
        result.putString("requestId", this.requestId)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Amount-selection arguments carry no amount; requestId and bill may both be null, and each is
   * written to the Bundle even then.
   */
  private data class ActionPostpaidRechargeFragmentToAmountSelectionFragment(
    public val biller: String,
    public val mobile: String,
    public val inputParams: String,
    public val deviceInfo: String,
    public val requestId: String?,
    public val userId: String,
    public val bill: String?
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_PostpaidRechargeFragment_to_amountSelectionFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("requestId", this.requestId)
        result.putString("userId", this.userId)
        // Keys written here must match, letter for letter, the names a receiver reads, since
        // Bundle lookups are by exact string.
        result.putString("bill", this.bill)
        return result
      }
  }

  /**
   * The smallest action: only mobile and userId travel to the complaint screen.
   */
  private data class ActionPostpaidRechargeFragmentToComplaintFragment(
    public val mobile: String,
    public val userId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_PostpaidRechargeFragment_to_complaintFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // For example, mobile "m1" and userId "u1" yield a Bundle of exactly two entries, "mobile"
        // to "m1" and "userId" to "u1".
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * These are the same seven fields as the amount-selection action, but all are non-null here, so
   * Kotlin rejects a null requestId or bill at the call site.
   */
  private data class ActionPostpaidRechargeFragmentToLatePaymentFragment(
    public val biller: String,
    public val mobile: String,
    public val inputParams: String,
    public val deviceInfo: String,
    public val requestId: String,
    public val userId: String,
    public val bill: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_PostpaidRechargeFragment_to_latePaymentFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("requestId", this.requestId)
        result.putString("userId", this.userId)
        result.putString("bill", this.bill)
        return result
      }
  }

  /**
   * Carries userId, category and billers, with billers passed as one single string.
   */
  private data class ActionPostpaidRechargeFragmentToAddVehicleDialogFragment(
    public val userId: String,
    public val category: String,
    public val billers: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_PostpaidRechargeFragment_to_addVehicleDialogFragment

    @SuppressLint("RestrictedApi")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("category", this.category)
        result.putString("billers", this.billers)
        return result
      }
  }

  /**
   * Each factory only forwards its parameters, in the same order, to the matching private class.
   * It returns the result typed as NavDirections, which keeps the concrete class hidden.
   */
  public companion object {
    public
        /**
         * Parameter order differs from the other factories, since requestId and bill come before
         * inputParams. Positional calls must follow this signature exactly.
         */
        fun actionPrepaidRechargeFragmentToBillFragment(
        biller: String,
        mobile: String,
        requestId: String,
        bill: String,
        inputParams: String,
        deviceInfo: String,
        userId: String,
        amount: String?,
    ): NavDirections =
        ActionPrepaidRechargeFragmentToBillFragment(biller, mobile, requestId, bill, inputParams,
            deviceInfo, userId, amount)

    public
        /**
         * Here amount comes fourth and must be non-null, while requestId may be null.
         */
        fun actionPostpaidRechargeFragmentToQuickPayBillFragment(
        biller: String,
        mobile: String,
        inputParams: String,
        amount: String,
        deviceInfo: String,
        requestId: String?,
        userId: String,
    ): NavDirections =
        ActionPostpaidRechargeFragmentToQuickPayBillFragment(biller, mobile, inputParams, amount,
            deviceInfo, requestId, userId)

    public
        /**
         * Both requestId and bill accept null; the keys are still written with null values.
         */
        fun actionPostpaidRechargeFragmentToAmountSelectionFragment(
        biller: String,
        mobile: String,
        inputParams: String,
        deviceInfo: String,
        requestId: String?,
        userId: String,
        bill: String?,
    ): NavDirections =
        ActionPostpaidRechargeFragmentToAmountSelectionFragment(biller, mobile, inputParams,
            deviceInfo, requestId, userId, bill)

    public
        fun actionPostpaidRechargeFragmentToComplaintFragment(mobile: String,
        userId: String): NavDirections = ActionPostpaidRechargeFragmentToComplaintFragment(mobile,
        userId)

    public
        /**
         * Same parameter order as the amount-selection factory, but every parameter is non-null.
         */
        fun actionPostpaidRechargeFragmentToLatePaymentFragment(
        biller: String,
        mobile: String,
        inputParams: String,
        deviceInfo: String,
        requestId: String,
        userId: String,
        bill: String,
    ): NavDirections =
        ActionPostpaidRechargeFragmentToLatePaymentFragment(biller, mobile, inputParams, deviceInfo,
            requestId, userId, bill)

    public
        /**
         * Takes three non-null strings; the returned object's Bundle holds exactly these three
         * keys.
         */
        fun actionPostpaidRechargeFragmentToAddVehicleDialogFragment(
        userId: String,
        category: String,
        billers: String,
    ): NavDirections = ActionPostpaidRechargeFragmentToAddVehicleDialogFragment(userId, category,
        billers)
  }
}
