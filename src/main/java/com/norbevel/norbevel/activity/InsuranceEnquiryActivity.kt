/*
 * Collects an insurance enquiry (name, email, phone, vehicle number, vehicle type and insurance
 * status) and posts it to the backend. Loading is chained: onCreate fetches vehicle types, and the
 * status list is fetched only after they arrive. Each spinner is therefore filled in turn, and if
 * the first request fails both stay empty. Submit runs validate first and calls uploadDetails only
 * when every check passes. All requests share one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.InsuranceStatusModel
import com.norbevel.norbevel.model.InsuranceVehTypeModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_insurance_enquiry.*

class InsuranceEnquiryActivity : AppCompatActivity() {

    // Cleared in onDestroy so callbacks of requests still in flight do not run against the views
    // of a destroyed activity.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_enquiry)

        // Starts the chained spinner loading before the user can submit anything.
        getVehTypes()

        insurance_iv_back.setOnClickListener {
            onBackPressed()
        }

        insurance_btn_submit.setOnClickListener {
            if (validate()) {
                uploadDetails()
            }
        }
    }

    private fun uploadDetails() {
        // The overlay stays visible on success because the activity finishes at once; only the
        // failure paths hide it.
        insurance_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        // The spinners' selectedItem is non-null here because validate blocks a submit when either
        // spinner has no selection.
        disposables.add(
            service.submitInsuranceEnquiry(
                insurance_et_name.text.toString(),
                insurance_et_email.text.toString(),
                insurance_et_phone.text.toString(),
                insurance_et_veh_no.text.toString(),
                insurance_spinner_veh_type.selectedItem.toString(),
                insurance_spinner_insurance_status.selectedItem.toString()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.success == "true") {
                        Toast.makeText(this, "Request submitted successfully", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        insurance_fl_progressbar.visibility = View.GONE
                        Toast.makeText(this, "Error submitting data", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    insurance_fl_progressbar.visibility = View.GONE
                    Toast.makeText(this, "Error submitting data", Toast.LENGTH_SHORT).show()
                })
        )
    }

    // Runs every check without stopping at the first failure, so all bad fields show their error
    // together; returns false if any check failed.
    private fun validate(): Boolean {
        var isValid = true
        if (insurance_et_name.text.isEmpty()) {
            isValid = false
            insurance_et_name.error = "Please fill this field"
        }
        if (insurance_et_email.text.isEmpty()) {
            isValid = false
            insurance_et_email.error = "Please fill this field"
        }
        // The phone must be exactly 10 characters, so 9 or 11 fails, and the field shows the same
        // generic message as an empty one.
        if (insurance_et_phone.text.length != 10) {
            isValid = false
            insurance_et_phone.error = "Please fill this field"
        }
        if (insurance_et_veh_no.text.isEmpty()) {
            isValid = false
            insurance_et_veh_no.error = "Please fill this field"
        }
        // A spinner has no selected item when its list has not loaded yet or came back empty, for
        // example after either fetch fails.
        if (insurance_spinner_veh_type.selectedItem == null || insurance_spinner_insurance_status.selectedItem == null) {
            isValid = false
            Toast.makeText(this, "Please select vehicle type and insurance status", Toast.LENGTH_SHORT).show()
        }
        return isValid
    }

    // Fills the vehicle type spinner with each model's description in server order, then starts
    // the status fetch.
    private fun getVehTypes() {
        insurance_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposables.add(
            service.getInsuranceVehicleTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    insurance_fl_progressbar.visibility = View.GONE
                    arrayListOf<InsuranceVehTypeModel>().addAll(it.data)

                    val vehTypes = arrayListOf<String>()
                    it.data.forEach { vehTypesModel ->
                        vehTypes.add(vehTypesModel.description)
                    }

                    val arrayAdapter =
                        ArrayAdapter(this, R.layout.spinner_item, vehTypes)
                    // The closed spinner uses the app's spinner_item layout, while the open list
                    // uses the platform's standard dropdown row.
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    insurance_spinner_veh_type.adapter = arrayAdapter

                    // This is the only call site, so the status list is requested only after
                    // vehicle types succeed; the overlay hidden just above is shown again for this
                    // second request.
                    getInsuranceStatus()

                }, {
                    insurance_fl_progressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                })
        )
    }

    // Follows the same flow as getVehTypes but shows each model's status text and ends the chain.
    private fun getInsuranceStatus() {
        insurance_fl_progressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposables.add(
            service.getInsuranceStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    insurance_fl_progressbar.visibility = View.GONE
                    arrayListOf<InsuranceStatusModel>().addAll(it.data)

                    val insuranceStatus = arrayListOf<String>()
                    it.data.forEach { insuranceStatusModel ->
                        insuranceStatus.add(insuranceStatusModel.status)
                    }

                    val arrayAdapter =
                        ArrayAdapter(this, R.layout.spinner_item, insuranceStatus)
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    insurance_spinner_insurance_status.adapter = arrayAdapter

                }, {
                    insurance_fl_progressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    // Routes the base context through ViewPump so that view inflation in this screen passes
    // through its interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
