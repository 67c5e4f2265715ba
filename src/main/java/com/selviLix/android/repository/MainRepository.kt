package com.selviLix.android.repository

import com.selviLix.android.BoltUser
import com.selviLix.android.api.REVOSService
import com.selviLix.android.data.SubscriptionInternal
import com.selviLix.android.exception.BoltException
import com.selviLix.android.exception.BoltInvalidCredentialsException
import okhttp3.RequestBody

/**
 * Main repository for fetching data from remote REVOS source
 */

internal class MainRepository constructor(var revosService: REVOSService) {


    /**
     * Book charger API to book a charger
     */
    suspend fun bookCharger(
        boltUser: BoltUser,
        bearerToken: String,
        chargerId: String,
        requestBody: RequestBody
    ) = revosService.bookCharger(chargerId, boltUser.apiToken, bearerToken, requestBody)
        .also {
            // Every status other than 200 is reported as BoltInvalidCredentialsException, whatever
            // the status is.
            when (it.status) {
                200 -> {}
                else -> throw BoltInvalidCredentialsException("Invalid credentials")
            }

        }.bookingInternal.booking

    /**
     * End booking session
     */
    suspend fun endBooking(
        bookingId: String,
        apiToken: String,
        bearerToken: String,
        requestBody: RequestBody
    ) = revosService.endBooking(bookingId, apiToken, bearerToken, requestBody)
        .also {
            // Same status rule as bookCharger, but this returns the whole bookingInternal rather
            // than its booking.
            when (it.status) {
                200 -> {}
                else -> throw BoltInvalidCredentialsException("Invalid credentials")
            }

        }.bookingInternal

    /**
     * Fetch payment accounts of the signed in user
     */
    suspend fun getPaymentAccounts(apiToken: String, bearerToken: String, stage : String?) =
        revosService.getPaymentMethod(apiToken, bearerToken, stage.orEmpty()).also {
            // Any status other than 200 throws. After a 200, a null account list becomes an empty
            // list, so callers never see null.
            when (it.status) {
                200 -> {} // do nothing
                else -> {
                    throw BoltInvalidCredentialsException("Invalid credentials")
                }
            }
        }.paymentAccountInternals.let { it ?: listOf() }

    /**
     * Delete payment account of the user with the associated [paymentMethodId]
     */
    suspend fun deletePaymentAccount(paymentMethodId: String, apiToken: String, bearerToken: String) {
        // The response body is discarded. Only a status other than 200 has an effect, by throwing.
        revosService.deletePaymentMethod(paymentMethodId, apiToken, bearerToken).also {
            when (it.status) {
                200 -> {} // do nothing
                else -> {
                    throw BoltInvalidCredentialsException("Invalid credentials")
                }
            }
        }
    }

    /**
     * Add an account of the user with provided details
     */
    suspend fun addPaymentAccount(apiToken: String, bearerToken: String, requestBody: RequestBody) =
        revosService.addPaymentMethod(apiToken, bearerToken, requestBody).also {
            // Adding expects 201, not 200. A 201 without a paymentAccountInternal still throws the
            // same exception.
            if (it.status != 201) {
                throw Exception("Failed to add account")
            }
        }.paymentAccountInternal ?: throw Exception("Failed to add account")

    /**
     * Fetch all the available coupons in the Bolt system
     */
    suspend fun getCoupons(apiToken: String, bearerToken: String) =
        revosService.getCoupons(apiToken, bearerToken).also {
            // A status other than 200 throws, and null coupons become an empty list.
            when (it.status) {
                200 -> {} // do nothing
                else -> {
                    throw BoltInvalidCredentialsException("Invalid credentials")
                }
            }
        }.coupons ?: listOf()

    /**
     * Fetch the active subscription of the user
     */
    suspend fun getActiveSubscription(apiToken: String, bearerToken: String): SubscriptionInternal =
        revosService.getActiveSubscription(apiToken, bearerToken).also {
            // A status other than 200 throws BoltException, not BoltInvalidCredentialsException.
            // subscriptionInternals is returned without any fallback.
            if (it.status != 200) {
                throw BoltException("Failed to fetch user subscription")
            }
        }.subscriptionInternals
}
