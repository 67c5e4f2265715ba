/*
 * Shows the vehicle history layout for the value passed as the "VRN" extra, makes the back icon
 * close the screen, then calls checkStatus once the value is stored.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.norbevel.norbevel.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class VehicleHistoryActivity : AppCompatActivity() {

    lateinit var vrn: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_history)

        // A missing "VRN" extra throws here, before checkStatus runs.
        vrn = intent.getStringExtra("VRN")!!

        findViewById<AppCompatImageView>(R.id.veh_status_ic_back).setOnClickListener { onBackPressed() }

        checkStatus()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    private fun checkStatus() {
    }
}
