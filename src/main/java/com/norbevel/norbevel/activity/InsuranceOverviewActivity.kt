/*
 * Shows an insurance landing page with an auto-advancing banner pager and three entry buttons. A
 * Timer fires on a background thread and posts a Runnable to a main-thread Handler, which moves
 * the pager one page forward. The timer is cancelled in onDestroy. Each button logs an analytics
 * event with an empty Bundle, then opens either the enquiry form or PurchaseInsuranceActivity with
 * a TYPE extra of "Customer" or "Agent".
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.InsuranceBannerAdapter
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_insurance_overview.*

import java.util.Timer
import java.util.TimerTask

class InsuranceOverviewActivity : AppCompatActivity() {
    /**
     * Holds the index of the next page to show. It is post-incremented on each tick, so a value of
     * 0 shows page 0 and leaves 1 behind.
     */
    var currentPage: Int = 0
    var timer: Timer? = null
    val DELAY_MS: Long = 1000 //delay in milliseconds before task is to be executed
    val PERIOD_MS: Long = 5000 // time in milliseconds between successive task executions.

    var images = intArrayOf(
        R.drawable.insurance_banner_1,
        R.drawable.insurance_banner_2,
        R.drawable.insurance_banner_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_overview)

        insurance_ov_iv_back.setOnClickListener {
            onBackPressed()
        }

        // The image opens the same customer purchase flow as the direct purchase button, but logs
        // no event.
        img_turtlefin.setOnClickListener {
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Customer")
            startActivity(intent)
        }


        var adapter = InsuranceBannerAdapter(this, images)
        insurance_ov_vp.adapter = adapter

        // With clipToPadding off, the 15 px side padding lets the edges of the neighbouring
        // banners show beside the current one.
        insurance_ov_vp.clipToPadding = false
        insurance_ov_vp.setPadding(15, 0, 15, 0)

        // Handler() binds to the looper of the calling thread, here the main thread, so the posted
        // Runnable can change the pager.
        val handler = Handler()
        // Advances the banner pager, wrapping back to the first page
        val update = Runnable {
            if (currentPage == 6) {
                currentPage = 0
            }
            insurance_ov_vp.setCurrentItem(currentPage++, true)
        }

        timer = Timer()
        // Timer runs its task on its own thread, which must not touch views, so the task only
        // posts the update: the first tick comes after 1000 ms and then one every 5000 ms.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, DELAY_MS, PERIOD_MS)

        insurance_ov_btn_insurance_enquiry.setOnClickListener {
            val params = Bundle()
            AppUtil.logFirebaseEvent(
                params,
                "insurance_enquiry_viewed",
                this
            )
            val intent = Intent(this, InsuranceEnquiryActivity::class.java)
            startActivity(intent)
        }

        insurance_ov_btn_direct_purchase.setOnClickListener {
            val params = Bundle()
            AppUtil.logFirebaseEvent(
                params,
                "insurance_order_online_viewed",
                this
            )
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Customer")
            startActivity(intent)
        }

        insurance_ov_btn_purchase_agent.setOnClickListener {
            val params = Bundle()
            AppUtil.logFirebaseEvent(
                params,
                "insurance_agent_purchase_viewed",
                this
            )
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Agent")
            startActivity(intent)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    override fun onDestroy() {
        // Cancelling stops further ticks, and nulling the field drops the reference to the
        // finished timer.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
