/*
 * Collects a customer's PAN and date of birth, checks them locally, and sends them with values
 * handed over by the launching screen to a customer verification call. onCreate copies the intent
 * extras into fields and wires the date picker and the verify button. A press runs validate, and
 * only a true result calls verifyCustomer. On a successful reply the carried extras, plus name,
 * token, subtype and CRN from the first reply record, are forwarded to
 * KotakRegistrationAddCustomerActivity; otherwise that record's STATUS is shown.
 */
package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakRegistrationCusomterVerificationBinding
import com.norbevel.norbevel.model.KotakRegistrationVerifyCustomerBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class KotakRegistrationCusomterVerificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityKotakRegistrationCusomterVerificationBinding
    private var agentId = ""
    private var referralCode = ""
    private var vehicleClass = ""
    private var vehicleClassId = ""
    private var orgreqId = ""
    private var phoneNumber = ""
    /**
     * Holds the subscription created by verifyCustomer.
     */
    private val disposables = CompositeDisposable()
    lateinit var barcode:String
    var type                  = ""
    var tagPrice              = ""
    var entityId              = ""
    var vrn                   = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakRegistrationCusomterVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { onBackPressed() }

        // The !! makes the activity throw NullPointerException at start if ORGREQ_ID or
        // PHONE_NUMBER is missing, while the optional extras below simply keep their empty-string
        // defaults.
        orgreqId = intent.getStringExtra("ORGREQ_ID")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        intent.getStringExtra("REFERRAL_CODE")?.also {
            referralCode = it
        }
                intent.getStringExtra("AGENT_ID")?.also {
                    agentId = it
                }
                intent.getStringExtra("ENTITY_ID")?.also {
                    entityId = it
                }
                intent.getStringExtra("TYPE")?.also {
                    type = it
                }
                intent.getStringExtra("TAG_PRICE")?.also {
                    tagPrice = it
                }
                intent.getStringExtra("VEHICLE_CLASS")?.also {
                    vehicleClass = it
                }
                intent.getStringExtra("VEHICLE_CLASS_ID")?.also {
                    vehicleClassId = it
                }
                intent.getStringExtra("VRN")?.also {
                    vrn = it
                }
        // BARCODE is required in the same way, and this is the only place the lateinit field is
        // set.
        barcode = intent.getStringExtra("BARCODE")!!

        // One Calendar is shared by the listener and the dialog, so reopening the picker starts at
        // the last chosen date, or today before any choice.
        val cal = Calendar.getInstance()
        val dateSetListener =
            OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged;
                // picking 5 March 1990 stores month 2 and shows "1990/03/05".
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat = "yyyy/MM/dd"
                val sdf = SimpleDateFormat(myFormat, Locale.US)
                binding.etDob.setText(sdf.format(cal.time))
            }

        binding.etDob.setOnClickListener {
            DatePickerDialog(
                this, dateSetListener,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }
        binding.btnVerify.setOnClickListener {
            if (validate()) {
                verifyCustomer()
            }
        }
    }

    private fun verifyCustomer() {
        // A fresh service instance is built on every verify press.
        val apiService = ApiService.createKotakService()
        binding.flProgressbar.visibility = View.VISIBLE
        // subscribeOn(Schedulers.io()) moves the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) brings both callbacks back so they can touch
        // views and start activities.
        disposables.add(
            apiService.kotakRegistrationVerifyCustomer(
                KotakRegistrationVerifyCustomerBody(
                    "1",
                    binding.etDob.text.toString(),
                    "",
                    "",
                    "",
                    phoneNumber,
                    orgreqId,
                    binding.etPanCard.text.toString(),
                    entityId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Success needs both the top-level status "success" and RESPONSECODE "00" on
                    // the first data record; only that first record is read here and below.
                    if (response.status=="success" && response.data[0].RESPONSECODE=="00") {
                        val intent = Intent(this, KotakRegistrationAddCustomerActivity::class.java)
                        intent.putExtra("ORGREQ_ID", orgreqId)
                        intent.putExtra("PHONE_NUMBER", phoneNumber)
                        intent.putExtra("FIRSTNAME", response.data[0].FIRSTNAME)
                        intent.putExtra("LASTNAME", response.data[0].LASTNAME)
                        // DOB is forwarded exactly as the picker formatted it, in yyyy/MM/dd form.
                        intent.putExtra("DOB", binding.etDob.text.toString())
                        intent.putExtra("TOKEN_NO", response.data[0].TOKENNO)
                        intent.putExtra(
                            "CUSTOMERSUBTYPE",
                            response.data[0].CUSTOMERSUBTYPE
                        )
                        intent.putExtra("CRNNUMBER", response.data[0].CRN)
                        intent.putExtra(
                            "PANNUMBER",
                            binding.etPanCard.text.toString()
                        )
                        intent.putExtra("REFERRAL_CODE", referralCode)
                        intent.putExtra("AGENT_ID", agentId)
                        intent.putExtra("ENTITY_ID", entityId)

                        intent.putExtra("TYPE", type)
                        intent.putExtra("TAG_PRICE", tagPrice)


                                intent.putExtra("VEHICLE_CLASS_ID", vehicleClassId)
                                intent.putExtra("VEHICLE_CLASS", vehicleClass)
                                intent.putExtra("BARCODE", barcode)
                        intent.putExtra("VRN", vrn)
                        startActivity(intent)
                    } else {
                        // Any non-success reply shows the server's STATUS text from the first
                        // record, and the user stays on this screen.
                        Toast.makeText(this, response.data[0].STATUS, Toast.LENGTH_LONG).show()
                    }
                }) { error: Throwable? ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_LONG).show()
                })
    }

    /**
     * Both checks always run before returning, so an empty date and a bad PAN are flagged
     * together. The PAN rule is length only: exactly 10 characters of any kind pass.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (binding.etPanCard.text.length != 10) {
            isValid = false
            binding.etPanCard.error = "Please fill  this field"
        }
        if (binding.etDob.text.isEmpty()) {
            isValid = false
            binding.etDob.error = "Please fill  this field"
        }
        return isValid
    }
}
