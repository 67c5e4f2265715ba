/*
 * Treats a booking as already paid: pay ignores the amount and posts a success EventMessage with
 * the booking's transactionId on the default EventBus.
 */
package com.selviLix.android.payment

import android.app.Activity
import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData
import com.selviLix.android.eventbus.EventMessage
import org.greenrobot.eventbus.EventBus

internal class CustomPaymentStrategy(
    var boltUser: BoltUser,
    val activity: Activity,
    val bookingData: BookingData
) : PaymentStrategy {
    override fun pay(amount: Int) {
        EventBus.getDefault()
            .post(EventMessage("Transaction successful", bookingData.booking.transactionId))
    }
}
