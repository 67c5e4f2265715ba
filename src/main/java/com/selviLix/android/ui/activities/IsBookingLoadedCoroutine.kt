/*
 * Reports whether the activity currently holds a non-null booking object.
 */
package com.selviLix.android.ui.activities

import kotlinx.coroutines.coroutineScope

suspend fun isBookingLoadedCoroutine(chargerControlActivity: ChargerControlActivity): Boolean  = coroutineScope {
    chargerControlActivity.bookingObj != null
}
