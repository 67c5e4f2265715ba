/*
 * The amount is an Int, so fractional amounts cannot pass through pay.
 */
package com.selviLix.android.payment

/** One way of paying a booking's amount. */
internal interface PaymentStrategy {
    fun pay(amount: Int)
}
