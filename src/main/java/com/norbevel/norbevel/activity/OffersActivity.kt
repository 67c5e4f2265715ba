/*
 * Lists the offers for one route, identified by the "ID" int extra, which defaults to 0. A
 * ViewModel built through its Factory with this context and the id exposes the offers as LiveData.
 * Each emission hides the spinner and, for a non-empty list, installs a new adapter and layout
 * manager.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.RouteOffersAdapter
import com.norbevel.norbevel.viewmodel.OffersActivityViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_route_offers.*

class OffersActivity : AppCompatActivity() {
    lateinit var offersActivityViewModel: OffersActivityViewModel
    lateinit var offersAdapter: RouteOffersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_offers)
        route_offer_fl_progressbar.visibility = View.VISIBLE
        // ViewModelProviders keeps one ViewModel per activity across configuration changes, so the
        // factory and its id only matter on first creation.
        offersActivityViewModel = ViewModelProviders.of(this, OffersActivityViewModel.Factory(this, intent.getIntExtra("ID", 0))).get(OffersActivityViewModel::class.java)
        offersActivityViewModel.getOffers().observe(this, Observer { offers ->
            route_offer_fl_progressbar.visibility = View.GONE
            // An empty list leaves the RecyclerView without an adapter, and with the spinner
            // hidden the screen shows no rows.
            if (offers.isNotEmpty()) {
                // A new adapter is built on every emission rather than updating the old one.
                offersAdapter = RouteOffersAdapter(offers, applicationContext)
                route_offers_rv_offers.layoutManager = LinearLayoutManager(this)
                route_offers_rv_offers.adapter = offersAdapter
                route_offer_fl_progressbar.visibility = View.GONE
            }
        })
        route_offers_ic_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
