package com.norbevel.norbevel.adapter

// Checks the balance job status and re-posts itself every three seconds.
class BalanceJobPoller(private val adapter: FastagListAdapter, private val jobId: String) : Runnable {

    override fun run() {
        adapter.checkBalanceJobStatus(jobId)
            // Reschedules on every run. Polling stops only when this runnable is removed from the
            // handler.
            adapter.webpayListenHandler.postDelayed(this, 3000)

    }
}
