/*
 * Shows a progress bar while it asks the API service for room types and then for the rooms of the
 * user stored in preferences. onCreate starts both requests at once, and a successful room-type
 * response starts one more room request. Apart from hiding the progress bar, the responses are not
 * used. Failures only print their stack trace.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_room_listing.*

class RoomListingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_listing)
        fetchRoomTypes()
        fetchRooms()
    }

    private fun fetchRoomTypes() {
        roomlist_fl_progressbar.visibility = View.VISIBLE
        val roomTypeCall = ApiService.create().fetchRoomsTypes()
        roomTypeCall.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ it ->
                roomlist_fl_progressbar.visibility = View.GONE
                // Room types must arrive before this room request starts, so it always runs after
                // the one launched from onCreate.
                fetchRooms()
            },{it ->
                roomlist_fl_progressbar.visibility = View.GONE
                it.printStackTrace() })
    }

    private fun fetchRooms(){
        roomlist_fl_progressbar.visibility = View.VISIBLE
        // The user id comes from shared preferences and defaults to an empty string, so a user who
        // is not logged in is sent as "".
        val roomListCall = ApiService.create().fetchRooms(PreferenceHelper.getUserSP(this).
            getString(PreferenceHelper.KEY_USER_ID,"")!!)
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets them change the progress bar's visibility.
        roomListCall.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ it ->
                roomlist_fl_progressbar.visibility = View.GONE
            },{it ->
                roomlist_fl_progressbar.visibility = View.GONE
                it.printStackTrace() })

    }
}
