package com.norbevel.norbevel.activity

// Checks the transaction status every 5 seconds
class CheckForCfStatusRunnable(val idbiStep2Activity: IdbiStep2Activity) : Runnable {
    /**
     * Reschedules itself, so polling continues until removed from webpayListenHandler.
     */
    override fun run() {
        idbiStep2Activity.checkForCfStatus()

        // Re-run this block after every 5 seconds
        idbiStep2Activity.webpayListenHandler.postDelayed(this, 5000)
    }

}
