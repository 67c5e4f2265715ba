package com.selviLix.android.payment

import dev.shreyaspatil.easyupipayment.model.TransactionDetails

/**
 * This is a class to store the payment results
 */
internal object PaymentStore {
    /**
     * These are process-wide HashMaps with no locking, and entries stay until removed.
     */
    val transactionDetailsMap : HashMap<String, TransactionDetails> = HashMap()
    val cashFreeResponseMap : HashMap<String, String> = HashMap()
}
