/*
 * Walks a wallet through creation, a top-up of 200, a refused debit of 500 and the transaction
 * list. The top-up creates an order that the wallet counts only after EvArea.payOrder marks it
 * paid. The same getOrderStatus call first gives an ACTIVE order with balance 0, then a balance of
 * 200. Callbacks fill the locals, and wallet is reset before the second status query so the wait
 * sees the fresh answer.
 */
package com.selviLix.android

import com.norbevel.backend.EvArea
import com.selviLix.android.data.AddMoneyResponse
import com.selviLix.android.data.Transaction
import com.selviLix.android.data.Wallet
import com.selviLix.android.managers.WalletManager
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The EV wallet: a top-up counts only once its order is paid; a debit beyond the balance is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvWalletTest {
    @Test fun topUpDebitAndTransactions() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        var wallet: Wallet? = null
        var order: AddMoneyResponse? = null
        var error: String? = null
        var transactions: List<Transaction>? = null
        val cb = object : WalletManager.Callback {
            // Creation is detected through EvArea's wallets rather than through this callback.
            override fun onWalletCreated(wallet: Wallet) { }
            override fun onPaymentPending(addMoneyResponse: AddMoneyResponse?, message: String?) { order = addMoneyResponse }
            override fun onAmountAddedToWallet(addMoneyResponse: AddMoneyResponse, updatedWallet: Wallet) { wallet = updatedWallet; order = addMoneyResponse }
            override fun onWalletTransactions(list: List<Transaction>) { transactions = list }
            override fun onError(message: String?) { error = message }
        }
        val manager = BoltSdk.getWalletManager()
        manager.addCallback(cb)
        manager.createWallet(ev.user)
        EvSetup.await { EvArea.wallets.containsKey(ev.uid) }
        manager.addAmountToWallet(ev.user, 200)
        EvSetup.await { order != null }
        // The order id comes from the pending-payment answer to the top-up.
        val orderId = order!!.orderId!!
        manager.getOrderStatus(ev.user, orderId)
        EvSetup.await { wallet != null }
        assertEquals("ACTIVE", order!!.orderStatus)
        // The order is still unpaid, so the balance stays 0.
        assertEquals(0.0, wallet!!.walletBalance, 0.0)

        EvArea.payOrder(orderId)
        wallet = null
        manager.getOrderStatus(ev.user, orderId)
        EvSetup.await { wallet != null }
        assertEquals(200.0, wallet!!.walletBalance, 0.0)

        // 500 is more than the 200 balance, so the debit must be refused.
        manager.useFromWallet(ev.host, 500, ev.uid, "bolt-host-app-token", ev.chargerId)
        EvSetup.await { error != null }
        assertEquals("Insufficient balance", error)
        manager.getWalletTransactions(ev.user)
        EvSetup.await { transactions != null }
        // Only the top-up's credit is listed; the refused debit leaves no entry.
        assertEquals(listOf("CREDIT"), transactions!!.map { it.type })
        manager.removeCallback(cb)
        ev.close()
    }
}
