/*
 * Holds a balance as text; toString uses a fixed label.
 */
package com.norbevel.norbevel.model

data class BalanceInfo(
    val balance: String
) {
    override fun toString(): String =
        "DataXXXXXXXXXXXXX(balance=$balance)"
}
