package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

/**
 * Utility class for notifying callback about payment account deleted event
 * */

internal class PaymentAccountDeletedNotifier(
    private val manager: BoltManager,
    private val user: BoltUser
) {

    fun execute() {
        val callback = manager.callback ?: return

        // The text comes from string resources, so it follows the device locale; it is looked up
        // only once a callback exists.
        val statusReason = user.context.getString(R.string.payment_account_deleted_success)

        callback.onPaymentAccountDeleted(statusReason)
    }
}
