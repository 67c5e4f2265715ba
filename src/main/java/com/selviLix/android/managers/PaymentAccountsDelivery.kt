/*
 * Hands the given payment accounts to the manager's callback unchanged, if a callback is set.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.PaymentAccount

class PaymentAccountsDelivery(private val manager: BoltManager, private val accounts: ArrayList<PaymentAccount>) {
    fun run() {
        manager.callback?.onPaymentAccountsAvailable(accounts)
    }
}
