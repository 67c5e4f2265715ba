/*
 * Shows a form for adding a FASTag vehicle: it loads the bank list into a spinner, checks the
 * entered details and sends them to the add endpoint. On create, getApiHandles fetches banks and
 * only then wires the submit button. For State Bank of India, validateDetails first starts a
 * vehicle status job and checkSbiStatus polls it, submitting only on SUCCESS. The two Handler
 * fields and their flags are shared polling state, and resetHandlers must run before
 * checkSbiStatus because the handlers are lateinit.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagBankModel
import com.norbevel.norbevel.model.SbiStatusCheckBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddFastagActivity : AppCompatActivity() {

    /**
     * Filled from the bank fetch and read by submitData to find the handle that matches the
     * selected bank name.
     */
    var bankList: ArrayList<FastagBankModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_fastag)

        findViewById<AppCompatImageView>(R.id.add_fastag_et_iv_back).setOnClickListener { onBackPressed() }

        getApiHandles()
    }

    private fun getApiHandles(){
        // The overlay stays visible until one of the two subscribe callbacks hides it.
        findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.VISIBLE
        ApiService.create().fetchFastagBanks().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ res ->
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                // The banks are stored before success is checked, so bankList is filled even when
                // the spinner is never set up.
                bankList.addAll(res.data)
                val banks = ArrayList<String>()
                // The placeholder sits at position 0, so each spinner position is one more than
                // its bank's index in res.data.
                banks.add("Select your bank")
                for (item in res.data){
                    banks.add(item.bank_name)
                }
                // success is compared as the string "true". In any other case no adapter and no
                // click listener are set, so the submit button does nothing.
                if (res.success == "true"){
                    val spinnerArrayAdapter: ArrayAdapter<String> =
                        ArrayAdapter<String>(
                            this,
                            R.layout.spinner_item, banks
                        )
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    val sItems = findViewById<Spinner>(R.id.add_fastag_spinner_bank)
                    sItems.adapter = spinnerArrayAdapter

                    findViewById<Button>(R.id.add_fastag_btn_submit).setOnClickListener {
                        // With the placeholder selected, the click is ignored and no message is
                        // shown.
                        if (findViewById<Spinner>(R.id.add_fastag_spinner_bank).selectedItemPosition > 0) {
                            // The phone must be exactly 10 characters, both names must be
                            // non-empty, and at least one of vehicle or chassis number is needed.
                            // For example, a 9-digit phone shows the toast.
                            if (findViewById<EditText>(R.id.add_fastag_et_phone_number).text.length == 10 && findViewById<EditText>(R.id.add_fastag_et_first_name).text.isNotEmpty() && findViewById<EditText>(R.id.add_fastag_et_last_name).text.isNotEmpty() && (findViewById<EditText>(R.id.add_fastag_et_vehicle_number).text.isNotEmpty() || findViewById<EditText>(R.id.add_fastag_et_chassis_number).text.isNotEmpty()))
                            {
                                // The displayed bank name is matched against this literal. Only
                                // this bank goes through the status job before submitting.
                                if (findViewById<Spinner>(R.id.add_fastag_spinner_bank).selectedItem.toString() == "State Bank of India"){
                                    // confirm details before proceeding
                                    validateDetails()
                                }else{
                                    //submit
                                    submitData()
                                }
                            } else {
                                Toast.makeText(this, "Enter valid details", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }, { error ->
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                Toast.makeText(this, "Error occurred", Toast.LENGTH_SHORT).show()
            })
    }

    private fun validateDetails(){
        // This gives fresh handlers and clears both flags, so a new check arms its own timeout and
        // poll loop.
        resetHandlers()
        // The vehicle number is used when present. The chassis number is sent only when the
        // vehicle field is empty.
        val vrn = if(findViewById<EditText>(R.id.add_fastag_et_vehicle_number).text.toString().isNotEmpty()){
            findViewById<EditText>(R.id.add_fastag_et_vehicle_number).text.toString()
        }else {
            findViewById<EditText>(R.id.add_fastag_et_chassis_number).text.toString()
        }

        findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.VISIBLE
        // The job is created through a service built on PROD_BASE_URL rather than
        // ApiService.create().
        val service = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        val mobileNo = findViewById<EditText>(R.id.add_fastag_et_phone_number).text.toString()
        service.sbiVehicleStatusJob(SbiStatusCheckBody(mobileNo, vrn)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                // The job id returned by the server is the only input the polling needs.
                checkSbiStatus(it.data.jobId)
            }, {
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                AppUtil.errorParser(it, this)
            })
    }

    /**
     * Posts the repeating status poll on the main thread.
     */
    lateinit var webpayListenHandler: Handler
    /**
     * Holds the single five-minute timeout for the current check.
     */
    lateinit var autoCloseHandler: Handler
    /**
     * Once true, later in-progress responses do not start a second poll loop.
     */
    var isWebpayHandlerRunning = false
    /**
     * Makes sure the timeout is posted only on the first checkSbiStatus call after resetHandlers.
     */
    var isAutoCloseSet = false

    fun resetHandlers() {
        webpayListenHandler = Handler(Looper.getMainLooper())
        isWebpayHandlerRunning = false
        isAutoCloseSet = false
        autoCloseHandler = Handler(Looper.getMainLooper())
    }

    /**
     * This runs once from validateDetails and then again on every poll tick. Each call sends one
     * status request.
     */
    private fun checkSbiStatus(jobId: String) {
        findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.VISIBLE
        // Keeps the display on while the job is being polled.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 5 * 60 * 1000L is 300000 ms, or five minutes. If no final status arrives by then, both
        // handlers are cleared and an alert is shown.
        if (!isAutoCloseSet){
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                AppUtil.showAlertDialog(this, "Unable to fetch vrn status", "SBI VRN Verification-")
            }, 5 * 60 * 1000L)
            isAutoCloseSet = true
        }
        val service = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        service.sbiVehicleStatus(jobId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // SUCCESS cancels both the poll and the timeout before submitting. Otherwise the
                // pending timeout would still show its alert later.
                if (it.data.status == "SUCCESS") {
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    submitData()
                }else if (it.data.status == "WAITING" || it.data.status == "IN_PROGRESS"){
                    // On the first WAITING or IN_PROGRESS, the runnable is posted at once. It
                    // calls checkSbiStatus and then reposts itself every 5000 ms, whether or not
                    // the earlier response has come back.
                    if (!isWebpayHandlerRunning) {
                        // poll the job status every 5 seconds
                        val r = object : Runnable {
                            // Any status outside the four handled values changes nothing. A
                            // running loop keeps going, and if no loop exists the overlay stays
                            // until the timeout.
                            override fun run() {
                                checkSbiStatus(jobId)
                                webpayListenHandler.postDelayed(this, 5000L)
                            }
                        }
                        webpayListenHandler.post(r)
                        isWebpayHandlerRunning = true
                    }
                }else if (it.data.status == "FAILURE"){
                    // FAILURE and DATA_NOT_FOUND both stop polling and the timeout. They differ
                    // only in the toast text.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                    Toast.makeText(this, "Something went wrong while checking the status/balance", Toast.LENGTH_SHORT).show()
                }else if (it.data.status == "DATA_NOT_FOUND"){
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                    Toast.makeText(this, "User info not found for given details", Toast.LENGTH_SHORT).show()
                }
            }, {
                // A network or parse error also ends the check, so no further ticks or timeout
                // alert follow.
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                it.printStackTrace()
                AppUtil.errorParser(it, this)
            })
    }

    private fun submitData(){
        // The handle stays empty if no bank name matches the selection. If names repeat, the last
        // match wins.
        var handle = ""
        for (item in bankList){
            if (item.bank_name == findViewById<Spinner>(R.id.add_fastag_spinner_bank).selectedItem.toString()){
                handle = item.bank_handle
            }
        }
        findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.VISIBLE
        // Both vehicle and chassis fields are sent exactly as typed, even when one of them is
        // empty.
        ApiService.create().addFastag(findViewById<EditText>(R.id.add_fastag_et_first_name).text.toString(),
            findViewById<EditText>(R.id.add_fastag_et_last_name).text.toString(),
            findViewById<EditText>(R.id.add_fastag_et_phone_number).text.toString(),
            findViewById<EditText>(R.id.add_fastag_et_vehicle_number).text.toString(),
            findViewById<EditText>(R.id.add_fastag_et_chassis_number).text.toString(), findViewById<Spinner>(R.id.add_fastag_spinner_bank).selectedItem.toString(),
            handle).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ res ->
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                // On success the activity closes. Otherwise the server's message is shown and the
                // form stays open.
                if (res.success == "true"){
                    Toast.makeText(this, "Vehicle successfully added", Toast.LENGTH_SHORT).show()
                    finish()
                }else {
                    Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                findViewById<FrameLayout>(R.id.add_fastag_fl__progressbar).visibility = View.GONE
                Toast.makeText(this, "Error occurred", Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroy() {
        // The handlers exist only after resetHandlers, hence the isInitialized checks. Clearing
        // them keeps pending polls and the timeout from running after the activity is gone.
        if (::webpayListenHandler.isInitialized) webpayListenHandler.removeCallbacksAndMessages(null)
        if (::autoCloseHandler.isInitialized) autoCloseHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
