/*
 * Builds the navigation action from the complaint screen to the transaction-tracking screen,
 * carrying the mobile number in a Bundle under the key "mobile"; callers get it only through the
 * companion factory, because the class's constructor is private.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norbevel.payment.R

public class ComplaintFragmentDirections private constructor() {
  private data class ActionComplaintFragmentToTransactionTrackFragment(
    val mobile: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_complaintFragment_to_transactionTrackFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      return result
    }
  }

  public companion object {
    public fun actionComplaintFragmentToTransactionTrackFragment(mobile: String):
        NavDirections = ActionComplaintFragmentToTransactionTrackFragment(mobile)
  }
}
