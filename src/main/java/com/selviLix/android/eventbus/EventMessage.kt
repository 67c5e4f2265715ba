/*
 * Carries status and message; amount and bookingId stay outside data-class equality, hashCode and
 * copy.
 */
package com.selviLix.android.eventbus

data class EventMessage(
    var status: String,
    var message: String) {

    var amount: Int = 0
    var bookingId: String? = null
    }
