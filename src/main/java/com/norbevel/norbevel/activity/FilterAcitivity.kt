/*
 * Shows facility filters for the type id the intent carries. It fetches facility buckets off the
 * main thread and shows them on it, building one inflated section per bucket with a checkbox per
 * facility. Every checkbox toggle edits selectedFacilityIdList and resets the activity result to
 * the whole list, so whoever started this screen gets the latest selection when it closes.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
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

        // "TYPE_ID" is required: the !! throws if the launching intent lacks it, before any
        // network call starts.
        typeId = intent.getStringExtra("TYPE_ID")!!
        filter_iv_back.setOnClickListener { onBackPressed() }

        fetchFacilityBuckets()
    }

    private fun fetchFacilityBuckets() {
        filter_fl_progressbar.visibility = View.VISIBLE
        ApiService.create()
            .getFacilityBuckets(typeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                filter_fl_progressbar.visibility = View.GONE
                // addAll appends to the field, and the loop below then builds a view for every
                // bucket held so far.
                facilityBuckets.addAll(response.data)

                for (bucket in facilityBuckets) {
                    // Inflating with a null parent drops the layout params of the item's root, so
                    // filter_ll_container supplies default ones when the view is added.
                    val view = LayoutInflater.from(this).inflate(R.layout.filter_item, null)
                    view.findViewById<TextView>(R.id.filter_item_tv_name).text = bucket.facility_category_name

                    for (facility in bucket.facilities) {
                        val tv_amenity = CheckBox(this)
                        tv_amenity.text = facility.facility_name
                        // The chosen facilities' ids go back to the map, which shows the outlets having them all.
                        tv_amenity.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) selectedFacilityIdList.add(facility.facility_id) else selectedFacilityIdList.remove(facility.facility_id)
                            // The result is replaced on every toggle, so it always holds the
                            // current list; unchecking every box still returns RESULT_OK with an
                            // empty list.
                            setResult(RESULT_OK, Intent().putStringArrayListExtra("FACILITY_ID_LIST", selectedFacilityIdList))
                        }
                        view.findViewById<LinearLayout>(R.id.filter_item_ll_container).addView(tv_amenity)
                    }
                    filter_ll_container.addView(view)
                }
            },
                { error ->
                    filter_fl_progressbar.visibility = View.GONE
                    // On failure only the progress bar is hidden, so the screen stays empty.
                    error.printStackTrace()
                })
    }

    // Wrapping the base context routes this activity's layout inflation through ViewPump's
    // interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
