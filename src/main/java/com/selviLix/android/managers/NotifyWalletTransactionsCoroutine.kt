/*
 * Passes the transaction list to every registered callback on the caller's dispatcher.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Transaction

suspend fun notifyWalletTransactionsCoroutine(transactions: ArrayList<Transaction>) =
    WalletManager.callbacks.forEach { it.onWalletTransactions(transactions) }
