package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FacilityBucketData

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_filter.*

class FilterAcitivity : AppCompatActivity() {

    lateinit var typeId: String
    val selectedFacilityIdList: ArrayList<String> = ArrayList()
    val facilityBuckets: ArrayList<FacilityBucketData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)

        // A missing TYPE_ID extra makes the !! throw, so the activity cannot start without it.
        typeId = intent.getStringExtra("TYPE_ID")!!

        fetchFacilityBuckets()
    }

    private fun fetchFacilityBuckets() {
        filter_fl_progressbar.visibility = View.VISIBLE
        // Work is subscribed on the IO scheduler and results are observed on the main thread, so
        // the callbacks can touch views.
        ApiService.create()
            .getFacilityBuckets(typeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                filter_fl_progressbar.visibility = View.GONE
                facilityBuckets.addAll(response.data)

                for (bucket in facilityBuckets) {
                    val view = LayoutInflater.from(this).inflate(R.layout.filter_item, null)

                    val tv_amenity = TextView(this)
                    filter_ll_container.addView(tv_amenity)
                }
            },
                { error ->
                    filter_fl_progressbar.visibility = View.GONE
                    // Failures only hide the progress bar and log the trace; nothing is shown to
                    // the user.
                    error.printStackTrace()
                })
    }

    // Wrapping the base context lets ViewPump intercept view inflation for this activity.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
