/*
 * Shows a vehicle's tag transactions and lets the user fetch a statement PDF for a chosen date
 * range. onCreate reads the tag, barcode and vehicle extras and at once loads transactions through
 * showTransactions, which calls the API on an IO thread and handles the result on the main thread.
 * Each transaction's JSON dump is unpacked into display fields, sorted newest first and given to a
 * RecyclerView adapter. The picker-filled date fields feed fetchPdf, whose response body goes to
 * PdfProcessor.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FastagTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagTransactionModel
import com.norbevel.norbevel.util.PdfProcessor

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_fastag_transactions.*

import org.json.JSONException
import org.json.JSONObject

class IdfcTransactionsActivity : AppCompatActivity() {

    //Date Picker
    val c = Calendar.getInstance()
    /**
     * Today's year, month (zero-based, as Calendar returns it) and day are taken once when the
     * activity is created, and both pickers open on them.
     */
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)
    var sdf = SimpleDateFormat("dd/MM/yyyy")
    var startDate = ""
    var endDate = ""
    lateinit var tagId: String
    /**
     * Filled by showTransactions with addAll, so a second call would append to what is already
     * there rather than replace it.
     */
    val transactionList = ArrayList<FastagTransactionModel>()
    val filteredResults = ArrayList<FastagTransactionModel>()
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val PERMISSIONS_CODE = 101
    var barcodeNo = ""
    var vehId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_transactions)

        // The !! makes all three extras required: an intent without any one of them throws here
        // before the layout is used.
        tagId = intent.getStringExtra("TAG_ID")!!
        barcodeNo = intent.getStringExtra("BARCODE_NO")!!
        vehId = intent.getStringExtra("VEHICLE_ID")!!

        fastag_txn_tvTitle.text = vehId

        fastag_txn_txn_iv_back.setOnClickListener {
            onBackPressed()
        }

        // Loads the list as soon as the screen opens; tagId must already be set above, since the
        // request uses it.
        showTransactions()
        //when fetch button is clicked
        fastag_txn_btn_fetch.setOnClickListener {
            when {
                // Both fields must hold text; their contents go to the request unchanged, in the
                // yyyy-MM-dd form the pickers write.
                fastag_txn_et_start_date.text.isEmpty() || fastag_txn_et_end_date.text.isEmpty() -> Toast.makeText(this, "Select a date period",Toast.LENGTH_SHORT).show()
                else -> fetchPdf()
            }
        }

        //when receipt button is clicked
        fastag_txn_btn_receipt.setOnClickListener {
            var intent = Intent(this, FastagInvoiceActivity::class.java)
            intent.putExtra("TAG_ID", tagId)
            startActivity(intent)
        }

        //StartDate Picker
        fastag_txn_et_start_date.setOnClickListener {
            var datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    var cal = Calendar.getInstance()
                    // monthOfYear is zero-based just like Calendar, so it passes straight through;
                    // the MM pattern then prints it one-based, so index 2 appears as 03.
                    cal.set(year, monthOfYear, dayOfMonth)
                    var sdf = SimpleDateFormat("yyyy-MM-dd")
                    var startD = sdf.format(cal.time)
                    fastag_txn_et_start_date.setText(startD)
                },
                year,
                month,
                day

            )
            datePickerDialog.show()
        }

        //EndDate Picker
        fastag_txn_et_end_date.setOnClickListener {
            var datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    var cal = Calendar.getInstance()
                    // Same conversion as the start picker, so both fields hold the same yyyy-MM-dd
                    // form.
                    cal.set(year, monthOfYear, dayOfMonth)
                    var sdf = SimpleDateFormat("yyyy-MM-dd")
                    var endD = sdf.format(cal.time)
                    fastag_txn_et_end_date.setText(endD)
                },
                year,
                month,
                day

            )
            datePickerDialog.show()
        }
    }

    /**
     * Requests the statement for tagId between the two field values and shows the response body
     * through PdfProcessor; the progress overlay is hidden on both success and error.
     */
    private fun fetchPdf() {
        fastag_txn_txn_fl_progressbar.visibility = View.VISIBLE
        var fastagApi = ApiService.Factory_2.create()
        // subscribeOn moves the network call to the IO scheduler and observeOn brings results back
        // to the main thread, which the view updates in both callbacks need.
        fastagApi.idfcPdf(tagId,fastag_txn_et_start_date.text.toString(),fastag_txn_et_end_date.text.toString()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                fastag_txn_txn_fl_progressbar.visibility = View.GONE
                var pdf = PdfProcessor(this)
                pdf.showPdf(it.string())
            }, {
                fastag_txn_txn_fl_progressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, "Error fetching details",Toast.LENGTH_SHORT).show()
            })

    }


    /**
     * Loads the tag's transactions and fills the RecyclerView; an unsuccessful response shows the
     * server's message and an empty list shows a notice, and neither sets an adapter.
     */
    fun showTransactions() {
        fastag_txn_txn_fl_progressbar.visibility = View.VISIBLE
        var fastagApi = ApiService.Factory_2.create()
        fastagApi.fetchIdfcFastagTransactions(tagId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

                    Log.d("*****respo",it.toString())
                    fastag_txn_txn_fl_progressbar.visibility = View.GONE
                    // success is compared as the text true, so any other value, such as True,
                    // takes the message branch.
                    if (it.success == "true") {
                        transactionList.addAll(it.data)
                        //if there are transactions, read their details and show them
                        if (transactionList.size > 0) {
                            for (i in transactionList) {
                                try {
                                    // Each txn_dump is a JSON string whose keys are copied into
                                    // the model's display fields; a missing key throws
                                    // JSONException, which is logged, so that item keeps the
                                    // fields set before the missing one and the loop goes on.
                                    var jsonObject = JSONObject(i.txn_dump)
                                    i.processingDt = jsonObject.get("processingDt") as String
                                    i.txnNo = jsonObject.get("txnNo") as String
                                    i.txnType = jsonObject.get("txnType") as String
                                    i.creditAmt = jsonObject.get("creditAmt") as String
                                    i.debitAmt = jsonObject.get("debitAmt") as String
                                    i.balance = jsonObject.get("balance") as String
                                    i.txnDetails = jsonObject.get("txnDetails") as String
                                    i.txnDt = jsonObject.get("txnDt") as String
                                }catch (e:JSONException){
                                    Log.d("Error",e.toString())
                                }
                            }
                            if (transactionList.size > 1) {
                                // Orders newest first by processing_date parsed with toDate, not
                                // by the processingDt just read from the dump; a single item needs
                                // no sort.
                                transactionList.sortByDescending { it.processing_date.toDate() }
                            }

                                // The layout manager and adapter are set only when at least one
                                // transaction came back.
                                var adapter = FastagTransactionsAdapter(transactionList, this)
                                fastag_txn_rv_txns.layoutManager = LinearLayoutManager(this)
                                fastag_txn_rv_txns.adapter = adapter


                        } else {
                            Toast.makeText(this, "No transactions found", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }

            }, {
                fastag_txn_txn_fl_progressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, "Error fetching details",Toast.LENGTH_SHORT).show()
            })

    }

    /**
     * Parses timestamps shaped day/month/year hour:minute:second with 24-hour HH in the device's
     * default locale; as a member extension it is callable only inside this activity.
     */
    fun String.toDate(): Date =
        SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(this)

    /**
     * Wrapping the base context with ViewPump routes this activity's view inflation through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


    private fun filterBasedOnTime(filteredResults: ArrayList<FastagTransactionModel>): ArrayList<FastagTransactionModel> {
        var results = ArrayList<FastagTransactionModel>()
        var format = SimpleDateFormat("dd/MM/yyyy")
        val d1 = format.parse(fastag_txn_et_start_date.text.toString())
        val d2 = format.parse(fastag_txn_et_end_date.text.toString())

        for (i in filteredResults) {
            val d3 = format.parse(i.processing_date)
            if (d3.compareTo(d1) >= 0 && d3.compareTo(d2) <= 0) {
                results.add(i)
            }
        }
        return results
    }

}
