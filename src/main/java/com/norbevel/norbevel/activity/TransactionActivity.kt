/*
 * Loads the user's transaction history with the request headers built by AppUtil and shows it in a
 * two-tab pager. On success it stores the response, then creates two TransactionFragment instances
 * told apart only by an INDEX argument of 0 or 1. It attaches them through the pager adapter and
 * links the TabLayout to the pager. getResponse hands the stored response to callers, so it is
 * usable only after a successful fetch. On error the overlay is hidden and a toast is shown.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.TransactionHistoryViewPagerAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.fragment.TransactionFragment
import com.norbevel.norbevel.model.TransactionHistoryResponseModel
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TransactionActivity : AppCompatActivity() {

    /**
     * Assigned only in the success callback. Until then getResponse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionResponse: TransactionHistoryResponseModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_transaction
        )
        fetchTransactionDetails()
        findViewById<AppCompatImageView>(R.id.transaction_ic_back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun fetchTransactionDetails() {
        ApiService.create().fetchTransactionHistory(
            AppUtil.getRetrofitHeader(applicationContext)
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({

                // Stored before the fragments are created and attached, so anything they reach
                // through getResponse finds it set.
                transactionResponse = it

                val viewPager = findViewById<ViewPager>(R.id.transaction_vp)
                val fragment1 = TransactionFragment()
                val fragment2 = TransactionFragment()
                val args1 = Bundle()
                // INDEX 0 marks the first tab ("PAYTM") and INDEX 1 marks the second ("UPI"). Both
                // fragments are the same class, so this argument is the only difference between
                // them.
                args1.putInt("INDEX", 0)
                fragment1.arguments = args1
                val args2 = Bundle()
                args2.putInt("INDEX", 1)
                fragment2.arguments = args2
                val viewPagerAdapter =
                    TransactionHistoryViewPagerAdapter(applicationContext, supportFragmentManager)
                viewPagerAdapter.addFragment(fragment1, "PAYTM")
                viewPagerAdapter.addFragment(fragment2, "  UPI  ")
                viewPager.adapter = viewPagerAdapter

                // setupWithViewPager builds one tab per adapter page and keeps tab selection and
                // pager position in sync.
                findViewById<TabLayout>(R.id.transaction_tl_companies).setupWithViewPager(viewPager)
                findViewById<FrameLayout>(R.id.transaction_fl_progress_bar).visibility =
                    View.GONE

            }, {

                // Logs the localized message, or the throwable's toString when that message is
                // null.
                Log.d("*****txn", it.localizedMessage ?: it.toString())
                findViewById<FrameLayout>(R.id.transaction_fl_progress_bar).visibility = View.GONE
                Toast.makeText(
                    applicationContext,
                    "Unable to fetch transaction history",
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    /**
     * Returns the response kept by the last successful fetch.
     */
    fun getResponse(): TransactionHistoryResponseModel {
        return transactionResponse
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
