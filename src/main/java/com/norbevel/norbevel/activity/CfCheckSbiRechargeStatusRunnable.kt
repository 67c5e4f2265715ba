/*
 * Checks the SBI recharge status for one order, then re-posts itself every 5000 ms until removed
 * from the handler.
 */
package com.norbevel.norbevel.activity

class CfCheckSbiRechargeStatusRunnable(private val activity: FastagRechargeActivity, private val orderId: String) : Runnable {
    override fun run() {
        activity.cfCheckSbiRechargeStatus(orderId)
        activity.webpayListenHandler.postDelayed(this, 5000)
    }

}
