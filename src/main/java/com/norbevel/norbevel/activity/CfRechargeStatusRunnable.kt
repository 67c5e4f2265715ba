/*
 * Runs the activity's recharge status check, then reposts itself on the activity's handler five
 * seconds later, polling until removed.
 */
package com.norbevel.norbevel.activity

internal class CfRechargeStatusRunnable(private val activity: IndusStep2Activity?) : Runnable {
    override fun run() {
        activity!!.checkForCfRechargeStatus()
        activity.webpayListenHandler.postDelayed(this, 5000)
    }

}
