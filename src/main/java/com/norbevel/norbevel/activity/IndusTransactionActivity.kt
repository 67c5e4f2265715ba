/*
 * Shows a customer's Indus transactions for a date range, lets the user switch between all of the
 * phone number's transactions and only those of the vehicle named by the VRN extra, and can show a
 * PDF statement for the same range. onCreate fills both date fields with today and loads the list
 * at once. The switch either reloads everything or first runs fetchTagId, which resolves the
 * vehicle's tag and then calls fetch. fetch and fetchPdf build the same request from the date
 * fields, phone number, isAllTransactions and tagId, so the list and the PDF match the same
 * filter.
 */
package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.adapter.IndusTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusTransactionBinding
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.IndusTransactionsBody
import com.norbevel.norbevel.model.TransactionDetail
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PdfProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IndusTransactionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIndusTransactionBinding
    var barcode: String? = null
    var tagId: String? = null
    /**
     * Holds the subscription of every request started here (tag lookup, list and PDF).
     */
    var disposable = CompositeDisposable()
    var sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Copied from the date field each time fetch or fetchPdf runs, so after the first fetch in
     * onCreate it holds the last requested start date, not necessarily the current text.
     */
    var startDate = ""
    var endDate = ""
    var phoneNumber = ""
    var vrn = ""
    /**
     * When true the request carries a null tag id, so it covers every tag on the phone number;
     * when false it carries tagId.
     */
    var isAllTransactions= true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        barcode = intent.getStringExtra("BARCODE")
        // The `!!` makes the activity throw on launch if the PHONE or VRN extra is missing.
        phoneNumber = intent.getStringExtra("PHONE")!!
        vrn = intent.getStringExtra("VRN")!!
        binding.ivBack.setOnClickListener { onBackPressed() }

        val cal = Calendar.getInstance()
        val dateFormat = "yyyy-MM-dd"
        val sdf1 = SimpleDateFormat(dateFormat, Locale.getDefault())
        binding.etStartDate.setText(sdf1.format(cal.time))
        binding.etEndDate.setText(sdf1.format(cal.time))

        // Runs while isAllTransactions is still true, so the first list covers all tags for
        // today's date.
        fetch()
        binding.switchAllTransations.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isAllTransactions = true
                fetch()
            } else {
                isAllTransactions=false
                // The filtered list is not loaded here; fetchTagId calls fetch only after a tag
                // matching the VRN is found.
                fetchTagId()
            }
        }

        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                val format = SimpleDateFormat(dateFormat, Locale.US)
                binding.etStartDate.setText(format.format(cal.time))
            }
        val dateSetListener1 =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                val format = SimpleDateFormat(dateFormat, Locale.US)
                binding.etEndDate.setText(format.format(cal.time))
            }
        binding.etStartDate.setOnClickListener {
            DatePickerDialog(
                this@IndusTransactionActivity,
                dateSetListener,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }
        binding.etEndDate.setOnClickListener {
            DatePickerDialog(
                this@IndusTransactionActivity,
                dateSetListener1,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }
        binding.btnFetch.setOnClickListener {
            // These checks test the dates stored by the last request, not the text now in the
            // fields; fetch reads the fields again itself.
            if (startDate.length > 0 && endDate.length > 0) {
                fetch()
            } else
                Toast.makeText(this@IndusTransactionActivity, "Please enter the dates", Toast.LENGTH_SHORT).show()
        }
        binding.btnReceipt.setOnClickListener {
            if (startDate.length > 0 && endDate.length > 0) {
                fetchPdf()
            } else
                Toast.makeText(this@IndusTransactionActivity, "Please enter the dates", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks up the tags registered to the phone number and picks the one whose VRN equals the vrn
     * extra, so that fetch can filter by it.
     */
    private fun fetchTagId() {
        binding.flProgressbar.visibility= View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusBalance(IndusBalanceBody(phoneNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        binding.flProgressbar.visibility= View.GONE
                        // Any status code other than the success constant shows the server's
                        // status text and leaves the list as it was.
                        if(result.data.statusCode== AppConstants.INDUS_API_SUCCESS_CODE){
                            // An empty tag list does nothing further, so the switch stays off and
                            // the previous list remains.
                            if(!result.data.tagInfo.isEmpty()) {
                            var tagInfoList= result.data.tagInfo

                                // The loop does not stop at a match, so if several tags share the
                                // VRN the last one wins.
                                for (tag in tagInfoList){
                                    if(tag.VRN.equals(vrn)){
                                        tagId= tag.tagID
                                    }
                                }
                                if(tagId==null){
                                    Toast.makeText(
                                        this@IndusTransactionActivity,
                                        "Vrn not active",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Turning the switch back on fires its listener, which sets
                                    // isAllTransactions and reloads all transactions.
                                    binding.switchAllTransations.isChecked= true
                                }else{
                                    fetch()
                                }


                            }
                        }else{
                            Toast.makeText(
                                this@IndusTransactionActivity,
                                result.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error ->
                        binding.flProgressbar.visibility= View.GONE
                        // Network and HTTP failures are handed to the shared error parser after
                        // the spinner is hidden.
                        AppUtil.errorParser(error,this)
                    })
        )
    }

    /**
     * Requests the statement for the same filter as fetch and passes the returned text to
     * PdfProcessor for display.
     */
    private fun fetchPdf() {
        startDate = binding.etStartDate.text.toString()
        endDate = binding.etEndDate.text.toString()
        binding.flProgressbar.visibility= View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusPdf(IndusTransactionsBody(startDate, phoneNumber, if(isAllTransactions) null else tagId, null, endDate))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        binding.flProgressbar.visibility= View.GONE
                        // The whole response body is read as one string and treated as
                        // Base64-encoded PDF content.
                        var base64Pdf = result.string()
                        var pdfProcessor= PdfProcessor(this)
                        pdfProcessor.showPdf(base64Pdf)
                    },
                    { error ->
                        binding.flProgressbar.visibility= View.GONE
                        AppUtil.errorParser(error,this)
                    })
        )
    }

    /**
     * Loads the transaction list for the dates in the fields. Example: start 2024-01-01, end
     * 2024-01-31, switch off and tagId found, so the body carries that tag; with the switch on the
     * tag slot is null.
     */
    private fun fetch() {
        startDate = binding.etStartDate.text.toString()
        endDate = binding.etEndDate.text.toString()
        binding.flProgressbar.visibility= View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.indusTransactions(IndusTransactionsBody(startDate, phoneNumber, if(isAllTransactions) null else tagId, null, endDate))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        binding.flProgressbar.visibility= View.GONE
                        // Only a success code reaches populateList; otherwise the server's status
                        // text is toasted.
                        if(result.data.statusCode== AppConstants.INDUS_API_SUCCESS_CODE){
                            populateList(result.data.transactionDetails)

                        }else{
                            Toast.makeText(
                                this@IndusTransactionActivity,
                                result.data.status,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { error ->
                        binding.flProgressbar.visibility= View.GONE
                        AppUtil.errorParser(error,this)
                    })
        )
    }

    /**
     * A non-empty result replaces the adapter and shows the receipt button. An empty one hides the
     * button and toasts, but leaves the old adapter and its rows on screen.
     */
    private fun populateList(transactionDetails: List<TransactionDetail>) {
        if (transactionDetails.isNotEmpty()) {
            binding.btnReceipt.visibility= View.VISIBLE

            var indusTransactionsAdapter = IndusTransactionsAdapter(transactionDetails, this)
            binding.rvTxns.layoutManager = LinearLayoutManager(this)
            binding.rvTxns.adapter = indusTransactionsAdapter
        } else {
            binding.btnReceipt.visibility= View.GONE
            Toast.makeText(this@IndusTransactionActivity, "No records found", Toast.LENGTH_SHORT).show()
        }
    }
}
