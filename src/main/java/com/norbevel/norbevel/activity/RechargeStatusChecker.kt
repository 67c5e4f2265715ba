package com.norbevel.norbevel.activity

/**
 Runnable that checks the recharge status of the given KotakRegistrationAddVehicleActivity
 and then posts itself again on the activity's webpayListenHandler after 5 seconds,
 so the check repeats every 5 seconds.
**/


class RechargeStatusChecker internal constructor(
    private val activity: KotakRegistrationAddVehicleActivity,
) : Runnable {
    /**
     * Reposting this same instance keeps the check repeating until it is removed from
     * webpayListenHandler.
     */
    override fun run() {
        // Check recharge status
        activity.checkForCfRechargeStatus()
        // Schedule the next check
        activity.webpayListenHandler.postDelayed(this, 5000) // 5000ms interval

    }
}
