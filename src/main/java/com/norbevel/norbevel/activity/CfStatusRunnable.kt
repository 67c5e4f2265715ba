/*
 * Runs the activity's status check, then reposts itself every five seconds on the activity's
 * handler.
 */
package com.norbevel.norbevel.activity

internal class CfStatusRunnable(private val activity: IdfcV4Step3Activity?) : Runnable {
    override fun run() {
        activity!!.checkForCfStatus()
        activity.webpayListenHandler.postDelayed(this, 5000)
    }

}
