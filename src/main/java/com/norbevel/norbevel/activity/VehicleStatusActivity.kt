/*
 * Checks a vehicle registration number against the remote vehicle-number API and shows the
 * returned tag details. When opened with a REFERRAL_CODE extra, it takes the rest of a FASTag
 * activation flow: it pre-fills and locks the number, copies every extra into its own fields, and
 * can forward them to FastagActivationCustomerInfoActivity. Without that extra it works as a
 * stand-alone lookup whose Next button is hidden. A check runs once as soon as the screen opens,
 * and again on each press of the check button. Only a result that shows details reveals the
 * history button, and editing the number hides it again.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.common.hash.Hashing
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.IdfcVehicleNumberModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.nio.charset.StandardCharsets

import kotlinx.android.synthetic.main.activity_vehicle_status.*

class VehicleStatusActivity : AppCompatActivity() {


    // Like the other lateinit fields below, this is assigned only when REFERRAL_CODE is present,
    // and it is read only on paths guarded by that same check.
    lateinit var referralCode: String
    lateinit var tagPrice: String
    lateinit var agentId: String
    lateinit var cch: String
    lateinit var tvc: String
    lateinit var initialAmount: String
    lateinit var productId: String
    lateinit var requestId: String
    lateinit var customerId: String
    lateinit var type: String
    lateinit var entityId: String
    lateinit var vrn: String
    lateinit var phoneNumber: String

    private var kycType = "KYC"

    // Starts empty and is replaced by the FLOW extra in the activation flow, then passed on
    // unchanged.
    var flow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_status)


        // Once REFERRAL_CODE is present, every extra read below must also be present, because each
        // `!!` throws a NullPointerException on a missing key.
        if (intent.hasExtra("REFERRAL_CODE")) {
            referralCode = intent.getStringExtra("REFERRAL_CODE")!!
            tagPrice = intent.getStringExtra("TAG_PRICE")!!
            agentId = intent.getStringExtra("AGENT_ID")!!
            cch = intent.getStringExtra("CCH")!!
            tvc = intent.getStringExtra("TVC")!!
            initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
            productId = intent.getStringExtra("PRODUCT_ID")!!
            requestId = intent.getStringExtra("REQUEST_ID")!!
            type = intent.getStringExtra("TYPE")!!
            entityId = intent.getStringExtra("ENTITY_ID")!!
            vrn = intent.getStringExtra("VRN")!!
            phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
            flow = intent.getStringExtra("FLOW")!!
            veh_status_et_veh_num.setText(vrn)
            veh_status_btn_check.visibility = View.VISIBLE
            // Next forwards the same set of extras that the not-found branch of checkStatus sends,
            // so both ways into the customer-info screen receive identical data.
            veh_status_btn_next.setOnClickListener {
                val intent = Intent(this, FastagActivationCustomerInfoActivity::class.java)
                intent.putExtra("REFERRAL_CODE", referralCode)
                intent.putExtra("TAG_PRICE", tagPrice)
                intent.putExtra("AGENT_ID", agentId)
                intent.putExtra("CCH", cch)
                intent.putExtra("TVC", tvc)
                intent.putExtra("INITIAL_AMOUNT", initialAmount)
                intent.putExtra("PRODUCT_ID", productId)
                intent.putExtra("REQUEST_ID", requestId)
                intent.putExtra("PHONE_NUMBER", phoneNumber)
                intent.putExtra("TYPE", type)
                intent.putExtra("ENTITY_ID", entityId)
                intent.putExtra("VRN", vrn)
                intent.putExtra("FLOW", flow)


                startActivity(intent)
            }
            // Locking the field keeps the number being checked equal to the vrn that is forwarded.
            veh_status_et_veh_num.isEnabled = false
        } else {
            // In the stand-alone lookup there is no activation data to forward, so Next is
            // removed.
            veh_status_btn_next.visibility = View.GONE

        }




        veh_status_ic_back.setOnClickListener {
            onBackPressed()
        }

        veh_status_btn_check.setOnClickListener {
            // An empty field shows a toast instead of calling checkStatus, so no request is sent
            // for a blank number.
            if (veh_status_et_veh_num.text.length > 0) {
                checkStatus()
            } else {
                Toast.makeText(this, "Please enter a vehicle number", Toast.LENGTH_SHORT).show()
            }
        }
        // Runs the check as soon as the screen opens. With no pre-filled number this only shows
        // the empty-field toast.
        veh_status_btn_check.performClick()


        veh_status_btn_history.setOnClickListener {
            val intent =
                Intent(this, VehicleHistoryActivity::class.java)
            // Passes whatever text is in the field now. The text watcher hides this button on any
            // edit, so this is the number from the last successful check.
            intent.putExtra("VRN", veh_status_et_veh_num.text.toString())
            startActivity(intent)
        }
        // Editing the vehicle number hides the history button until the next successful check
        veh_status_et_veh_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                veh_status_btn_history.visibility = View.GONE
            }
        })
    }


    // Builds a signed request for the current field text and updates the screen from the reply.
    // The progress overlay stays visible until either callback hides it.
    private fun checkStatus() {
        veh_status_fl_progressbar.visibility = View.VISIBLE
        // The checksum input joins the secure token, the entity id and the vehicle number in that
        // order, with no separator. The server presumably rebuilds the same string, so changing
        // the order or adding spaces would change the hash.
        val checkSumVNo =
            AppConstants.IDFC_RECHARGE_SECURE_TOKEN + AppConstants.IDFC_RECHARGE_ENTITY_ID + veh_status_et_veh_num.text
        // Guava returns the SHA-256 digest as lowercase hex text.
        val hashedCheckSumVNo: String =
            Hashing.sha256().hashString(checkSumVNo, StandardCharsets.UTF_8).toString()
        // The third argument is sent as an empty string, and the checksum goes in the last
        // position.
        val provider = IdfcVehicleNumberModel(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            veh_status_et_veh_num.text.toString(),
            "",
            hashedCheckSumVNo
        )
        val apiService = ApiService.createIdfcService()
        // The request runs on the IO scheduler, and results come back on the main thread so the
        // callbacks can update views directly.
        apiService.checkIfVehicleNumberIsValidIdfc(
            AppUtil.getIdfcRechargeRetrofitHeader(applicationContext),
            provider
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    Log.d("*****respo", response.toString())
                    veh_status_fl_progressbar.visibility = View.GONE
                    // Every reply shows its respMsg, including replies that lead to navigation or
                    // to the details panel.
                    Toast.makeText(this, response.get("respMsg").asString, Toast.LENGTH_SHORT).show()
                    // Response code "737" hides the details panel. Any other code is treated as a
                    // found record, and its fields are shown.
                    if (response.get("respCode").asString == "737") {
                        veh_status_ll_container.visibility = View.GONE
                        // `intent` here is the activity's launching intent, not the local one
                        // created below, so this tests whether the screen is in the activation
                        // flow.
                        if (intent.hasExtra("REFERRAL_CODE")) {
                            // Moves on automatically only when the message text matches exactly.
                            // Any other "737" message leaves the user on this screen.
                            if (response.get("respMsg").asString == "Record for request Tag/VRN not found.") {
                                val intent =
                                    Intent(
                                        this,
                                        FastagActivationCustomerInfoActivity::class.java
                                    )
                                intent.putExtra("REFERRAL_CODE", referralCode)
                                intent.putExtra("TAG_PRICE", tagPrice)
                                intent.putExtra("AGENT_ID", agentId)
                                intent.putExtra("CCH", cch)
                                intent.putExtra("TVC", tvc)
                                intent.putExtra("INITIAL_AMOUNT", initialAmount)
                                intent.putExtra("PRODUCT_ID", productId)
                                intent.putExtra("REQUEST_ID", requestId)
                                intent.putExtra("PHONE_NUMBER", phoneNumber)
                                intent.putExtra("TYPE", type)
                                intent.putExtra("ENTITY_ID", entityId)
                                intent.putExtra("VRN", vrn)
                                intent.putExtra("FLOW", flow)
                                startActivity(intent)
                            }
                        }
                    } else {
                        // The history button appears only here, after a reply that filled in the
                        // details.
                        veh_status_btn_history.visibility = View.VISIBLE
                        veh_status_ll_container.visibility = View.VISIBLE
                        // `get(...).asString` throws if a key is missing or JSON null, and an
                        // exception thrown here goes to RxJava's error handling, not to the error
                        // callback below.
                        veh_status_tv_tagid.text = response.get("tagId").asString
                        veh_status_tv_vehno.text = response.get("regNumber").asString
                        veh_status_tv_veh_class.text = response.get("npci_vehicleClass").asString
                        veh_status_tv_tag_status.text = response.get("npci_TagStatus").asString
                        veh_status_tv_issue_date.text = response.get("npci_IssueDate").asString
                        veh_status_tv_exc_code.text = response.get("npci_ExcCode").asString
                        veh_status_tv_bank_id.text = response.get("npci_BankId").asString
                        veh_status_tv_tvc.text = response.get("tvc").asString
                        veh_status_tv_cch.text = response.get("cch").asString
                        veh_status_tv_exempt.text = response.get("exmpt").asString
                        veh_status_tv_commveh.text = response.get("commVeh").asString
                        veh_status_tv_issue_date.text = response.get("issDt").asString
                        veh_status_tv_act_date.text = response.get("activationDt").asString
                        veh_status_tv_card_stage.text = response.get("cardStage").asString
                        veh_status_tv_close_date.text = response.get("closeDt").asString
                    }
                },
                { error ->
                    veh_status_fl_progressbar.visibility = View.GONE
                    // Network or parsing failures hide the progress overlay and show one generic
                    // toast. The panel and button states are left as they were.
                    error.printStackTrace()
                    Toast.makeText(this, "Error verifying vehicle number", Toast.LENGTH_SHORT)
                        .show()
                }
            )
    }

    // Wrapping the base context lets ViewPump's interceptors act on every view this activity
    // inflates.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
