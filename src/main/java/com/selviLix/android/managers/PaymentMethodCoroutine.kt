/*
 * Captures a user, amount, activity and booking, and on invoke passes them unchanged to the
 * manager's choosePaymentMethodAndPay.
 */
package com.selviLix.android.managers

import android.app.Activity
import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData

internal class PaymentMethodCoroutine(
    private val manager: BookingManager,
    private val user: BoltUser,
    private val amount: Int,
    private val activity: Activity,
    private val booking: BookingData
) {

    suspend operator fun invoke() {
        manager.choosePaymentMethodAndPay(
            user,
            amount,
            activity,
            booking
        )
    }
}
