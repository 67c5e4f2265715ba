/*
 * Looks up an order's payment status, maps its order and wallet parts with WalletManager's
 * mappers, and passes both to every registered callback on the main dispatcher; any exception goes
 * to onPaymentPending instead.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun fetchOrderStatusCoroutine(user: BoltUser, orderId: String, customerId: String) {
    try {
        val orderStatusModel =
            WalletManager.repository.getOrderStatus(user.userId, orderId, user.apiToken, customerId)
        // Both mappings finish before the switch to the main dispatcher, so a mapping failure also
        // lands in the catch block and no callback gets only one result.
        val orderAddMoneyResponse = WalletManager.addMoneyNetworkMapper(orderStatusModel.orderData)
        val wallet = WalletManager.walletNetworkMapper(orderStatusModel.walletData)
        withContext(Dispatchers.Main) {
            for (callback in WalletManager.callbacks) {
                callback.onAmountAddedToWallet(orderAddMoneyResponse, wallet)
            }
        }
    } catch (e: Exception) {
        // A failed status lookup is reported as a pending payment
        withContext(Dispatchers.Main) {
            Timber.e(e)
            for (callback in WalletManager.callbacks) {
                callback.onPaymentPending(null, e.message)
            }
        }
    }
}
