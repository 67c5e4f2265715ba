package com.norbevel.norbevel.activity

class BalanceJobStatusPoller(
    private val activity: FastagDetailsActivity,
    private val jobId: String
) : Runnable {

    /**
     * Polling repeats every 3 s for this jobId until this runnable is removed from
     * webpayListenHandler.
     */
    override fun run() {
        // Call the activity's method to check job status
        activity.checkBalanceJobStatus(jobId)

        // Schedule next execution in 3 seconds
        activity.webpayListenHandler.postDelayed(this, 3000)
    }
}
