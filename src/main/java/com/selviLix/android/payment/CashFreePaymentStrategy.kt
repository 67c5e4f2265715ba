/*
 * Starts a booking payment by packing order fields, the user's contact details and the booking's
 * token into extras and opening ChoosePaymentTypeActivity with them. No charge happens here: pay
 * only checks its inputs and launches that screen.
 */
package com.selviLix.android.payment

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.data.BookingData
import com.selviLix.android.ui.activities.ChoosePaymentTypeActivity
import com.google.gson.Gson

internal class CashFreePaymentStrategy constructor(
    var boltUser: BoltUser,
    val activity: Activity,
    val bookingData: BookingData?
) : PaymentStrategy {
    /**
     * A null bookingData also makes this a silent no-op, and the caller is never told that any of
     * these early returns happened.
     */
    override fun pay(amount: Int) {
        //if the phone number or the email of the user is not set, we return

        if (boltUser.phoneNumber.isNullOrEmpty()) return
        if (boltUser.email.isNullOrEmpty()) return

        bookingData?.let {
            // In this block `it` is the user, not the booking; bookingData is read through the
            // property, which the null check above lets the compiler treat as non-null.
            boltUser.let {
                //cash free uses the phone number without +91

                val phone = it.phoneNumber!!.replaceFirst("\\+91".toRegex(), "")


                val params = HashMap<String, Any>().apply {
                    put("appId", it.context.getString(R.string.cf_app_id))
                    put(
                        "orderId",
                        bookingData.booking.id
                    )
                    put("orderCurrency", "INR")
                    // The amount is sent as a float string, so 250 becomes "250.0".
                    put("orderAmount", (amount * 1.0f).toString())
                    put("customerPhone", phone)
                    put("customerEmail", it.email!!)
                    put("vendorSplit", bookingData.booking.vendorSplit)
                }

                // The booking is passed twice, as selected fields and in full as Gson JSON under
                // bookingObjectArgKey.
                val intent1 = Intent(it.context,ChoosePaymentTypeActivity::class.java).apply {
                    putExtras(
                        bundleOf( "cf_params" to params,
                            "cf_token" to bookingData.booking.cftoken,
                            "userId" to it.userId,
                            "appToken" to it.apiToken,
                            "prepaidBooking" to true,
                            "bookingObjectArgKey" to Gson().toJson(bookingData)
                        )
                    )
                }
                activity.startActivity(intent1)
            }
        }
    }
}
