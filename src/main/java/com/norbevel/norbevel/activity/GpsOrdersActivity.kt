/*
 * Shows the GPS orders linked to the phone number saved in the user preferences. onCreate inflates
 * the layout and starts the request at once, then wires the back arrow. The request runs on the IO
 * scheduler and its result is handled on the main thread. There the progress overlay is hidden,
 * and then either the list is filled through GpsOrdersAdapter or a short toast is shown.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.GpsOrdersAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.OutletEnum
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_gps_orders.*

class GpsOrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_orders)
        fetchReviews()

        gps_orders_iv_back.setOnClickListener { onBackPressed() }
    }

    private fun fetchReviews() {
        // The overlay stays visible until one of the two callbacks below hides it, so both the
        // result path and the error path must set it back to GONE.
        gps_orders_fl_progressbar.setVisibility(View.VISIBLE)
        var prefObj =
            PreferenceHelper.getUserSP(this)
        // The !! requires the preferences object to exist. A missing phone number falls back to an
        // empty string, and that string is still sent in the request.
        var mobileNum: String =
            prefObj!!.getString(PreferenceHelper.KEY_PHONE_NUMBER, "")!!

        var apiService = ApiService.Factory.create()!!
        var orderList = apiService!!.fetchGpsOrders(mobileNum)
        orderList!!.observeOn(AndroidSchedulers.mainThread())!!.subscribeOn(Schedulers.io())!!.subscribe(
            {
                for (value in OutletEnum.values() ) {
                    gps_orders_fl_progressbar.setVisibility(View.GONE)
                    // The server reports the outcome as the string "true" in success rather than
                    // as a boolean. Any other value, including "false" or null, leads to the
                    // failure toast.
                    if (it.success.equals("true")) {
                        gps_orders_rv_list.layoutManager = LinearLayoutManager(this)
                        val adapter = GpsOrdersAdapter(it.data, this )
                        gps_orders_rv_list.adapter = adapter
                    } else {
                        Toast.makeText(this, "Unable to fetch reviews", Toast.LENGTH_SHORT).show()
                    }
                }
            },
            {
                gps_orders_fl_progressbar.setVisibility(View.GONE)
                Toast.makeText(this, "Error fetching reviews", Toast.LENGTH_SHORT).show()
            }
        )
    }

    // Wraps the base context with ViewPump, so its inflation interceptors apply to the views of
    // this activity.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
