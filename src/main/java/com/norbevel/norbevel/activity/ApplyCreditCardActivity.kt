/*
 * Collects an applicant's name and phone number (plus a pincode for credit cards) and submits an
 * application for the product named by the ROOT extra (CREDITCARD, SAVINGSACCOUNT or BANKLOAN) to
 * the bank named by the NAME extra. The agent code field is prefilled from stored user
 * preferences. For credit cards, the submit handler validates lengths locally, then checkPincode
 * asks the server whether the pincode is serviceable and calls submitCreditCard only when it is;
 * the other two products submit directly. Every request runs on the IO scheduler, shows
 * flProgressbar while pending, and on a "true" success opens the returned purchase_url and
 * finishes; otherwise it toasts the server or error message.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityApplyCreditCardBinding
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer

class ApplyCreditCardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityApplyCreditCardBinding
    var currentPage = 0
    var timer: Timer? = null
    /**
     * Holds every request subscription started by the check and submit methods.
     */
    var disposable = CompositeDisposable()
    var agentId: String = ""
    var bankName=""
    var root=""
    val DELAY_MS: Long = 1000
    val PERIOD_MS: Long = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApplyCreditCardBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // Defaults to an empty string, so the agent code field stays blank when no agent id is
        // stored.
        agentId =
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")!!
        binding.etAgentCode.setText(agentId)
        // NAME and ROOT extras are required; the !! throws if either is absent. NAME is sent as
        // the bank in every request below.
        bankName=intent.getStringExtra("NAME")!!
        root=intent.getStringExtra("ROOT")!!
        // The pincode inputs are made visible only for CREDITCARD, the only flow that reads them.
        if(root=="CREDITCARD")
        {
            binding.tvPincode.visibility=View.VISIBLE
            binding.etPincode.visibility=View.VISIBLE
        }

        binding.btnSubmit.setOnClickListener {
            if(root=="CREDITCARD"){
                // Only lengths are checked: the pincode must have exactly 6 characters, the name
                // must be non-empty and the phone must have exactly 10. For example, a 9-digit
                // phone shows the toast and sends no request.
                if (binding.etPincode.text.length != 6 ||binding.etName.text.isEmpty()||binding.etPhoneNumber.text.length !=10) {
                    Toast.makeText(applicationContext,"Enter valid details", Toast.LENGTH_SHORT).show()
                } else {
                    checkPincode()

                }

            }
            else if(root=="SAVINGSACCOUNT")
            {
                submitSavingsAccount()
            }
            else if(root=="BANKLOAN")
            {
                submitBankLoan()
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The banner image comes from the BANNERURL extra.
        Picasso.with(this).load(intent.getStringExtra("BANNERURL")).into(binding.ivBanner)
    }
    /**
     * Runs the serviceability check for the entered pincode and bank, which gates the credit card
     * submission.
     */
    private fun checkPincode() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create().checkIfPincodeIsServiceable(binding.etPincode.text.toString(),bankName).observeOn(
                AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        // Only the string "true" counts as serviceable. Any other value shows the
                        // server's message and submits nothing.
                        if (response.success.equals("true")) {
                            submitCreditCard()
                        }
                        else {
                            Toast.makeText(applicationContext,response.message, Toast.LENGTH_SHORT).show()

                        }
                    }
                ) { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext,error.message, Toast.LENGTH_SHORT).show()

                }
        )
    }
    /**
     * When the screen was started with a "source" extra, back opens LandingActivity and closes
     * this screen instead of returning to the previous one.
     */
    override fun onBackPressed() {
        if (intent.hasExtra("source")) {
            startActivity(Intent(this, LandingActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Sends the agent code, name, an empty string, the bank name and the phone, in the same
     * argument order that the savings and loan methods use.
     */
    private fun submitCreditCard() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create().applyCreditCard(binding.etAgentCode.text.toString(),binding.etName.text.toString(),"",bankName,binding.etPhoneNumber.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            // Finishing after opening the purchase page keeps the completed form
                            // from showing again on return.
                            AppUtil.openBrowser(this,response.data.purchase_url)
                            finish()

                        }
                        else
                            Toast.makeText(applicationContext,response.message, Toast.LENGTH_SHORT).show()

                    }
                ) { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, error.message, Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                }
        )
    }
     /**
      * Same request and response handling as submitCreditCard, using the savings account endpoint.
      */
     private fun submitSavingsAccount() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create().applySavingsAccount(binding.etAgentCode.text.toString(),binding.etName.text.toString(),"",bankName,binding.etPhoneNumber.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            AppUtil.openBrowser(this,response.data.purchase_url)
                            finish()

                        }
                        else
                            Toast.makeText(applicationContext,response.message, Toast.LENGTH_SHORT).show()

                    }
                ) { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, error.message, Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                }
        )
    }
    /**
     * Same request and response handling as submitCreditCard, using the bank loan endpoint.
     */
    private fun submitBankLoan() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create().applyBankLoan(binding.etAgentCode.text.toString(),binding.etName.text.toString(),"",bankName,binding.etPhoneNumber.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            AppUtil.openBrowser(this,response.data.purchase_url)
                            finish()

                        }
                        else
                            Toast.makeText(applicationContext,response.message, Toast.LENGTH_SHORT).show()

                    }
                ) { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, error.message, Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                }
        )
    }

}
