/*
 * Holds integer limits and credit/debit totals plus a skip flag; toString prints every field under
 * a fixed label.
 */
package com.norbevel.norbevel.model

data class TransactionLimits(
    val allowedUpto: Int,
    val maxLimit: Int,
    val skip: Boolean,
    val totalCredit: Int,
    val totalDebit: Int
) {
    override fun toString(): String =
        "DataXXXXXXXXXXX(allowedUpto=$allowedUpto, maxLimit=$maxLimit, skip=$skip, totalCredit=$totalCredit, totalDebit=$totalDebit)"
}
