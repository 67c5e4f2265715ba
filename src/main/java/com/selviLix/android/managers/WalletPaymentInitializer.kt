/*
 * Starts a wallet payment for the booking held in a shared reference and replaces that reference's
 * booking data with the repository's reply.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

private suspend fun WalletPaymentInitializer(
            bData: Ref.ObjectRef<BookingData>,
            manager: BookingManager,
            user: BoltUser,
            eMail: String
        ) {
            val payMethodReq = JsonObject()
            payMethodReq.addProperty("paymentType", "WALLET")

            // Serialized as {"paymentType":"WALLET"} with a JSON media type.
            val ratingPostBody = payMethodReq.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            // Overwrites the caller's shared data; the booking id is read first from the old
            // value.
            bData.element = manager.boltRepository.initPayment(
                user.apiToken,
                eMail,
                bData.element.booking.id,
                ratingPostBody
            )
        }
