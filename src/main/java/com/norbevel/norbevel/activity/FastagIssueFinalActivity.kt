/*
 * Finishes issuing a FASTag. The agent scans or types a tag barcode. The screen turns the barcode
 * into a tag id and registers the tag against a vehicle number or a chassis number. It then
 * requests a fitment challan and opens the completion screen with it. The active path runs from
 * onCreate (which stores the intent extras in fields) to the upload button, then
 * getTagIdFromBarcode, then v2VrnRegisteration or v2ChassisRegisteration chosen by type, and
 * finally fetchFitmentChallan. vrnRegisteration and chassisRegisteration form a second route: they
 * fetch a request id, sign the request with a SHA-256 checksum, post it to the IDFC service and go
 * through updateIssueInHd before the challan. Each call shows one shared progress overlay before
 * its request, and failures are reported by toast, most of them also through AppUtil.logToSever.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.common.hash.Hashing
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagChassisIssueModel
import com.norbevel.norbevel.model.FastagImmediateIssueModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.util.Timer
import org.json.JSONException

/**
 * Holds the intent extras as fields, so every API method can build its request without the values
 * being passed along. All of these fields are assigned only in onCreate.
 */
class FastagIssueFinalActivity : AppCompatActivity() {

    /**
     * Scanner launcher bound to this activity; its result comes back through onActivityResult.
     */
    lateinit var qrScan: IntentIntegrator
    /**
     * Sent as user_id or data_id. The v2 paths also parse it with toInt to fetch the challan, so
     * it must hold a decimal integer such as "42".
     */
    lateinit var recordId: String
    lateinit var dob: String
    lateinit var customerId: String
    lateinit var name: String
    lateinit var phoneNumber: String
    lateinit var cch: String
    lateinit var tvc: String
    lateinit var idfcAgentId: String
    lateinit var initialAmount: String
    lateinit var productId: String
    lateinit var type: String

    /**
     * Only one of vehicleNo and chassisNumber is filled from the intent, depending on type. The
     * other stays empty, so it adds nothing to a concatenated checksum and is sent as an empty
     * string.
     */
    var vehicleNo = ""
    var chassisNumber = ""
    /**
     * Cancelled in onDestroy, so its worker thread does not outlive the activity.
     */
    val timer = Timer()
    /**
     * Sent as commVeh or commveh. It becomes "T" when the COMM_VEH extra is true and otherwise
     * stays "F".
     */
    var isCommercialVehicle = "F"
    lateinit var tagId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_immediate_issue)

        qrScan = IntentIntegrator(this)
        // Each required extra is read with !!, so a missing key throws NullPointerException and
        // the screen fails to start; the caller must supply all of them.
        recordId = intent.getStringExtra("RECORD_ID")!!
        dob = intent.getStringExtra("DOB")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        name = intent.getStringExtra("NAME")!!
        phoneNumber = intent.getStringExtra("PHONE")!!
        cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!
        idfcAgentId = intent.getStringExtra("IDFC_AGENT_ID")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        type = intent.getStringExtra("TYPE")!!
        // Only the exact value "CHASSIS" reads CHASSIS_NO; any other type reads VEHICLE_NO, which
        // must then be present.
        if (type == "CHASSIS") {
            chassisNumber = intent.getStringExtra("CHASSIS_NO")!!
        } else {
            vehicleNo = intent.getStringExtra("VEHICLE_NO")!!
        }

        if (intent.getBooleanExtra("COMM_VEH", false)) {
            isCommercialVehicle = "T"
        }

        // Starts the barcode scanner. The scanned text lands in the barcode field through
        // onActivityResult, and the field can also be typed by hand.
        findViewById<Button>(R.id.fastag_immediate_issue_btn_scan).setOnClickListener {
            qrScan.initiateScan()

        }

        // Upload reads the barcode field as it stands at that moment, so scanning or editing must
        // happen first.
        findViewById<Button>(R.id.fastag_immediate_issue_btn_upload).setOnClickListener {
            getTagIdFromBarcode()
        }
    }

    /**
     * Records the issued tag id and barcode against recordId on the backend, then passes the
     * returned data id to the challan request. It is reached only after an IDFC respCode of "700".
     */
    private fun updateIssueInHd(tagId: String, type: String) {
        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE


        // retry(3) resubscribes after an error up to three more times, so the request is made at
        // most four times and the error handler runs only when all of them fail.
        ApiService.create().fastagUpdateHd(
            user_id = recordId,
            data_name = "tag_details",
            tag_barcode = findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).text.toString(),
            tag_id = tagId
        )
            .retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE

                // success is a string flag, so only the exact text "true" counts; a reply with any
                // other value takes the else branch.
                if (it.success == "true") {
                    fetchFitmentChallan(it.data.id, tagId)
                } else {
                    Toast.makeText(
                        applicationContext, "Tag id update failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Logged with status 200 because the call itself completed; the error branch
                    // below passes 0 instead.
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        200,
                        localClassName,
                        "api/v1/fastag-update-user-after-idfc-kyc",
                        it.toString(),
                        "Fastag"
                    )
                }
            },
                {
                    findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE
                    Toast.makeText(
                        applicationContext, "Tag id update error",
                        Toast.LENGTH_SHORT
                    ).show()
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        0,
                        localClassName,
                        "api/v1/fastag-update-user-after-idfc-kyc",
                        it.localizedMessage,
                        "Fastag"
                    )
                })
    }

    /**
     * Asks the backend for a fitment challan for the given id with provider "IDFC". On success it
     * opens FastagImmediateCompleteActivity with the challan as PDF and the tag id as TAG_ID. This
     * is the last network step on both routes, and this activity stays in the back stack after
     * starting the next one.
     */
    private fun fetchFitmentChallan(data_id: Int, tagId: String) {
        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE


        // The id is converted to a string for the request. There is no retry here, so one failure
        // ends the flow with a toast and a log entry.
        ApiService.create().generateFitmentChallan(
            data_id.toString(), "IDFC"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE

                // When the flag is false, the toast shows the server's own message rather than
                // fixed text.
                if (it.success == "true") {
                    val intent =
                        Intent(this, FastagImmediateCompleteActivity::class.java)
                    intent.putExtra("PDF", it.data.fitment_challan)
                    intent.putExtra("TAG_ID", tagId)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        applicationContext, it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        200,
                        localClassName,
                        "/api/v1/fastag-generate-chassis-fc",
                        it.toString(),
                        "Fastag"
                    )
                }
            },
                {
                    findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE
                    Toast.makeText(
                        applicationContext, "Invoice generation failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        0,
                        localClassName,
                        "/api/v1/fastag-generate-chassis-fc",
                        it.localizedMessage,
                        "Fastag"
                    )
                })
    }

    /**
     * Turns the barcode in the field into a tag id and hands it to the v2 registration that
     * matches type; nothing is registered if the lookup fails.
     */
    private fun getTagIdFromBarcode() {
        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE


        // No retry, so a single network error shows the toast and logs with status 0.
        ApiService.create().fetchTagIdFromBarcode(findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE

                if (it.success == "true") {
                    // Only "VRN" takes the vehicle-number path. "CHASSIS" and any other value go
                    // to the chassis path; for example, type "CHASSIS" with chassisNumber filled
                    // calls v2ChassisRegisteration.
                    if (type == "VRN") {
                        v2VrnRegisteration(it.data.tag_id)
                    } else {
                        v2ChassisRegisteration(it.data.tag_id)
                    }
                } else {
                    Toast.makeText(
                        applicationContext, "Unable to fetch tagid from barcode",
                        Toast.LENGTH_SHORT
                    ).show()
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        200,
                        localClassName,
                        "api/v1/get-tagid-from-barcode",
                        it.toString(),
                        "Fastag"
                    )
                }
            },
                {
                    findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE
                    Toast.makeText(
                        applicationContext,
                        "Error fetching tag id from barcode",
                        Toast.LENGTH_SHORT
                    ).show()
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this,
                        findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                        0,
                        localClassName,
                        "api/v1/get-tagid-from-barcode",
                        it.localizedMessage,
                        "Fastag"
                    )
                })
    }

    /**
     * Registers the tag for a vehicle number through the backend's v2 issue call. It sends the
     * customer, product and agent fields saved in onCreate plus the current barcode field. On
     * success the challan is fetched. A thrown error sends the user to OrderFailedActivity, while
     * a false flag only shows the message and leaves the user here to try again.
     */
    private fun v2VrnRegisteration(tagId: String) {

        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE

        Log.d("type", type)
        // Maps type to the wording the v2 API uses: "VRN" gives "VehicleNo" and anything else
        // gives "ChassisNo".
        var registrationType = ""
        registrationType = if (type == "VRN") {
            "VehicleNo"
        } else {
            "ChassisNo"
        }
        ApiService.create().v2IssueTagVrn(
            registration_type = registrationType,
            data_id = recordId,
            agt_Id = idfcAgentId,
            customer_id = customerId,
            prod_Id = productId,
            tvc = tvc,
            cch_Value = cch,
            tag_id = tagId,
            request_date = AppUtil.getYesterdayDate(),
            dob = dob,
            intialAmt = initialAmount,
            commVeh = isCommercialVehicle,
            phone_number = phoneNumber,
            tag_barcode = findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).text.toString(),
            vehicle_no = vehicleNo
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE

                if (it.success == "true") {
                    // Here the challan id is recordId itself, parsed with toInt, so recordId "42"
                    // requests the challan for 42.
                    fetchFitmentChallan(recordId.toInt(), tagId)
                } else {
                    Toast.makeText(
                        this, it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
                {
                    findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    // Errors raised by the call, such as network failures, open the failure
                    // screen; no server log is sent on this path.
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                })
    }

    /**
     * Same flow as v2VrnRegisteration but through the chassis endpoint, sending chassisNumber as
     * chassisNo instead of vehicle_no. Success and failure are handled the same way.
     */
    private fun v2ChassisRegisteration(tagId: String) {

        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE

        var registrationType = ""
        registrationType = if (type == "VRN") {
            "VehicleNo"
        } else {
            "ChassisNo"
        }
        ApiService.create().v2IssueTagChassis(
            registration_type = registrationType,
            data_id = recordId,
            agt_Id = idfcAgentId,
            customer_id = customerId,
            prod_Id = productId,
            tvc = tvc,
            cch_Value = cch,
            tag_id = tagId,
            request_date = AppUtil.getYesterdayDate(),
            dob = dob,
            intialAmt = initialAmount,
            commVeh = isCommercialVehicle,
            phone_number = phoneNumber,
            tag_barcode = findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).text.toString(),
            chassisNo = chassisNumber
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE

                if (it.success == "true") {
                    fetchFitmentChallan(recordId.toInt(), tagId)
                } else {
                    Toast.makeText(
                        this, it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
                {
                    findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                })
    }

    /**
     * IDFC route for a vehicle number: fetch a fresh request id, sign the request with a checksum,
     * post it to the IDFC service and, on respCode "700", record the tag through updateIssueInHd.
     * The calls are nested so that the checksum and the model use the request id just returned.
     */
    private fun vrnRegisteration(tagId: String) {
        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE


        // If the request id cannot be fetched, the error branch goes straight to
        // OrderFailedActivity without sending anything to IDFC.
        ApiService.create().getRequestId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ it ->
                var registrationType = ""
                // This route encodes the registration kind as "Y" for "VRN" and "N" otherwise, not
                // with the words the v2 calls use.
                registrationType = if (type == "VRN") {
                    "Y"
                } else {
                    "N"
                }
                // The overlay is hidden once the request id arrives and stays hidden while the
                // IDFC call runs; updateIssueInHd shows it again after a "700" reply.
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE


                // Checksum input: secure token followed by the request fields
                var id = AppConstants.IDFC_RECHARGE_SECURE_TOKEN+it.data.request_id+idfcAgentId+customerId+productId+tvc+chassisNumber+vehicleNo+cch+initialAmount+findViewById<EditText>(
                        R.id.fastag_immediate_issue_et_barcode
                    ).text+ phoneNumber
                // The lowercase hex SHA-256 of the concatenated string is sent as
                // request_checksum. Order matters: with request_id 17 and agent id "A1", the text
                // right after the token starts "17A1", and swapping any two fields changes the
                // digest. chassisNumber is empty for a VRN record, so only vehicleNo contributes
                // there.
                var hashMd5 = Hashing.sha256().hashString(
                    id,
                    StandardCharsets.UTF_8
                ).toString()

                // The barcode and phone number are part of this checksum and model while tag_id is
                // sent empty; the chassis route does the reverse for the tag id and the barcode.
                val issueModel = FastagImmediateIssueModel(
                    request_checksum = hashMd5,
                    agt_Id = idfcAgentId,
                    request_id = it.data.request_id.toString(),
                    request_type = "ISSUE",
                    customer_id = customerId, prod_Id = productId,
                    tvc = tvc,
                    cch_Value = cch,
                    registration_type = registrationType,
                    vehicle_no = vehicleNo,
                    tag_id = "",
                    tag_barcode = findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).text.toString(),
                    chassisNo = chassisNumber,
                    ambCode = "",
                    ambVrn = "",
                    scanType = "",
                    request_date = AppUtil.getYesterdayDate(),
                    initialAmount = initialAmount,
                    commveh = isCommercialVehicle,
                    phone_no = phoneNumber
                )

                // The IDFC service is built separately from ApiService.create() and sends the
                // header produced by AppUtil.getIdfcRechargeRetrofitHeader.
                ApiService.createIdfcService()
                    .fastagImmediateIssueIdfc(
                        AppUtil.getIdfcRechargeRetrofitHeader(applicationContext),
                        issueModel
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Log.d("*****respo", it.toString())
                            // The reply is read as raw JSON, and respCode "700" is the only value
                            // treated as issued. Any other code shows respMessage and is logged
                            // with respCode as the status.
                            if (it.get("respCode").asString == "700") {
                                updateIssueInHd(tagId, type)
                            } else {
                                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility =
                                    View.GONE
                                Toast.makeText(
                                    this,
                                    it.get("respMessage").asString,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()

                                AppUtil.logToSever(
                                    this,
                                    findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                                    it.get("respCode").asInt,
                                    localClassName,
                                    "dimtspay_services_web/issuetag",
                                    it.toString(),
                                    "Fastag"
                                )

                            }
                        },
                        {
                            findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility =
                                View.GONE
                            it.printStackTrace()
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            AppUtil.logToSever(
                                this,
                                findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                                0,
                                localClassName,
                                "dimtspay_services_web/issuetag",
                                it.localizedMessage,
                                "Fastag"
                            )
                        }
                    )
            },
                {
                    //request id failed
                    Toast.makeText(this, "Unable to get request id", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                })
    }

    /**
     * Chassis counterpart of vrnRegisteration, with the same nesting and response handling. Its
     * checksum covers tagId and chassisNumber and leaves out the barcode, the vehicle number and
     * the phone number.
     */
    private fun chassisRegisteration(tagId: String) {
        findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.VISIBLE


        ApiService.create().getRequestId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ requestId ->
                var registrationType = ""
                registrationType = if (type == "VRN") {
                    "Y"
                } else {
                    "N"
                }
                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility = View.GONE


                // Checksum input: secure token followed by the request fields
                var id = AppConstants.IDFC_RECHARGE_SECURE_TOKEN+requestId.data.request_id+idfcAgentId+customerId+tagId+productId+tvc+chassisNumber+cch+initialAmount
                // The pieces are joined in this order: token, request id, agent id, customer id,
                // tag id, product id, tvc, chassis number, cch and initial amount. For example, a
                // tag id of "T9" falls between the customer id and the product id.
                var hashMd5 = Hashing.sha256().hashString(
                    id,
                    StandardCharsets.UTF_8
                ).toString()

                // tag_barcode is sent empty and this model has no phone field, matching the values
                // left out of the checksum.
                val issueModel = FastagChassisIssueModel(
                    request_checksum = hashMd5,
                    agt_Id = idfcAgentId,
                    request_id = requestId.data.request_id.toString(),
                    request_type = "ISSUE",
                    customer_id = customerId,
                    prod_Id = productId,
                    tvc = tvc,
                    cch_Value = cch,
                    registration_type = registrationType,
                    tag_id = tagId,
                    tag_barcode = "",
                    chassisNo = chassisNumber,
                    ambCode = "",
                    ambVrn = "",
                    scanType = "",
                    request_date = AppUtil.getYesterdayDate(),
                    initialAmount = initialAmount,
                    commveh = isCommercialVehicle
                )

                ApiService.createIdfcService()
                    .fastagChassisIssueIdfc(
                        AppUtil.getIdfcRechargeRetrofitHeader(applicationContext),
                        issueModel
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Log.d("*****respo", it.toString())
                            if (it.get("respCode").asString == "700") {
                                updateIssueInHd(tagId, type)
                            } else {
                                findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility =
                                    View.GONE
                                Toast.makeText(
                                    this,
                                    it.get("respMessage").asString,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                AppUtil.logToSever(
                                    this,
                                    findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                                    it.get("respCode").asInt,
                                    localClassName,
                                    "dimtspay_services_web/issuetag",
                                    it.toString(),
                                    "Fastag"
                                )

                            }
                        },
                        {
                            findViewById<FrameLayout>(R.id.fastag_immediate_issue_fl_progressbar).visibility =
                                View.GONE
                            it.printStackTrace()
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                            AppUtil.logToSever(
                                this,
                                findViewById(R.id.fastag_immediate_issue_fl_progressbar),
                                0,
                                localClassName,
                                "dimtspay_services_web/issuetag",
                                it.localizedMessage,
                                "Fastag"
                            )
                        }
                    )
            },
                {
                    //request id failed
                    Toast.makeText(this, "Unable to get request id", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                })
    }

    /**
     * Receives the scanner's result. parseActivityResult returns null for results that do not
     * belong to the scanner, and those are passed on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Null contents means the scan ended without a code, for example when cancelled, so
            // the field is left unchanged.
            if (result.contents == null) {
                Toast.makeText(
                    this,
                    "Result Not Found",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // if qr contains data
                try {
                    // Fills the barcode field that the upload button and every registration call
                    // read later.
                    findViewById<EditText>(R.id.fastag_immediate_issue_et_barcode).setText(
                        result.contents.toString()
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(
                        this, result.contents,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its configured interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
