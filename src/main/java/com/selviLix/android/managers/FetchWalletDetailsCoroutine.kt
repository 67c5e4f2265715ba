/*
 * Fetches the user's wallet details, maps them with WalletManager's wallet mapper, and hands the
 * result to every registered callback on the main dispatcher.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun fetchWalletDetailsCoroutine(user: BoltUser, customerId: String) {
    try {
        val walletDetails = WalletManager.repository.getWalletDetails(user.userId, user.apiToken, customerId)
        val wallet = WalletManager.walletNetworkMapper(walletDetails)
        withContext(Dispatchers.Main) {
            for (callback in WalletManager.callbacks) {
                callback.onWalletDetails(wallet)
            }
        }
    } catch (e: Exception) {
        // Failures from the fetch, the mapping or a callback reach each callback's onError with
        // the exception message, which may be null.
        withContext(Dispatchers.Main) {
            for (callback in WalletManager.callbacks) {
                callback.onError(e.message)
            }
            Timber.e(e)
        }
    }
}
