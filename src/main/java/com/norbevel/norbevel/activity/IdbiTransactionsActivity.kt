/*
 * Fetches a vehicle's transactions from the backend, lists them, and lets the user download them
 * as a PDF. onCreate reads the VRN, PHONE and FLAG extras into fields, and both requests send them
 * in the same IdbiTransactionBody. Each request runs on the io scheduler and delivers on the main
 * thread. Each one toggles the shared progress overlay and is added to one CompositeDisposable,
 * which onDestroy disposes.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.adapter.IdbiTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdbiTransactionsBinding
import com.norbevel.norbevel.model.IdbiTransactionBody
import com.norbevel.norbevel.model.IdbiTransactionData
import com.norbevel.norbevel.model.IdbiTransactionResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PdfProcessor

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IdbiTransactionsActivity : AppCompatActivity() {
    /**
     * Filled by addAll from each list response and handed to the adapter as the same list object.
     */
    val transactionList = ArrayList<IdbiTransactionData>()
    lateinit var binding: ActivityIdbiTransactionsBinding
    lateinit var disposable: CompositeDisposable
    var vrn = ""
    var phoneNumber = ""
    var flag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdbiTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // The !! makes onCreate throw NullPointerException if any of these three extras is
        // missing.
        vrn = intent.getStringExtra("VRN")!!
        phoneNumber = intent.getStringExtra("PHONE")!!
        flag = intent.getStringExtra("FLAG")!!
        binding.ivBack.setOnClickListener{
            onBackPressed()
        }

        // Runs after the three fields are set, since the request body is built from them.
        showTransactions()
        binding.btnPdf.setOnClickListener {
            fetchPdf()
        }
    }

    private fun fetchPdf() {
        binding.flProgressbar.visibility= View.VISIBLE
        // A new service is built for each request, against the production base URL.
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(apiService.idbiPdf(
            IdbiTransactionBody(flag, phoneNumber, vrn)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // The whole response body is read as a string and passed to PdfProcessor, with
                // this activity as context.
                PdfProcessor(this).showPdf(it.string())
            }, {
                binding.flProgressbar.visibility = View.GONE
                // On failure the overlay is hidden and the error goes to AppUtil.errorParser.
                AppUtil.errorParser(it, this)
            }))
    }

    fun showTransactions() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(apiService.fetchIdbiTransactions(
            IdbiTransactionBody(flag, phoneNumber, vrn)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: IdbiTransactionResponse ->
                Log.d("*****respo", response.toString())
                binding.flProgressbar.visibility = View.GONE
                transactionList.addAll(response.data)
                // Example: an empty data list leaves size 0, so only the toast shows, and the PDF
                // button and adapter are never set.
                if(transactionList.size > 0) {
                    binding.btnPdf.visibility = View.VISIBLE
                    val adapter =
                        IdbiTransactionsAdapter(transactions = transactionList, context = this)
                    binding.rvTransactions.layoutManager = LinearLayoutManager(this)
                    binding.rvTransactions.adapter = adapter
                }else {
                    Toast.makeText(this, "No transactions found", Toast.LENGTH_SHORT).show()
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(it, this)
            })
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its view inflation handling applies to this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        // Disposing cancels pending requests, so their callbacks do not touch the views after the
        // activity is destroyed.
        disposable.dispose()
        super.onDestroy()
    }

}
