/*
 * Shows a splash layout, then after 1.5 seconds passes the booking JSON and API token extras on to
 * ChargerControlActivity and closes itself. The booking is parsed into BookingData with Gson and
 * written back to JSON before it is forwarded. If either extra is missing, nothing is launched and
 * the splash stays open.
 */
package com.selviLix.android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.selviLix.android.R
import com.selviLix.android.data.BookingData
import com.google.gson.Gson

class BoltSplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bolt_splash_screen)
        // The 1500 ms delay runs on the main looper, so openChargerControl runs on the UI thread.
        Handler(mainLooper).postDelayed({openChargerControl()}, 1500)
    }

    private fun openChargerControl(){
        intent.extras.let {

            // Returning here skips both startActivity and finish, so the user stays on the splash
            // screen.
            if(it == null || !it.containsKey("bookingObjectArgKey") || !it.containsKey("apiToken")){
                return
            }

            val apiToken = it.getString("apiToken", null)
            // After this parse and re-serialization, only fields that BookingData maps reach
            // ChargerControlActivity.
            val bookingObj: BookingData = Gson().fromJson(it.getString("bookingObjectArgKey"), BookingData::class.java)
            val bookingJson = Gson().toJson(bookingObj)

            val chargerControlPageArgs: Bundle =  bundleOf(
                "bookingObjectArgKey" to bookingJson,
                "apiToken" to apiToken
            )
            val intent = Intent(this, ChargerControlActivity::class.java)
            intent.putExtras(chargerControlPageArgs)
            startActivity(intent)
            // Finishing keeps the splash out of the back stack, so Back from charger control does
            // not return here.
            finish()
        }
    }

}
