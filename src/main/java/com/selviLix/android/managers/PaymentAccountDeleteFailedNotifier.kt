package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

/**
 * Utility class for notifying callback about payment account deletion failed event
 * */

internal class PaymentAccountDeleteFailedNotifier(
    private val manager: BoltManager,
    private val user: BoltUser
) {

    fun execute() {
        val callback = manager.callback ?: return

        // Deletion failure goes out through the general onError path, with localized text from
        // string resources.
        val statusReason =
            user.context.getString(R.string.failed_to_delete_payment_account)

        callback.onError(statusReason)
    }
}
