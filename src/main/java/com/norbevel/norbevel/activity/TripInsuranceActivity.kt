/*
 * Lists the user's FASTag orders from one bank for trip insurance, keyed by a ten-character phone
 * number. onCreate registers a watcher on the phone field first and then fills the field from
 * saved preferences. Because of that order, a stored number of length 10 starts a fetch at once.
 * fetchFastags sends the current field text, keeps only entries whose fastag_bank is exactly "IDFC
 * Bank", and shows them through a new TripInsuranceAdapter. When the server returns no customers,
 * it shows the no-results view instead.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.adapter.TripInsuranceAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityTripInsuranceBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TripInsuranceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTripInsuranceBinding
    /**
     * Holds the fetch subscriptions and is also handed to each adapter, so the adapter's own work
     * joins the same container.
     */
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * One list instance, reused across fetches: it is cleared and refilled on each success, then
     * passed to a new adapter.
     */
    val fastagList = arrayListOf<FastagOrderModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTripInsuranceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.etPhoneNumber.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires only when the length is exactly 10. Typing an eleventh character does
                // nothing, and each edit that lands back on 10 starts another fetch.
                if(s != null && s.length == 10) {
                    fetchFastags()
                }
            }

        })

        // Set after the watcher is registered so a saved number triggers the fetch. The "" default
        // leaves the field short of 10, so no fetch happens.
        binding.etPhoneNumber.setText(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_PHONE_NUMBER, ""))

    }

    fun fetchFastags() {
        binding.flProgressbar.visibility = View.VISIBLE
        // The phone number is read from the field at call time, not passed in.
        disposable.add(ApiService.create().fetchFastagOrders(binding.etPhoneNumber.text.toString())
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // Cleared first so repeated fetches do not pile entries from earlier replies into
                // the list.
                fastagList.clear()
                if(it.data.hd_customers.isNotEmpty()) {
                    it.data.hd_customers.forEach {
                        // An exact, case-sensitive string match. For example, "IDFC BANK" or any
                        // other bank name is dropped.
                        if(it.fastag_bank == "IDFC Bank") {
                            fastagList.add(it)
                        }
                    }
                    binding.rlNoResults.visibility = View.GONE
                    binding.rvFastagList.visibility = View.VISIBLE
                    val adapter =
                        TripInsuranceAdapter(fastagList, this, binding.clParent, disposable)
                    // RecyclerView rejects a change to stable ids once an adapter has observers,
                    // so this must run before the adapter is attached below.
                    adapter.setHasStableIds(true)
                    binding.rvFastagList.layoutManager = LinearLayoutManager(this)
                    binding.rvFastagList.setNestedScrollingEnabled(false)
                    binding.rvFastagList.adapter = adapter
                } else {
                    binding.rvFastagList.visibility = View.GONE
                    binding.rlNoResults.visibility = View.VISIBLE
                }
            }, {
                // Only the overlay is hidden on error, so the list and the no-results view keep
                // whatever state they had.
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            }))
    }
}
