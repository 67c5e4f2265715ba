/*
 * Sends a withdrawal request with the user's id and API token through WalletManager's repository,
 * then reports the created model, or any exception raised, to WalletManager on the main
 * dispatcher.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createWithdrawalRequestCoroutine(user: BoltUser, amount: Int, note: String) {
    try {
        val model = WalletManager.repository.createWithdrawalRequest(user.userId, amount, user.apiToken, note)
        withContext(Dispatchers.Main) {
            WalletManager.notifyWithdrawalRequestCreated(model)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            WalletManager.notifyWithdrawalRequestError(e)
        }
    }
}
