package com.selviLix.android.managers

import com.selviLix.android.data.PaymentAccount

/**
 * Utility class for notifying callback about payment account added event
 * */

internal class PaymentAccountAddedNotifier(
    private val manager: BoltManager,
    private val account: PaymentAccount) {

    fun execute() {
        // With no callback registered, the event is dropped; nothing is kept for later delivery.
        val callback = manager.callback ?: return
        callback.onPaymentAccountAdded(account)
    }
}
