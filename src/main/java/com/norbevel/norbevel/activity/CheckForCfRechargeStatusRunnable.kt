/*
 * Calls the activity's checkForCfRechargeStatus and reposts itself on that activity's
 * webpayListenHandler every 5000 ms, until it is removed from the handler.
 */
package com.norbevel.norbevel.activity

import android.os.Handler

// Periodically checks for webpay cf recharge completion
class CheckForCfRechargeStatusRunnable private constructor(
    private val check: () -> Unit,
    private val handler: () -> Handler
) : Runnable {
    constructor(activity: BcToBcOnboardActivity) :
        this({ activity.checkForCfRechargeStatus() }, { activity.webpayListenHandler })

    constructor(activity: FastagRechargeActivity) :
        this({ activity.checkForCfRechargeStatus() }, { activity.webpayListenHandler })

    override fun run() {
        check()
        handler().postDelayed(this, 5000)
    }
}
