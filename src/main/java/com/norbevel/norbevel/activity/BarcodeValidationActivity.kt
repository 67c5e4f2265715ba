/*
 * Collects a three-part barcode and an agent id, checks the barcode with a server, and on success
 * opens the next screen of the chosen flow. The FLOW_TYPE extra read in onCreate drives the rest
 * of the screen. It decides which extras must be present, whether the first part is locked to a
 * fixed prefix, which validation call the submit button makes and which activity starts
 * afterwards. The parts can be typed, with focus moving forward as each reaches its length, or
 * filled from a scan handled in onActivityResult. Every network call is added to one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.integration.android.IntentIntegrator
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4BarcodeValidationBinding
import com.norbevel.norbevel.model.IndusBarcodeBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

/**
 * The three barcode fields are always joined as first-second-third with hyphens. For example,
 * "ABC123", "456" and "7890123" become "ABC123-456-7890123", and that joined string is what the
 * server checks and what the next activity receives as BARCODE.
 */
class BarcodeValidationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIdfcV4BarcodeValidationBinding

    /**
     * Starts the scanner and is bound to this activity, so the scan result comes back through
     * onActivityResult.
     */
    lateinit var qrScan: IntentIntegrator
    /**
     * Read once in onCreate and compared against fixed strings; a value matching none of the
     * branches leaves the first field editable, and submit falls through to validateBarcode.
     */
    lateinit var flowType: String

    /**
     * Holds every request subscription so onDestroy can dispose them together and stop callbacks
     * after the activity is gone.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Assigned only for the KOTAK_NEW and KOTAK_EXISTING flows; it is also read only in those
     * branches, so other flows never touch the uninitialised lateinit.
     */
    lateinit var type: String

    /**
     * Stays empty unless the flow is INDUS_EXISTING.
     */
    var hdrecordId = ""
    /**
     * Stays empty unless the flow is one of the two INDUS flows.
     */
    var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdfcV4BarcodeValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()

        // The !! makes FLOW_TYPE a required extra: starting this screen without it throws in
        // onCreate.
        flowType = intent.getStringExtra("FLOW_TYPE")!!
        qrScan = IntentIntegrator(this)

        if (flowType == "KOTAK_NEW" || flowType == "KOTAK_EXISTING") {
            // KOTAK flows must also pass TYPE, which is forwarded unchanged to the next Kotak
            // screen.
            type = intent.getStringExtra("TYPE")!!
            // The first part is filled with a fixed value and disabled so the user only enters the
            // second and third parts; the other flows below do the same with their own values.
            binding.etBarcode1.setText("607469")
            binding.etBarcode1.isEnabled = false
        }

        if (flowType == "INDUS_EXISTING") {
            // Only INDUS_EXISTING requires HDRECORDID; it is passed on to IndusStep1Activity after
            // validation.
            hdrecordId = intent.getStringExtra("HDRECORDID")!!
        }

        if (flowType == "INDUS_EXISTING" || flowType == "INDUS_NEW") {
            binding.etBarcode1.setText("607189")
            binding.etBarcode1.isEnabled = false
            // Both INDUS flows require PHONE, and a missing extra throws here.
            phoneNumber = intent.getStringExtra("PHONE")!!
        }

        if (flowType == "IDFC_NEW") {
            binding.etBarcode1.isEnabled = false
            binding.etBarcode1.setText("608116")
        }

        if (flowType == "IDBI") {
            binding.etBarcode1.setText("607095")
            binding.etBarcode1.isEnabled = false
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.scanfastagBtnScan.setOnClickListener {
            qrScan.initiateScan()
        }

        // Submit first checks that no field is empty. INDUS flows and IDBI then use their own
        // request bodies, and every other flow goes through validateBarcode.
        binding.btnSubmit.setOnClickListener {
            if (validateFields()) {
                if (flowType == "INDUS_NEW" || flowType == "INDUS_EXISTING") validateIndusBarcode()
                else if (flowType == "IDBI") validateIdbiBarcode()
                else validateBarcode()
            } else {
                Toast.makeText(applicationContext, "Please fill valid information", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // The agent id comes from the saved user preferences, defaulting to an empty string, and
        // is locked. If nothing was saved, validateFields fails and submit only shows the toast.
        binding.etAgentId.setText(
            PreferenceHelper.getUserSP(this).getString(
                PreferenceHelper.AGENT_ID,
                ""
            )
        )
        binding.etAgentId.isEnabled = false

        // Moves focus to the second field once the first holds exactly 6 characters. The check is
        // for equality, so pasting a longer value does not advance focus.
        binding.etBarcode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 6) {
                    binding.etBarcode2.requestFocus()
                }
            }

        })

        // Advances to the third field at exactly 3 characters.
        binding.etBarcode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 3) {
                    binding.etBarcode3.requestFocus()
                }
            }

        })

        // Moves focus to the submit button once the third part reaches 7 characters; submit is
        // never triggered automatically.
        binding.etBarcode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 7) {
                    binding.btnSubmit.requestFocus()
                }
            }
        })
    }

    /**
     * Sends the agent id and joined barcode as an IndusBarcodeBody and shows the progress overlay
     * until the call ends.
     */
    private fun validateIndusBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService =
            ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        val agentId = binding.etAgentId.text.toString()
        // Built from the fields at the moment of submit; the success callback rebuilds the same
        // string, so edits made while the request is in flight change what is forwarded.
        val reqId = "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"

        // Work runs on the io scheduler and callbacks arrive on the main thread, which the view
        // updates inside them depend on.
        disposable.add(apiService.indusValidateBarcode(
            IndusBarcodeBody(
                agentId,
                reqId
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Any successful emission opens IndusStep1Activity, because the response body
                    // is not inspected. The FLOWTYPE extra becomes NEW or EXISTING, and only
                    // EXISTING also carries HDRECORDID.
                    if (flowType == "INDUS_NEW") {
                        val intent = Intent(this, IndusStep1Activity::class.java)
                        intent.putExtra(
                            "BARCODE",
                            "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                        )
                        intent.putExtra("FLOWTYPE", "NEW")
                        intent.putExtra("PHONE", phoneNumber)
                        startActivity(intent)
                    } else if (flowType == "INDUS_EXISTING") {
                        val intent = Intent(this, IndusStep1Activity::class.java)
                        intent.putExtra(
                            "BARCODE",
                            "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                        )
                        intent.putExtra("FLOWTYPE", "EXISTING")
                        intent.putExtra("HDRECORDID", hdrecordId)
                        intent.putExtra("PHONE", phoneNumber)
                        startActivity(intent)
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    // Failures are handed to AppUtil.errorParser with this activity, after the
                    // overlay is hidden.
                    AppUtil.errorParser(throwable, this)
                })
        )
    }

    /**
     * Same request shape as the Indus call but sent to the IDBI endpoint; success always opens
     * IdbiStep1Activity with the barcode and agent id.
     */
    private fun validateIdbiBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService =
            ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        val agentId = binding.etAgentId.text.toString()
        val reqId = "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"

        disposable.add(apiService.idbiValidateBarcode(
            IndusBarcodeBody(
                agentId,
                reqId
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    binding.flProgressbar.visibility = View.GONE
                    val intent = Intent(this, IdbiStep1Activity::class.java)
                    intent.putExtra(
                        "BARCODE",
                        "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                    )
                    intent.putExtra("AGENTID", binding.etAgentId.text.toString())
                    startActivity(intent)
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(throwable, this)
                })
        )
    }

    /**
     * Results that IntentIntegrator does not recognise give null and go to the superclass; a
     * recognised but cancelled scan has null contents and shows "Result Not Found".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            if (result.contents == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show()
            } else {
                try {
                    val value = result.contents.toString()
                    if (value.contains("-")) {
                        // The scanned text must split into exactly three hyphen-separated parts.
                        // "AAA-BB-CCC" fills the three fields, while "AAA-BB" or "A-B-C-D" only
                        // shows the error toast.
                        val array = value.split("-").toTypedArray()
                        if (array.size == 3) {
                            val one = array[0]
                            val two = array[1]
                            val three = array[2]


                            // A scanned first part replaces the fixed prefix even when the field
                            // is disabled, and each setText also fires the focus-advancing
                            // watchers.
                            binding.etBarcode1.setText(one)
                            binding.etBarcode2.setText(two)
                            binding.etBarcode3.setText(three)
                        } else {
                            Toast.makeText(
                                this,
                                "Unable to scan barcode properly",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "Unable to scan barcode properly",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: JSONException) {
                    Toast.makeText(this, "Unable to scan barcode properly", Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                    Toast.makeText(
                        this,
                        result.contents,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Used for IDFC_NEW, both KOTAK flows and any unmatched flow type. It builds its service with
     * the default factory, sends the barcode and agent id as separate arguments, and unlike the
     * other two calls, reads the response before navigating.
     */
    private fun validateBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()

        val reqId = "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"

        disposable.add(apiService.idfcV4ValidateBarcode(reqId, binding.etAgentId.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Success is the string "true"; any other value shows the server's message and
                    // stays on this screen.
                    if (response.success == "true") {
                        if (flowType == "IDFC_NEW") {
                            val intent = Intent(this, IdfcV4Step2Actviity::class.java)
                            intent.putExtra("AGENTID", binding.etAgentId.text.toString())
                            intent.putExtra(
                                "BARCODE",
                                "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                            )
                            startActivity(intent)
                        } else if (flowType == "KOTAK_NEW") {
                            val intent =
                                Intent(this, KotakRegistrationVerificationActivity::class.java)
                            intent.putExtra("TYPE", type)
                            intent.putExtra(
                                "BARCODE",
                                "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                            )
                            startActivity(intent)
                        } else if (flowType == "KOTAK_EXISTING") {
                            val intent =
                                Intent(this, KotakRegistrationAddVehicleActivity::class.java)
                            intent.putExtra("TYPE", type)
                            intent.putExtra("FLOWTYPE", "KOTAK_EXISTING")
                            intent.putExtra(
                                "ORGREQID",
                                this@BarcodeValidationActivity.intent.getStringExtra("ORGREQID")
                            )
                            intent.putExtra(
                                "BARCODE",
                                "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                            )
                            startActivity(intent)
                        } else if (flowType == "IDBI") {
                            val intent = Intent(this, IdbiStep1Activity::class.java)
                            intent.putExtra("AGENTID", binding.etAgentId.text.toString())
                            intent.putExtra(
                                "BARCODE",
                                "${binding.etBarcode1.text}-${binding.etBarcode2.text}-${binding.etBarcode3.text}"
                            )
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            response.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    // On a transport or parsing error, the keyboard is hidden from the container
                    // view and a generic toast is shown instead of the server message.
                    AppUtil.hideKeyboardFrom(applicationContext, binding.clContainer)
                    Toast.makeText(
                        applicationContext,
                        "Unable to validate barcode",
                        Toast.LENGTH_SHORT
                    ).show()
                    error.printStackTrace()
                })
        )
    }

    /**
     * Checks only that each field is non-empty, not the lengths the watchers use, so a short
     * second or third part still passes.
     */
    private fun validateFields(): Boolean {
        return binding.etAgentId.text.isNotEmpty() &&
                binding.etBarcode1.text.isNotEmpty() &&
                binding.etBarcode2.text.isNotEmpty() &&
                binding.etBarcode3.text.isNotEmpty()
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity goes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching the binding or
        // starting activities once this screen is destroyed.
        disposable.dispose()
        super.onDestroy()
    }

}
