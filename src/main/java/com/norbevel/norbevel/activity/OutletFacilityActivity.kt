/*
 * Shows a list of facilities handed in by the caller and hands the same list back on save.
 * onCreate takes the list from the "DATA" extra, binds it to a RecyclerView through
 * FacilityAdapter, and wires two buttons. The save button returns the list under "FACILITY_LIST"
 * with RESULT_OK. The back arrow closes without setting a result.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FacilityAdapter
import com.norbevel.norbevel.model.FacilityModel
import com.norbevel.norbevel.model.OutletModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class OutletFacilityActivity : AppCompatActivity() {

    var outletModel: OutletModel?=null
    /**
     * Filled once in onCreate. It is the same object passed to the adapter and returned on save,
     * so the result carries the list as it stands when save is tapped.
     */
    var facilityList: ArrayList<FacilityModel> =ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outlet_facility)

        // The caller must put an ArrayList of FacilityModel under "DATA". A missing or differently
        // typed extra makes this cast throw and the screen fails to open.
        facilityList.addAll(intent.getSerializableExtra("DATA") as ArrayList<FacilityModel>)

        findViewById<RecyclerView>(R.id.facility_rv_facilities).layoutManager = LinearLayoutManager(this)
        // Leaving this way sets no result, so the caller gets Activity's default RESULT_CANCELED
        // and no list.
        findViewById<ImageView>(R.id.facility_iv_back).setOnClickListener { onBackPressed() }

        val adapter= FacilityAdapter(facilityList,applicationContext)
        findViewById<RecyclerView>(R.id.facility_rv_facilities).adapter=adapter
        findViewById<AppCompatImageView>(R.id.facility_iv_save).setOnClickListener {
            val intent= Intent()
            intent.putExtra("FACILITY_LIST",facilityList)
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    /**
     * Wrapping the base context routes this activity's view inflation through ViewPump's
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
