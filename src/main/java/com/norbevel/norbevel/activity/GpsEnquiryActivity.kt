/*
 * Collects a GPS enquiry form, made up of a name, an email, a phone number and four vehicle
 * counts, and posts it through ApiService.gpsEnquiry. The submit button runs validate first and
 * calls uploadDetails only when every check passes. The request's subscription is kept in
 * disposables, which onDestroy clears.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_gps_enquiry.*

class GpsEnquiryActivity : AppCompatActivity() {
    // Holds the upload subscription, so clearing it in onDestroy drops a pending reply instead of
    // delivering it to a destroyed screen.
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_enquiry)
        gps_iv_back.setOnClickListener {
            onBackPressed()
        }
        // Eleven choices, "0" through "10". A spinner starts on its first item, so a count the
        // user never touches is sent as "0".
        var options = ArrayList<String>()
        options.add("0")
        options.add("1")
        options.add("2")
        options.add("3")
        options.add("4")
        options.add("5")
        options.add("6")
        options.add("7")
        options.add("8")
        options.add("9")
        options.add("10")
        // All four spinners share this one adapter, so they offer the same list.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gps_spinner_comm_car_taxi.adapter = adapter
        gps_spinner_comm_truck.adapter = adapter
        gps_spinner_personal_bike.adapter = adapter
        gps_spinner_personal_car.adapter = adapter
        gps_btn_submit.setOnClickListener {
            if (validate()) {
                uploadDetails()
            }
        }
    }

    // Every check runs instead of stopping at the first failure, so all bad fields show their
    // errors at once.
    private fun validate(): Boolean {
        var valid = true
        if (gps_et_name.text.length == 0) {
            gps_et_name.error = "Please fill this field"
            valid = false
        }
        if (gps_et_email.text.length == 0) {
            gps_et_email.error = "Please fill this field"
            valid = false
        }
        // The phone number must be exactly 10 characters long: "98765" (5 characters) fails, and
        // so does an 11-character number.
        if (gps_et_phone.text.length != 10) {
            gps_et_phone.error = "Please fill this field"
            valid = false
        }
        return valid
    }

    private fun uploadDetails() {
        gps_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // The counts are passed in the order truck, car/taxi, personal car, personal bike, and
        // this must match the parameter order of gpsEnquiry.
        disposables.add(apiService.gpsEnquiry(
            gps_et_name.text.toString(),
            gps_et_email.text.toString(),
            gps_et_phone.text.toString(),
            gps_spinner_comm_truck.selectedItem.toString(),
            gps_spinner_comm_car_taxi.selectedItem.toString(),
            gps_spinner_personal_car.selectedItem.toString(),
            gps_spinner_personal_bike.selectedItem.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                if (resp.success == "true") {
                    // success is compared as the string "true". On success the overlay stays
                    // visible, because the activity finishes right after the toast.
                    Toast.makeText(this, "Request submitted successfully", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                } else {
                    gps_fl_progressbar.visibility = View.GONE
                    Toast.makeText(this, "Error submitting data", Toast.LENGTH_SHORT).show()
                }
            }, { err ->
                gps_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error submitting data", Toast.LENGTH_SHORT).show()
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
