/*
 * Callback carrying a nullable success flag and a nullable order response.
 */
package com.norbevel.norbevel.util

import com.norbevel.norbevel.model.PhonePeWebOrderResponse

interface PhonePeCallback {
    fun onUpiPaymentSuccess(success : Boolean?, response: PhonePeWebOrderResponse?)
}
