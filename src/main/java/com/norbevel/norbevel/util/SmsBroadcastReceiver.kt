/*
 * Handles the SMS Retriever broadcast and turns it into callbacks on a registered
 * OTPReceiveListener. On SUCCESS it takes the first run of four digits in the message text and
 * passes it to onOTPReceived. On TIMEOUT it calls onOTPTimeOut. initOTPListener must run before
 * the broadcast arrives, or both events are silently dropped.
 */
package com.norbevel.norbevel.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {
    /**
     * Stays null until initOTPListener sets it; the safe calls below then do nothing.
     */
    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                val status : Status = extras[SmsRetriever.EXTRA_STATUS] as Status
                when(status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        var message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] //Read sms message
                        if(message != null) {
                            message = message as String
                            // Matches the first four consecutive digits anywhere in the text:
                            // "Code 123456" yields "1234", and "Order 98 code 5555" yields "5555".
                            val pattern = "\\d{4}"
                            val r = Pattern.compile(pattern)
                            val m = r.matcher(message)
                            if (m.find()) {
                                val otp: String = m.group(0).toString()
                                otpReceiver?.onOTPReceived(otp)
                            }
                        }
                    }

                     // Status codes other than SUCCESS and TIMEOUT fall through this when without
                     // any callback.
                     CommonStatusCodes.TIMEOUT -> {
                         otpReceiver?.onOTPTimeOut()
                    }
                }
            }
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String?)
        fun onOTPTimeOut()
    }

}
