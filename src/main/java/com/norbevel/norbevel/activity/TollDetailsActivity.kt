/*
 * Shows the details of one toll, identified by the TOLL_ID string that the launching intent must
 * carry. onCreate sets the layout, reads the id, wires the back arrow and only then calls
 * getTollDetail, because the request needs the id. getTollDetail shows a progress overlay and
 * fetches the record off the main thread. Back on the main thread it either fills the text views
 * and the fee list, or hides the overlay and shows a toast. attachBaseContext wraps the context
 * with ViewPump before any view is inflated.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.TollTimingsAdapter
import com.norbevel.norbevel.api.ApiService

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TollDetailsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before getTollDetail reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tollId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toll_details)
        // The !! throws NullPointerException when the TOLL_ID extra is missing, so every caller
        // must put it in the intent.
        tollId = intent.getStringExtra("TOLL_ID")!!
        findViewById<ImageView>(R.id.toll_details_iv_back).setOnClickListener {
            onBackPressed()
        }
        getTollDetail()
    }

    private fun getTollDetail() {

        // The overlay is shown before the request starts, and both the success and the error
        // callbacks hide it again.
        findViewById<FrameLayout>(R.id.toll_details_fl_progressbar).visibility = View.VISIBLE
        // subscribeOn runs the network call on the io scheduler wherever it sits in the chain.
        // observeOn delivers both callbacks on the main thread, which the view updates below
        // require.
        ApiService.create().getTollDetailsApi(tollId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({

                findViewById<FrameLayout>(R.id.toll_details_fl_progressbar).visibility =
                    View.GONE
                // Each field of the response is copied as is into its own TextView, with no
                // formatting or null handling here.
                findViewById<TextView>(R.id.toll_details_tv_name).text = it.name
                findViewById<TextView>(R.id.toll_details_tv_type).text = it.type
                findViewById<TextView>(R.id.toll_details_tv_kms_milestone).text = it.kms_milestone
                findViewById<TextView>(R.id.toll_details_tv_stretch).text = it.stretch
                findViewById<TextView>(R.id.toll_details_tv_tollable_length_kms).text =
                    it.tollable_length_kms
                findViewById<TextView>(R.id.toll_details_tv_fee_effective_date).text =
                    it.fee_effective_date
                findViewById<TextView>(R.id.toll_details_tv_fee_revision_date).text =
                    it.fee_revision_date
                findViewById<TextView>(R.id.toll_details_tv_concessionaire_or_omt_contractor_name).text =
                    it.concessionaire_or_omt_contractor_name
                findViewById<TextView>(R.id.toll_details_tv_incharge_name).text = it.incharge_name
                findViewById<TextView>(R.id.toll_details_tv_incharge_contact).text =
                    it.incharge_contact
                findViewById<TextView>(R.id.toll_details_tv_highway_no).text = it.highway_no
                findViewById<TextView>(R.id.toll_details_tv_state).text = it.state
                findViewById<TextView>(R.id.toll_details_tv_nearby_facilities).text =
                    it.nearby_facilities
                findViewById<TextView>(R.id.toll_details_tv_helpline_no).text = it.helpline_no
                findViewById<TextView>(R.id.toll_details_tv_emergency_services).text =
                    it.emergency_services
                findViewById<TextView>(R.id.toll_details_tv_nearest_police_station).text =
                    it.nearest_police_station
                findViewById<TextView>(R.id.toll_details_tv_nearest_police_station_contact).text =
                    it.nearest_police_station_contact
                findViewById<TextView>(R.id.toll_details_tv_highway_admin).text =
                    it.highway_admin
                findViewById<TextView>(R.id.toll_details_tv_highway_admin_contact).text =
                    it.highway_admin_contact
                findViewById<TextView>(R.id.toll_details_tv_highway_admin_alternate_contact).text =
                    it.highway_admin_alternate_contact
                findViewById<TextView>(R.id.toll_details_tv_project_implementation_unit).text =
                    it.project_implementation_unit
                findViewById<TextView>(R.id.toll_details_tv_regional_office).text =
                    it.regional_office
                findViewById<TextView>(R.id.toll_details_tv_representative_of_consultant).text =
                    it.representative_of_consultant
                findViewById<TextView>(R.id.toll_details_tv_representative_of_concessionaire).text =
                    it.representative_of_concessionaire
                findViewById<TextView>(R.id.toll_details_tv_representative_of_concessionaire_contact).text =
                    it.representative_of_concessionaire_contact
                findViewById<TextView>(R.id.toll_details_tv_nearest_hospital).text =
                    it.nearest_hospital

                // The fee entries go to a fresh adapter. The RecyclerView needs the layout manager
                // set below, or it lays out no rows.
                val adapter = TollTimingsAdapter(it.fees, this)
                findViewById<RecyclerView>(R.id.toll_details_rv_fees).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.toll_details_rv_fees).adapter = adapter
            }, {
                // The error path uses applicationContext for the toast, and the stack trace is
                // only printed, not rethrown.
                Toast.makeText(applicationContext, "Oops! Unable to fetch toll details", Toast.LENGTH_SHORT)
                    .show()
                findViewById<FrameLayout>(R.id.toll_details_fl_progressbar).visibility =
                    View.GONE
                it.printStackTrace()
            })
    }


    /**
     * The base context is attached before onCreate, so ViewPump has to wrap it here for its
     * interceptors to apply to this activity's inflated views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
