/*
 * Loads and lists the UPI FASTag transactions for the phone number and vehicle number passed in
 * the launching intent. onCreate reads both extras, makes the back icon close the screen and calls
 * fetch. fetch shows a progress overlay and runs the request on an IO thread. The result is
 * handled on the main thread, where the response data is bound to a vertical list, or a toast is
 * shown when there is no success or the request fails.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FastagUpiTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpiFastagTransactionsActivity : AppCompatActivity() {

    lateinit var phoneNumber: String
    lateinit var vehicleNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi_fastag_transactions)

        // Both extras must be present, because a missing one throws at the !! before any request
        // is made.
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        vehicleNo = intent.getStringExtra("VEHICLE_NO")!!

        findViewById<ImageView>(R.id.upi_fastag_txn_iv_back).setOnClickListener { onBackPressed() }

        fetch()
    }

    fun fetch() {
        findViewById<FrameLayout>(R.id.upi_fastag_txn_fl_progressbar).visibility = View.VISIBLE
        // subscribeOn sends the network call to the IO scheduler even though it follows observeOn,
        // while observeOn moves both callbacks to the main thread so they can touch views.
        ApiService.create().fetchUpiTxns(phoneNumber, vehicleNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                Log.d("*****respo", response.toString())
                findViewById<FrameLayout>(R.id.upi_fastag_txn_fl_progressbar).visibility = View.GONE
                // success is compared with the string "true", so any other value, including null,
                // takes the toast branch.
                if (response.success == "true") {
                    val adapter = FastagUpiTransactionsAdapter(response.data,this)
                    findViewById<RecyclerView>(R.id.upi_fastag_rv_txns).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.upi_fastag_rv_txns).adapter = adapter
                } else {
                    Toast.makeText(this, "No transactions available", Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                findViewById<FrameLayout>(R.id.upi_fastag_txn_fl_progressbar).visibility = View.GONE
                error.printStackTrace()
                Toast.makeText(this, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }


    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
