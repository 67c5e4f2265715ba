/*
 * Finds the progress overlay, runs the activity's NPST payout status check with it, then re-posts
 * itself so the check repeats every 5000 ms.
 */
package com.norbevel.norbevel.activity

import android.widget.RelativeLayout
import com.norbevel.norbevel.R

class CheckNpstPayoutStatusSecondRunnable(private val activity: FastagRechargeActivity) : Runnable {
    override fun run() {
        val progressDialog: RelativeLayout = activity.findViewById(R.id.fastag_rc_fl_progressbar)
        activity.checkNpstPayoutStatus(progressDialog)
        activity.webpayListenHandler.postDelayed(this, 5000)
    }

}
