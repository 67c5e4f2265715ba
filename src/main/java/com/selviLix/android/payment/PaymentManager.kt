/*
 * Chooses a payment strategy from the booking's paymentType and runs it with the amount:
 * "CASH_FREE_OLD" opens the Cash Free screen, and "CUSTOM" reports success at once.
 */
package com.selviLix.android.payment

import android.app.Activity
import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData

abstract class PaymentManager {

    private fun executeStrategy(paymentStrategy: PaymentStrategy, amount: Int) {
        paymentStrategy.pay(amount)
    }

    internal fun choosePaymentMethodAndPay(
        boltUser: BoltUser,
        amount: Int,
        activity: Activity,
        bookingData: BookingData
    ) {
        // Matching is exact and case-sensitive, so any other value, such as "cash_free_old", does
        // nothing.
        when (bookingData.booking.paymentType) {
            "CASH_FREE_OLD" -> {
                executeStrategy(CashFreePaymentStrategy(boltUser, activity, bookingData), amount)
            }
            "CUSTOM" -> {
                executeStrategy(CustomPaymentStrategy(boltUser, activity, bookingData), amount)
            }
        }

    }


}
