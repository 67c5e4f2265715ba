/*
 * Loads the signed-in user's food order history from ApiService and shows it in a RecyclerView,
 * with a progress overlay visible while the request runs. onCreate starts a single fetch, the
 * reply's message list is handed to FoodHistoryAdapter, and startStatusActivity opens
 * FoodStatusActivity for one chosen order.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FoodHistoryAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_food_order_history.*

class FoodOrderHistoryActivity : AppCompatActivity() {
    // Assigned only in the success callback, so it stays uninitialised until the first reply
    // arrives.
    lateinit var foodHistoryAdapter: FoodHistoryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_order_history)
        fetchOrderHistory()
    }

    private fun fetchOrderHistory(){
        foodhistory_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // The token is read from the user preferences under KEY_USER_ID, and an empty string is
        // used when no value is stored.
        val token = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!
        // The request runs on the io scheduler, and both callbacks run on the main thread, so they
        // can touch views directly.
        apiService.fetchFoodOrderHistory(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({resp->
                foodhistory_fl_progressbar.visibility = View.GONE
                val context = this@FoodOrderHistoryActivity
                foodhistory_rv_orders.layoutManager = LinearLayoutManager(context)
                foodHistoryAdapter = FoodHistoryAdapter(resp.message, context)
                foodhistory_rv_orders.adapter = foodHistoryAdapter
            }, {err->
                Toast.makeText(this, "Unable to fetch orders", Toast.LENGTH_SHORT).show()
                foodhistory_fl_progressbar.visibility = View.GONE
                err.printStackTrace()
            })
    }

    fun startStatusActivity(orderId: String) {
        val statusIntent = Intent(this, FoodStatusActivity::class.java)
        // FoodStatusActivity reads "order_id" with !!, so this key must stay in step with that
        // activity.
        statusIntent.putExtra("order_id", orderId)
        startActivity(statusIntent)
    }

    // Wraps the base context with ViewPump so that view inflation in this activity passes through
    // its interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
