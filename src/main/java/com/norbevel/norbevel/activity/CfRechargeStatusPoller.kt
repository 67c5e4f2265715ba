package com.norbevel.norbevel.activity

class CfRechargeStatusPoller(
    private val activity: FastagActivationCustomerInfoActivity
) : Runnable {

    /**
     * Polling repeats every 5 s until this runnable is removed from webpayListenHandler.
     */
    override fun run() {
        // Call the activity's method to check API status
        activity.checkForCfRechargeStatus()

        // Schedule next execution in 5 seconds
        activity.webpayListenHandler.postDelayed(this, 5000)
    }
}
