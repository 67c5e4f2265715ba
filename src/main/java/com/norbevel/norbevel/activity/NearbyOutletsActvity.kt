/*
 * Lists outlets near the user's last stored location and awards check-in points. onCreate needs a
 * stored latitude; without one it shows a message and finishes, otherwise fetchNearbyOutlets asks
 * the server for outlets inside a box around that point and hands them to CheckinAdapter together
 * with this activity and the TYPE extra. addDelitePoints is public and posts a check-in for the
 * current outletId; on success a dialog appears whose Close button finishes the activity. Both
 * network calls run on an IO thread and update the views on the main thread.
 */
package com.norbevel.norbevel.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.CheckinAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.AddDelitePointResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper.KEY_LAT
import com.norbevel.norbevel.util.PreferenceHelper.KEY_LNG
import com.norbevel.norbevel.util.PreferenceHelper.KEY_USER_ID
import com.norbevel.norbevel.util.PreferenceHelper.getUserSP

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_nearby_outlets.*

class NearbyOutletsActvity : AppCompatActivity() {

    // Required TYPE extra; the !! throws if it is absent. Here it is only passed on to
    // CheckinAdapter.
    lateinit var type: String
    // Starts from the OUTLET_ID extra, 0 if absent, and is the outlet sent by addDelitePoints.
    var outletId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby_outlets)

        type = intent.getStringExtra("TYPE")!!
        outletId = intent.getIntExtra("OUTLET_ID", 0)

        // Only the latitude is checked; an empty stored value counts as having no location.
        if (getUserSP(this).getString(KEY_LAT, "") == "") {
            Toast.makeText(this, "Unable to get current location", Toast.LENGTH_SHORT).show()
            // finish does not end onCreate, so the back listener below is still set.
            finish()
        } else {
            fetchNearbyOutlets()
        }

        near_outlets_iv_back.setOnClickListener { onBackPressed() }
    }

    private fun fetchNearbyOutlets() {
        near_outlets_fl_progressbar.visibility = View.VISIBLE

        val lat = getUserSP(this).getString(KEY_LAT, "")!!.toDouble()
        val lng = getUserSP(this).getString(KEY_LNG, "")!!.toDouble()
        val currentLatLng = LatLng(lat, lng)
        val distance = 100
        // The helper gets the current point and 100 for both of its distance arguments; the
        // northeast and southwest corners of the result become the search box sent below, along
        // with the current point itself.
        val latLngBounds = AppUtil.boundsWithCenterAndLatLngDistance(currentLatLng, distance.toFloat(), distance.toFloat())

        ApiService.create().fetchNearbyOutletsApi(
            latLngBounds.northeast.latitude,
            latLngBounds.northeast.longitude,
            latLngBounds.southwest.latitude,
            latLngBounds.southwest.longitude,
            currentLatLng.latitude,
            currentLatLng.longitude
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe ({ outlets ->
                near_outlets_fl_progressbar.visibility = View.GONE
                // An empty result leaves the list without an adapter and shows the no-outlets text
                // instead.
                if(!outlets.isEmpty()) {
                    near_outlets_rv_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    val adapter = CheckinAdapter(outlets, this, false, type)
                    near_outlets_rv_list.adapter = adapter
                }
                else near_outlets_tv_no_outlets.visibility = View.VISIBLE
            }, { error: Throwable ->
                Toast.makeText(this, "unable to fetch outlets nearby", Toast.LENGTH_SHORT).show()
                near_outlets_fl_progressbar.visibility = View.GONE
            })
    }

    fun addDelitePoints() {
        near_outlets_fl_progressbar.visibility = View.VISIBLE
        // The user id defaults to "0" when absent, and toInt throws if the stored value is not an
        // integer. outletId is the outlet of the row tapped (set by CheckinAdapter).
        ApiService.create().addDelitePoints(getUserSP(this).getString(KEY_USER_ID, "0")!!.toInt(), AppConstants.DELITE_FACTOR_CHECKIN, outletId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: AddDelitePointResponse ->
                near_outlets_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    // Closing the dialog finishes the activity, returning to the previous screen.
                    AlertDialog.Builder(this)
                        .setTitle("Yay!")
                        .setMessage("You have earned delite points. Check your delite points under Profile tab.")
                        .setPositiveButton("Close") { dialog: DialogInterface?, which: Int -> finish() }
                        .setIcon(R.drawable.ic_gift).show()
                } else {
                    // On a non-success reply the server's own message is shown and the screen
                    // stays open.
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error: Throwable ->
                near_outlets_fl_progressbar.visibility = View.GONE
                // Every error from the call, whatever its cause, is reported with this
                // already-checked-in message.
                Toast.makeText(this, "You have already checked-in to this restaurant today", Toast.LENGTH_SHORT).show()
            })
    }

    // Same ViewPump wrapping as the other activities, so inflation here goes through its
    // interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
