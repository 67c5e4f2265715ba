/*
 * Logs the exception and passes its message to each registered callback's onError.
 */
package com.selviLix.android.managers

import timber.log.Timber

suspend fun notifyTransactionsErrorCoroutine(exception: Exception) {
    Timber.e(exception)
    WalletManager.callbacks.forEach { it.onError(exception.message) }
}
