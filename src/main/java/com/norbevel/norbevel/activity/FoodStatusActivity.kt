/*
 * Shows the live status of one food order, named by the "order_id" extra, and refreshes it both on
 * pull-to-refresh and on a fixed-rate timer. Each refresh calls fetchOrderStatus, which requests
 * the status and hands the first returned order to populateData to fill the totals, OTP, stage
 * icons and item list. The Timer in t is shared state: onCreate starts it, each tick hops to the
 * UI thread before fetching, and onDestroy cancels it. onBackPressed sends the user to
 * LandingActivity when a "source" extra is present.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FoodStatusAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FoodOrderModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

import kotlinx.android.synthetic.main.activity_food_status.*

class FoodStatusActivity : AppCompatActivity() {
    // Set from the intent in onCreate before any fetch, because fetchOrderStatus sends it with
    // every request.
    lateinit var orderId: String
    var t = Timer()
    lateinit var adapter: FoodStatusAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_status)

        // Throws if the extra is missing, so every caller must supply "order_id".
        orderId = intent.getStringExtra("order_id")!!

        foodstatus_iv_back.setOnClickListener {
            onBackPressed()
        }

        foodstatus_srl_refresh.setOnRefreshListener {
            fetchOrderStatus()
        }

        foodstatus_btn_call_support.setOnClickListener {
            // Opens the dialer with the support number already filled in, rather than placing the
            // call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.CUSTOMER_SPPORT))
            startActivity(intent)
        }

        fetchOrderStatus()

        val token = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!
        // Poll the order status every 10 seconds
        t.scheduleAtFixedRate(0, 10000) {
            // The timer thread cannot touch views, so each tick is posted to the UI thread.
            runOnUiThread {
                fetchOrderStatus()
            }
        }

    }

    private fun fetchOrderStatus() {
        foodstatus_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        val token = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!
        apiService.fetchFoodOrderStatus(token, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                foodstatus_srl_refresh.isRefreshing = false
                foodstatus_fl_progressbar.visibility = View.GONE
                // Only the first element of message is used.
                val foodOrderModel = resp.message[0] as FoodOrderModel
                populateData(foodOrderModel)
            }, { err ->
                foodstatus_srl_refresh.isRefreshing = false
                foodstatus_fl_progressbar.visibility = View.GONE
                err.printStackTrace()
            })

    }

    private fun populateData(foodOrder: FoodOrderModel) {
        foodstatus_tv_item_total.text = foodOrder.foodvalue
        foodstatus_tv_gst.text = foodOrder.gst
        foodstatus_tv_container_total.text = foodOrder.containercharge
        foodstatus_tv_grand_total.text = foodOrder.merchantvalue
        foodstatus_tv_otp.text = "OTP - " + foodOrder.otp
        // Nothing here switches these rows back, so once a declined order shows the declined row,
        // it keeps showing it.
        if (foodOrder.orderdeclined == 1) {
            foodstatus_ll_accepted.visibility = View.GONE
            foodstatus_ll_declined.visibility = View.VISIBLE
        }
        // Stage marks build on each other. For orderaccepted=1, prepared=1 and served=0, the
        // accepted and prepared icons get the complete drawable and the served icon keeps its own.
        // The received icon changes only when orderaccepted is 0. Icons are never reset, so a mark
        // set on one poll stays on later polls.
        if (foodOrder.orderaccepted == 0) {
            foodstatus_iv_status_received.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_ic_stage_complete
                )
            )
        }

        if (foodOrder.orderaccepted == 1) {
            foodstatus_iv_status_accepted.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_ic_stage_complete
                )
            )
        }

        if (foodOrder.orderaccepted == 1 && foodOrder.prepared == 1) {
            foodstatus_iv_status_prepared.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_ic_stage_complete
                )
            )
        }

        if (foodOrder.orderaccepted == 1 && foodOrder.prepared == 1 &&
            foodOrder.served == 1
        ) {
            foodstatus_iv_status_served.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_ic_stage_complete
                )
            )
        }
        foodstatus_tv_date.text = foodOrder.created_at
        foodstatus_tv_order_number.text = foodOrder.id
        val context = this@FoodStatusActivity
        foodstatus_rv_items.layoutManager = LinearLayoutManager(context)
        // A new adapter is built on every poll, so the item list is replaced as a whole.
        adapter = FoodStatusAdapter(foodOrder.orderitems, context)
        foodstatus_rv_items.adapter = adapter
    }

    override fun onBackPressed() {
        // When opened with a "source" extra, go back to the landing screen instead
        if (intent.hasExtra("source")) {
            val intent = Intent(this, LandingActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops the polling so that no ticks run after the activity is gone.
        t.cancel()
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
