package com.norbevel.norbevel.activity

// Periodically checks for webpay cf recharge completion
class CheckForCfRechargeStatusRunnable(private val activity: BcToBcOnboardActivity) : Runnable {
    override fun run() {
        activity.checkForCfRechargeStatus()
        // Re-posts itself so the check repeats every 5000 ms until removed from the handler.
        activity.webpayListenHandler.postDelayed(this, 5000)
    }
}
