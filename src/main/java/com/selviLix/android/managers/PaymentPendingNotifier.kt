/*
 * Tells every listener that payment is pending, with the given amount and a fixed prompt for phone
 * number and email.
 */
package com.selviLix.android.managers

internal class PaymentPendingNotifier(private val manager: BookingManager, private val amount: Int) {

    suspend operator fun invoke() {
        manager.callbacks.forEach { listener ->
            listener.onPaymentPending("Please provide your phone number and email to initiate the payment", amount)
        }
    }
}
