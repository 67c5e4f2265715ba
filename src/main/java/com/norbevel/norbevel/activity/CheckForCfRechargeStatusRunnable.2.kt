package com.norbevel.norbevel.activity

class CheckForCfRechargeStatusRunnable(
    private val activity: FastagRechargeActivity
) : Runnable {
    override fun run() {
        activity.checkForCfRechargeStatus()
        // Reposts itself, so this check repeats every 5000 ms until removed from the handler.
        activity.webpayListenHandler.postDelayed(this, 5000)
    }
}
