/*
 * Collects a lead form for one dealer and posts it to the server. Dealer id and name come from
 * intent extras, the submit button checks the fields, and submit sends them through ApiService.
 * The subscription is held in a CompositeDisposable, and the progress overlay stays visible until
 * either callback hides it.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityAdLeadBinding
import com.norbevel.norbevel.util.AppUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AdLeadActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAdLeadBinding
    private val disposables = CompositeDisposable()
    /**
     * Both stay empty strings when the DEALERID or DEALERNAME extra is missing, and are sent as
     * they are.
     */
    var dealerId = ""
    var dealerName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdLeadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getStringExtra("DEALERID")?.let { dealerId = it }
        intent.getStringExtra("DEALERNAME")?.let { dealerName = it }

        binding.btnSubmit.setOnClickListener {

            // Name, address and vehicle model must be non-empty and the phone exactly 10
            // characters, while email is not checked; a phone of 98765 has length 5, so the toast
            // shows and nothing is sent.
            if(binding.etName.text.length > 0
                && binding.etPhone.text.length == 10
                && binding.etAddress.text.length > 0
                && binding.etVehicleModel.text.length > 0){
                submit()
            } else {
                Toast.makeText(this,"Please fill the details",Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun submit() {
        binding.flProgressbar.visibility = View.VISIBLE
        val retrofitService = ApiService.Factory.create()
        // subscribeOn puts the request on the IO scheduler wherever it sits in the chain, while
        // observeOn delivers both callbacks on the main thread so they can touch views.
        disposables.add(
            retrofitService.submitAdLead(dealerId,dealerName,
                binding.etName.text.toString(),binding.etPhone.text.toString(),
                binding.etEmail.text.toString(),
                "",binding.etAddress.text.toString(),
                binding.etVehicleModel.text.toString()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.hideKeyboardFrom(applicationContext,binding.btnSubmit)
                        Toast.makeText(this,result.message,Toast.LENGTH_SHORT).show()
                        // Only success closes the screen; on error the form keeps its input so the
                        // user can submit again.
                        finish()
                    },
                    { error ->
                        Toast.makeText(this,"Unable to submit form",Toast.LENGTH_SHORT).show()
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.hideKeyboardFrom(applicationContext,binding.btnSubmit)
                        error.printStackTrace()
                    }
                )
        )
    }
}
