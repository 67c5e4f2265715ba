/*
 * Collects a customer's onboarding details for a tag issue, takes payment through Razorpay or
 * Cashfree, and hands the resulting record to BcToBcIssueActivity. Setup runs as a chain of server
 * calls: the agent ID saved in preferences is validated, its referral codes fill one spinner,
 * choosing a code loads the linked vehicle classes, and choosing a class fetches a price and the
 * product fields kept in activity fields. Submitting sends either the typed form or the intent's
 * customer data, and a returned record ID plus a non-empty tagPrice opens the payment sheet.
 * Razorpay results arrive through onPaymentSuccess and onPaymentError, while a Cashfree verify
 * callback starts status polling bounded by a 60 second timeout. All requests share one
 * CompositeDisposable and both Handlers run on the main looper, so onDestroy has to cancel them
 * together.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFCorePaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityBcToBcOnboardBinding
import com.norbevel.norbevel.model.AgentRefCode
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.text.Charsets

import org.json.JSONObject

import unnamed.BcToBcVerifyOtpData

/**
 * Receives Razorpay results by implementing PaymentResultWithDataListener, and Cashfree checkout
 * results once onCreate passes it to setCheckoutCallback.
 */
class BcToBcOnboardActivity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {
    private lateinit var binding: ActivityBcToBcOnboardBinding
    /**
     * Read from the intent and sent unchanged with both onboarding calls and on to the issue
     * screen.
     */
    private lateinit var requestId: String
    /**
     * Starts as the intent's value; the buyer-seller onboarding response overwrites it, while the
     * BCTOBC flow sends it to the server and keeps it.
     */
    var customerId = ""
    /**
     * Used as the onboarding mobile number, as the Razorpay prefill contact and in the Cashfree
     * order request.
     */
    private lateinit var phoneNumber: String
    private var isAgentValid = false
    /**
     * Holds either a vehicle number or a chassis number; regType decides which onboarding argument
     * receives it.
     */
    private lateinit var vrn: String
    /**
     * Assigned only from a successful onboarding response; every payment and status call reads it,
     * so none of them may run before a submit succeeds, or lateinit throws.
     */
    lateinit var recordId: String
    /**
     * An empty string means no usable price. It gates showPaymentOptions and is cleared whenever
     * the agent, class or price lookups fail.
     */
    private var tagPrice = ""
    /**
     * Collects every network subscription so onDestroy can dispose them together, and so the
     * status poll can drop in-flight checks with clear().
     */
    var disposable = CompositeDisposable()
    lateinit var bottomSheet: BottomSheetDialog
    /**
     * Drives the payment bottom sheet embedded in the layout; setting its state alone shows or
     * hides the payment options.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Kept parallel to the referral spinner's string list, so a spinner position indexes straight
     * into it.
     */
    val referralCodeList = ArrayList<AgentRefCode>()
    /**
     * Copy of the linked vehicle classes; fetchTagPrice searches it by description to fill cch,
     * tvc, productId and initialAmount.
     */
    val classModelList = ArrayList<VehicleClassModel>()
    /**
     * cch, tvc, productId and initialAmount are copied from the matched vehicle class in
     * fetchTagPrice and are only forwarded to the issue screen.
     */
    var cch = ""
    var tvc = ""
    var initialAmount = ""
    var productId = ""
    /**
     * Taken from the agent details on a successful agent check and forwarded to the issue screen.
     */
    var entityId = ""
    /**
     * isAutoCloseSet and isWebpayHandlerRunning are the guard flags for the Cashfree status wait;
     * the 60 s timeout and the FAILED branch both reset them to false.
     */
    var isAutoCloseSet = false
    var isWebpayHandlerRunning = false
    /**
     * Null until the asset parse finishes on an IO thread; while it is null, typed pincodes never
     * trigger a server lookup.
     */
    var pinCodes: ArrayList<PincodeData.Pincode>? = null
    /**
     * Expected as VehicleNo or ChassisNo; any other value sends both vehicle fields empty.
     */
    lateinit var regType: String
    var barcode = ""
    var agentId = ""
    /**
     * BCTOBC routes submit to bcToBcCustomerOnboard; any other value uses the typed-form
     * buyer-seller path.
     */
    var flow = ""
    /**
     * Present only when the intent carries CUSTOMER_DATA; bcToBcCustomerOnboard falls back to
     * fixed defaults per field when it is null.
     */
    var customerData: BcToBcVerifyOtpData? = null
    /**
     * The text of the selected entry is what buyerSellerCustomerOnboard sends as the gender, so
     * these strings go to the server as written.
     */
    val genderList = arrayListOf("Male", "Female", "Other")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBcToBcOnboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each of these six extras is force-unwrapped, so launching without any one of them throws
        // here before the screen is usable.
        phoneNumber = intent.getStringExtra("PHONE")!!
        flow = intent.getStringExtra("FLOW")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        vrn = intent.getStringExtra("VRN")!!
        regType = intent.getStringExtra("REG_TYPE")!!

        // Hiding the personal-details section only changes the view; the submit route still
        // depends on flow, not on this extra.
        if (intent.hasExtra("CUSTOMER_DATA")) {
            customerData = intent.getSerializableExtra("CUSTOMER_DATA") as BcToBcVerifyOtpData
            binding.llPersonalDetails.visibility = View.GONE
        }

        // Binds to the bottom sheet included in this activity's layout; showPaymentOptions later
        // expands it through this behavior.
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.fastag_bottom_sheet))
        // Registering here lets Cashfree checkout results reach onPaymentVerify and
        // onPaymentFailure; a CFException only prints its stack trace and setup carries on.
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // Prefills the agent ID from saved preferences and validates it at once, so the referral
        // and vehicle spinners fill without user input; an empty saved ID is still sent to the
        // server.
        binding.etAgentId.setText(
            PreferenceHelper.getUserSP(this).getString(
                PreferenceHelper.AGENT_ID, ""
            )
        )
        validateAgentId(binding.etAgentId)

        // One Calendar is shared by the listener and the dialog: it starts at today, and after a
        // pick the dialog reopens on the chosen date.
        val cal = Calendar.getInstance()
        // The month arrives zero-based and Calendar.MONTH is zero-based too, so it is stored as
        // is: picking 5 March 1990 gives month 2 and shows 05/03/1990.
        val datePicker =
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, month: Int, day: Int ->
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                cal[Calendar.DAY_OF_MONTH] = day

                // Locale.US keeps ASCII digits in the dd/MM/yyyy text that
                // buyerSellerCustomerOnboard later sends as the birth date.
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                binding.etDob.setText(sdf.format(cal.time))
            }

        binding.etDob.setOnClickListener {
            DatePickerDialog(
                this@BcToBcOnboardActivity,
                datePicker,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }

        binding.btnSubmit.isEnabled = true

        val aa = ArrayAdapter(this, R.layout.spinner_item, genderList)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = aa

        // loadJSONFromAsset reads the file before it returns, on this main thread; the Single only
        // carries the text, and the Gson parse into pinCodes runs on an IO thread. A read error
        // reaches the error callback, which only logs and leaves pinCodes null.
        loadJSONFromAsset("pincode.json").subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ value ->
                val gson = Gson()
                pinCodes =
                    gson.fromJson(value ?: "", PincodeData::class.java).sheet1
            }, { _ ->
                Log.e("HD", "Could not parse pincode file..!")
            })

        // The local list acts only as a gate: district and state come from the server, fetched
        // only when the six-digit code is found in pinCodes.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing here and again in afterTextChanged keeps a stale district and state
                // from staying next to a shortened pincode; null text counts as short.
                if (s == null || s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val enteredPincode = s.toString()
                if (enteredPincode.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // Exactly six characters, such as 560001, are looked up in pinCodes; a code
                // missing from the list, or a list not yet loaded, makes no request and leaves the
                // fields empty. Seven or more characters neither clear the fields nor look
                // anything up.
                if (enteredPincode.isNotEmpty() && enteredPincode.length == 6) {
                    val pincodes = pinCodes?.filter { it.pincode == enteredPincode }
                    if (pincodes != null && pincodes.firstOrNull() != null) {
                        getPincodeDetails()
                    }
                }
            }
        })

        // Each tap starts a new onboarding request; the payment sheet follows only when tagPrice
        // is non-empty when the response arrives.
        binding.btnSubmit.setOnClickListener {
            if (flow == "BCTOBC") {
                bcToBcCustomerOnboard()
            } else {
                buyerSellerCustomerOnboard()
            }
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() at call time, on the caller's
     * thread; success wraps the UTF-8 text in Single.just, and an IOException becomes Single.error
     * with a generic message.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {
        var json: String
        return try {
            val inputStream: InputStream = assets.open(fileName)
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charsets.UTF_8)

            Single.just(json)
        } catch (ex: IOException) {
            ex.printStackTrace()
            Single.error(Exception("Parser error"))
        }
    }

    /**
     * Sends whatever the pincode field holds at call time. observeOn delivers results on the main
     * thread, so the views are updated directly; on failure the district and state stay as the
     * watcher cleared them.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .getPincodeDetails(binding.etPincode.text.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    // Every response in this activity signals success with the string "true"; any
                    // other value, null included, is treated as a failure.
                    if (resource.success == "true") {
                        binding.etDistrict.setText(resource.data.district)
                        binding.etState.setText(resource.data.state)
                    } else {
                        Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Gates the whole form: a rejected or failed agent check disables every direct child of
     * llContainer, while a success re-enables them and starts the referral chain. The v argument
     * only decides which view the keyboard is hidden from.
     */
    private fun validateAgentId(v: View) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .validateAgentId(binding.etAgentId.text.toString(), "9")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, v)
                    // On rejection tagPrice is cleared so a submit cannot open the payment
                    // options, and the return skips the spinner setup.
                    if (resource.success != "true") {
                        tagPrice = ""
                        for (i in 0 until binding.llContainer.childCount) {
                            binding.llContainer.getChildAt(i).isEnabled = false
                        }
                        return@subscribe
                    }
                    // entityId is stored before the spinners fill, so it is ready by the time
                    // startIssueActivity forwards it.
                    entityId =
                        resource.data.agent_details.idfc_agent_entity_id!!
                    setUpSpinner(resource.data.agent_ref_codes)
                    for (i in 0 until binding.llContainer.childCount) {
                        val child = binding.llContainer.getChildAt(i)
                        child.isEnabled = true
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    tagPrice = ""
                    AppUtil.hideKeyboardFrom(applicationContext, v)
                    for (i in 0 until binding.llContainer.childCount) {
                        val child = binding.llContainer.getChildAt(i)
                        child.isEnabled = false
                    }
                    throwable.printStackTrace()
                })
        )
    }

    /**
     * Replaces the referral list and its spinner each time the agent validates. Setting a
     * non-empty adapter selects position 0 and the spinner reports that selection to the listener
     * after layout, so vehicle classes load for the first code without a tap; an empty list
     * selects nothing.
     */
    private fun setUpSpinner(agentRefCodes: List<AgentRefCode>) {
        /*
        * Populate the refferal code list
        * */
        referralCodeList.clear()
        referralCodeList.addAll(agentRefCodes)
        val refCodes = ArrayList<String>()
        for (code in referralCodeList) {
            refCodes.add(code.referral_code)
        }
        val aa = ArrayAdapter(this, R.layout.spinner_item, refCodes)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.adapter = aa
        binding.spinnerReferralCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes referralCodeList, which matches the adapter's strings
                    // one to one because both were built from the same list in the same order.
                    fetchVehicleClasses(referralCodeList[position].referral_code)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
    }

    /**
     * On rejection or error the class spinner is reset to an empty list, so no class can be chosen
     * and no price is requested from it; the error path also clears the price field.
     */
    private fun fetchVehicleClasses(referralCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create().validateReferralCodeAndGetVehicleClass(referralCode)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        setUpVehicleClassSpinner(resource.data.vehicle_classes_linked)
                    } else {
                        isAgentValid = false
                        setUpVehicleClassSpinner(ArrayList())
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    tagPrice = ""
                    binding.etPrice.setText("")
                    throwable.printStackTrace()
                    setUpVehicleClassSpinner(ArrayList())
                })
        )
    }

    /**
     * Rebuilds the class spinner from the given list. The listener indexes vehicleClassesLinked,
     * the list captured here, by position, and the strings shown are its vc_description values in
     * the same order.
     */
    private fun setUpVehicleClassSpinner(vehicleClassesLinked: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(vehicleClassesLinked)

        val vehicleClasses = ArrayList<String>()
        for (vehicleClass in vehicleClassesLinked) {
            vehicleClasses.add(vehicleClass.vc_description)
        }

        val aa = ArrayAdapter(this, R.layout.spinner_item, vehicleClasses)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.adapter = aa

        binding.spinnerVehicleClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                fetchTagPrice(vehicleClassesLinked[position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Selects the first class so a price is requested for it after layout; with an empty list
        // nothing is selected and no price is fetched.
        binding.spinnerVehicleClass.setSelection(0)
    }

    /**
     * Validates the currently selected referral code against classId. The description match below
     * runs when the response arrives, against the class selected at that moment, and the last
     * class whose vc_description matches wins because the loop never breaks.
     */
    private fun fetchTagPrice(classId: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .validateReferralCodeAndVehicleClass(
                    binding.spinnerReferralCode.selectedItem.toString(),
                    classId.toString()
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        // A successful check sets tagPrice to "1" whatever the class; startPayment
                        // later turns this into the Razorpay amount "100".
                        tagPrice = "1"
                        isAgentValid = true
                        for (vehicleClass in classModelList) {

                            if (vehicleClass.vc_description == binding.spinnerVehicleClass.selectedItem.toString()) {
                                cch = vehicleClass.cch
                                tvc = vehicleClass.tvc
                                productId = vehicleClass.idfc_product_id
                                initialAmount = vehicleClass.idfc_initial_amount
                            }
                        }
                        binding.etPrice.setText(tagPrice)
                    } else {
                        // A rejected pair clears the price and every class-derived field, so a
                        // later submit creates the record but skips the payment sheet.
                        isAgentValid = false
                        tagPrice = ""
                        cch = ""
                        tvc = ""
                        productId = ""
                        initialAmount = ""
                        binding.etPrice.setText("")
                    }
                }, { throwable ->
                    tagPrice = ""
                    // The error path clears tagPrice, which is what blocks payment, but leaves
                    // etPrice and the class-derived fields as they were.
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, binding.clContainer)
                    Toast.makeText(applicationContext, "Unable to fetch tag price", Toast.LENGTH_SHORT).show()
                    throwable.printStackTrace()
                })
        )
    }

    /**
     * Sends the typed form fields. The arguments are passed by position, so their order must match
     * ApiService.buyerSellerCustomerOnboard exactly; the literal "N", the empty strings and the
     * saved latitude and longitude fill fixed slots.
     */
    private fun buyerSellerCustomerOnboard() {
        var vehicleNumber = ""
        var chasisNo = ""
        // VehicleNo sends vrn as the vehicle number with an empty chassis number; ChassisNo does
        // the reverse.
        if (regType == "VehicleNo") {
            vehicleNumber = vrn
        } else if (regType == "ChassisNo") {
            chasisNo = vrn
        }

        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .buyerSellerCustomerOnboard(
                    binding.etAgentId.text.toString(),
                    binding.spinnerReferralCode.selectedItem.toString(),
                    binding.etFirstName.text.toString(),
                    "",
                    binding.etLastName.text.toString(),
                    binding.spinnerGender.selectedItem.toString(),
                    binding.etDob.text.toString(),
                    phoneNumber,
                    binding.etEmail.text.toString(),
                    binding.etBuildingNo.text.toString(),
                    binding.etBuildingName.text.toString(),
                    binding.etStreet.text.toString(),
                    binding.etArea.text.toString(),
                    binding.etDistrict.text.toString(),
                    binding.etDistrict.text.toString(),
                    binding.etState.text.toString(),
                    binding.etPincode.text.toString(),
                    "N",
                    requestId,
                    "",
                    "",
                    chasisNo,
                    vehicleNumber,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!,
                    ""
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        // This path takes both recordId and customerId from the response, so the
                        // issue screen gets the server's customer ID rather than the intent's.
                        recordId = resource.data.id.toString()
                        customerId = resource.data.customer_id.toString()
                        // With an empty tagPrice the record is still created but the payment sheet
                        // stays hidden.
                        if (tagPrice != "") {
                            showPaymentOptions()
                        }
                    } else {
                        Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Same request as the buyer-seller path but filled from customerData. With customerData null
     * every field falls back: names and address empty, gender "Male", birth date "01-01-2001". The
     * intent's customerId goes in the last slot, where the other path sends an empty string.
     */
    private fun bcToBcCustomerOnboard() {
        var vehicleNumber = ""
        var chasisNo = ""
        if (regType == "VehicleNo") {
            vehicleNumber = vrn
        } else if (regType == "ChassisNo") {
            chasisNo = vrn
        }

        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .buyerSellerCustomerOnboard(
                    binding.etAgentId.text.toString(),
                    binding.spinnerReferralCode.selectedItem.toString(),
                    customerData?.firstName ?: "",
                    "",
                    customerData?.lastName ?: "",
                    customerData?.gender ?: "Male",
                    customerData?.dob ?: "01-01-2001",
                    phoneNumber,
                    customerData?.emailId ?: "",
                    customerData?.addressDetail?.address1 ?: "",
                    customerData?.addressDetail?.address2 ?: "",
                    customerData?.addressDetail?.address3 ?: "",
                    customerData?.addressDetail?.address3 ?: "",
                    customerData?.addressDetail?.city ?: "",
                    customerData?.addressDetail?.district ?: "",
                    customerData?.addressDetail?.state ?: "",
                    customerData?.addressDetail?.pincode ?: "",
                    "N",
                    requestId,
                    "",
                    "",
                    chasisNo,
                    vehicleNumber,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!,
                    customerId
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        // Only recordId is read back here; customerId keeps the intent value for
                        // the issue screen.
                        recordId = resource.data.id.toString()
                        if (tagPrice != "") {
                            showPaymentOptions()
                        }
                    } else {
                        Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Expands the sheet and rebinds its four click targets on each call, replacing the earlier
     * listeners, so repeated submits don't stack handlers. Every target hides the sheet first; the
     * Cashfree row opens drop checkout and the logo opens the UPI app list.
     */
    private fun showPaymentOptions() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet)
            .findViewById<TextView>(R.id.fastag_bs_tv_close)
            .setOnClickListener {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet)
            .findViewById<LinearLayout>(R.id.fastag_bs_ll_razorpay)
            .setOnClickListener {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                getRazorPayIdFromServer(recordId)
            }
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet)
            .findViewById<LinearLayout>(R.id.fastag_bs_ll_cashfree)
            .setOnClickListener {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                getCashfreeIdFromServer("CHECKOUT")
            }
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet)
            .findViewById<ImageView>(R.id.logo)
            .setOnClickListener {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                getCashfreeIdFromServer("UPI")
            }
    }

    private fun showConfirmationPopup() {
        val inflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //inflate the popup using the custom popup layout
        val view: View = inflater.inflate(R.layout.pop_activation_confirmation, null)

        val popupWindow = PopupWindow(
            view, // Custom view to show in popup window
            LinearLayout.LayoutParams.MATCH_PARENT, // Width of popup window
            LinearLayout.LayoutParams.MATCH_PARENT, // Window height
            true // Window has focus or not
        )

        // Set the animation style of popup window.
        popupWindow.animationStyle = R.style.popup_window_animation

        val closePopup = view.findViewById<Button>(R.id.btn_close)
        closePopup.setOnClickListener {
            // Dismiss the popup window
            popupWindow.dismiss()
        }
        val submitPopup = view.findViewById<Button>(R.id.btn_submit)
        submitPopup.setOnClickListener {
            // Dismiss the popup window
            popupWindow.dismiss()
        }

        // Show the popup window on app
        binding.clContainer.post {
            popupWindow.showAtLocation(
                binding.clContainer, // Location to display
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Asks the server for a Razorpay order for recordId at the current tagPrice, then opens
     * checkout with the returned order ID; a non-success response only shows the server message.
     */
    private fun getRazorPayIdFromServer(recordId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .getRazorPayIdFromServer(recordId, tagPrice)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                            .show()
                        startPayment(resource.data.razorpay_order_id)
                    } else {
                        Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, { throwable ->
                    Toast.makeText(
                        applicationContext,
                        "Payment gateway failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                })
        )
    }

    /**
     * Set by onPaymentSuccess just before sendPaymentDetailsToServer reads it; reading it any
     * earlier throws because it is lateinit.
     */
    lateinit var rpPaymentData: PaymentData
    /**
     * Opens Razorpay checkout over this activity; the outcome comes back through onPaymentSuccess
     * or onPaymentError. Any exception while building the options or opening checkout is only
     * logged, so the user stays on this screen.
     */
    private fun startPayment(razorpayOrderId: String) {
        val activity: Activity = this
        val co = Checkout()

        co.setImage(R.drawable.ic_app_icon)

        try {
            val options = JSONObject()
            options.put("name", "Toll Tag Services")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // Razorpay takes the amount in paise, so "00" is appended to the rupee price: a
            // tagPrice of "1" sends "100".
            options.put("amount", "${tagPrice}00")
            options.put("prefill.email", "accounts@payments.example")
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Fastag Activation")
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * The order ID, payment ID and signature inside paymentData are forwarded to the server by
     * sendPaymentDetailsToServer.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    /**
     * Code 0 is skipped entirely, with no server report and no screen change; any other code is
     * reported through sendFailedPaymentDetailsToServer.
     */
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", "$description $code")
        if (code != 0) {
            sendFailedPaymentDetailsToServer()
        }
    }

    /**
     * cashfreeOrderId holds the server's cf_order_id and sessionId the payment session; the UPI
     * path reads both when an app is tapped.
     */
    var cashfreeOrderId = ""
    var sessionId = ""
    /**
     * Creates a Cashfree order for recordId at tagPrice, stores both IDs, then branches on
     * paymentType: CHECKOUT opens drop checkout with the response's order_id, and any other value
     * lists the installed UPI apps.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .cfRechargeCreateOrderV5(
                    recordId,
                    tagPrice,
                    "FastagActivation",
                    phoneNumber,
                    "accounts@payments.example",
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
                    "Android"
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        cashfreeOrderId = resource.data.cf_order_id.toString()
                        sessionId = resource.data.payment_session_id
                        if (paymentType == "CHECKOUT") {
                            startCashfreePayment(sessionId, resource.data.order_id)
                        } else {
                            try {
                                // The app list arrives through a callback; a CFException while
                                // querying only prints its stack trace, and no list is shown.
                                CFUPIUtil.getInstalledUPIApps(this) { upiAppsList ->
                                    showUpiAppList(upiAppsList)
                                }
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, { throwable ->
                    Toast.makeText(
                        applicationContext,
                        "Unable to generate cashfree token",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                })
        )
    }

    /**
     * Builds a full-screen, focusable popup with one row per installed UPI app. Tapping a row pays
     * by UPI intent through the chosen app and dismisses the popup only when no CFException was
     * thrown.
     */
    private fun showUpiAppList(upiAppsList: ArrayList<CFUPIApp>) {

        AppUtil.hideKeyboardFrom(this, binding.clContainer)

        val inflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //inflate the popup using the custom popup layout
        val view: View = inflater.inflate(R.layout.pop_cf_upi, null)
        // create the popup window
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val popupWindow = PopupWindow(
            view, // Custom view to show in popup window
            width, // Width of popup window
            height, // Window height
            true // Window has focus or not
        )

        val upiApps = view.findViewById<LinearLayout>(R.id.ll_upi_apps)
        for (appItem in upiAppsList) {
            val customView = layoutInflater.inflate(R.layout.item_upi, null)
            // Flag 0 is Base64.DEFAULT; when the bytes don't decode to an image, decodeByteArray
            // returns null and the row shows no icon.
            val imageBytes = Base64.decode(appItem.base64Icon, 0)
            val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            customView.findViewById<TextView>(R.id.upi_name).text = appItem.displayName
            customView.findViewById<ImageView>(R.id.upi_image).setImageBitmap(decodedImage)
            customView.findViewById<LinearLayout>(R.id.upi_container).setOnClickListener {
                try {
                    // The session is built at tap time from sessionId and cashfreeOrderId, so it
                    // uses the order created by the latest getCashfreeIdFromServer call.
                    val session = CFSession.CFSessionBuilder()
                        .setEnvironment(CFSession.Environment.PRODUCTION)
                        .setPaymentSessionID(sessionId)
                        .setOrderId(cashfreeOrderId)
                        .build()

                    val cfUPI: CFUPI = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(appItem.appId)
                        .build()

                    val upipayment: CFUPIPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(session)
                        .setCfUPI(cfUPI)
                        .build()
                    CFCorePaymentGatewayService.getInstance()
                        .doPayment(this@BcToBcOnboardActivity, upipayment)
                    popupWindow.dismiss()
                } catch (e: CFException) {
                    e.printStackTrace()
                }
            }

            upiApps.addView(customView)
        }

        // Set the animation style of popup window.
        popupWindow.animationStyle = R.style.popup_window_animation

        // Show the popup window on app
        binding.clContainer.post {
            popupWindow.showAtLocation(
                binding.clContainer, // Location to display
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Starts Cashfree drop checkout in the production environment; the session token is the
     * payment_session_id and the order ID is the response's order_id rather than cf_order_id.
     */
    private fun startCashfreePayment(cftoken: String, cfOrderId: String) {
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()

        //Web Checkout
        val cfWebCheckoutPayment: CFDropCheckoutPayment =
            CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .build()

        CFPaymentGatewayService.getInstance().doPayment(this, cfWebCheckoutPayment)
    }

    /**
     * The Razorpay branch posts the payment data for recordId. retry(3) resubscribes up to three
     * more times after an error, so at most four attempts run before the error path. Success opens
     * the issue screen; a rejection or a final error shows a toast, logs to the server and opens
     * FastagPayCompleteActivity with STATUS "failiure". Any other paymentType does nothing.
     */
    private fun sendPaymentDetailsToServer(paymentType: String) {
        if (paymentType == "RAZORPAY") {
            val razorpayOrderId = rpPaymentData.orderId
            val razorpayPaymentId = rpPaymentData.paymentId
            val razorpaySignature = rpPaymentData.signature

            binding.flProgressbar.visibility = View.VISIBLE
            disposable.add(
                ApiService.create()
                    .sendPaymentDetailsToServer(
                        recordId, tagPrice, razorpayOrderId,
                        razorpayPaymentId, razorpaySignature
                    )
                    .retry(3)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ resource ->
                        binding.flProgressbar.visibility = View.GONE
                        if (resource.success == "true") {
                            startIssueActivity()
                        } else {
                            Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                                .show()
                            // This path passes 200 to logToSever and the error path passes 0, so
                            // the log separates a server rejection from a failed call.
                            AppUtil.logToSever(
                                this,
                                binding.flProgressbar,
                                200,
                                this.localClassName,
                                "api/v1/fastag-razorpay-payment-status",
                                resource.toString(),
                                "Fastag"
                            )
                            startActivity(
                                Intent(this, FastagPayCompleteActivity::class.java)
                                    .putExtra("STATUS", "failiure")
                            )
                        }
                    }, { throwable ->
                        Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT)
                            .show()
                        binding.flProgressbar.visibility = View.GONE
                        throwable.printStackTrace()
                        AppUtil.logToSever(
                            this,
                            binding.flProgressbar,
                            0,
                            this.localClassName,
                            "api/v1/fastag-razorpay-payment-status",
                            throwable.localizedMessage,
                            "Fastag"
                        )
                        startActivity(
                            Intent(this, FastagPayCompleteActivity::class.java)
                                .putExtra("STATUS", "failiure")
                        )
                    })
            )
        } else if (paymentType == "CASHFREE") {
            binding.flProgressbar.visibility = View.VISIBLE
            disposable.add(
                ApiService.create()
                    .sendFastagCashfreePaymentDetailsToServer(
                        recordId, cashfreeOrderId, tagPrice
                    )
                    .retry(3)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ resource ->
                        binding.flProgressbar.visibility = View.GONE
                        if (resource.success == "true") {
                            startIssueActivity()
                        } else {
                            Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                                .show()
                            startActivity(
                                Intent(this, FastagPayCompleteActivity::class.java)
                                    .putExtra("STATUS", "failiure")
                            )
                        }
                    }, { throwable ->
                        Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT)
                            .show()
                        binding.flProgressbar.visibility = View.GONE
                        throwable.printStackTrace()
                        startActivity(
                            Intent(this, FastagPayCompleteActivity::class.java)
                                .putExtra("STATUS", "failiure")
                        )
                    })
            )
        }
    }

    /*
        Polls the Cashfree order status until it succeeds, fails,
        or the auto-close timeout sends the user to the failure screen.
         */
    var autoCloseHandler = Handler(Looper.getMainLooper())
    /**
     * Only the repeating status-poll runnable is posted here, so removeCallbacksAndMessages(null)
     * on it stops polling without touching the timeout on autoCloseHandler.
     */
    val webpayListenHandler = Handler(Looper.getMainLooper())
    /**
     * Entered first from onPaymentVerify and then by the polling runnable. The loop does not wait
     * for a response, so a slow check can overlap the next one; all of them share disposable.
     */
    internal fun checkForCfRechargeStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Keep the screen on while the status is polled
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        if (!isAutoCloseSet) {
            // Armed on the first status check. Sixty seconds later (60000 ms) it stops polling
            // and opens the failure screen. It also clears the CompositeDisposable, cancelling
            // pending requests while leaving it usable for requests started from this activity
            // afterwards, and resets both flags so a later payment polls again.
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                isAutoCloseSet = false
                isWebpayHandlerRunning = false
                binding.flProgressbar.visibility = View.GONE
                disposable.clear()
                startActivity(Intent(this, OrderFailedActivity::class.java))
            }, 60000L)

            isAutoCloseSet = true
        }


        // Requests the status for recordId. A non-success response or an error stops both handlers
        // and shows a message but leaves the guard flags as they are.
        disposable.add(
            ApiService.create()
                .cfRechargeCheckStatus(recordId, "FastagActivation")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    if (resource.success == "true") {
                        // A final "FAILED" ends the wait as the timeout would. Anything else, including
                        // a null status, counts as still pending and keeps the polling going.
                        if (resource.data.payment_status != null && resource.data.payment_status == "SUCCESS") {
                            //Remove callbacks
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            // Drops the status checks still in flight, so the issue screen opens
                            // once.
                            disposable.clear()
                            binding.flProgressbar.visibility = View.GONE
                            startIssueActivity()
                        } else if (resource.data.payment_status == "FAILED") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            // Resetting both flags lets a later payment from this screen arm a new
                            // timeout and polling loop.
                            isAutoCloseSet = false
                            isWebpayHandlerRunning = false
                            binding.flProgressbar.visibility = View.GONE
                            startActivity(Intent(this, OrderFailedActivity::class.java))
                        } else {
                            // Each poll re-enters this method, so the flag keeps it from starting
                            // a second loop. The runnable checks once straight away and then every
                            // 5000 ms until a callback removal or the auto-close stops it. That
                            // gives about 12 checks inside the 60 s window. The flag is reset
                            // only when the 60 s timeout fires.
                            if (!isWebpayHandlerRunning) {
                                // Keep polling the order status
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkForCfRechargeStatus()
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        }
                    } else {
                        //Remove callbacks
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, resource.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, { throwable ->
                    //Remove callbacks
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    throwable.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT)
                        .show()
                })
        )
    }

    /**
     * Forwards the fields gathered along the way: record and customer IDs from submit, product ID,
     * tvc, cch and initial amount from the price check, and the entity ID from the agent check.
     */
    private fun startIssueActivity() {
        startActivity(
            Intent(
                this,
                BcToBcIssueActivity::class.java
            ).putExtra("REG_TYPE", regType)
                .putExtra("REQUEST_ID", requestId)
                .putExtra("CUSTOMER_ID", customerId)
                .putExtra("RECORD_ID", recordId)
                .putExtra("PRODUCT_ID", productId)
                .putExtra("TVC", tvc)
                .putExtra("CCH", cch)
                .putExtra("PHONE_NUMBER", phoneNumber)
                .putExtra("INITIAL_AMOUNT", initialAmount)
                .putExtra("ENTITY_ID", entityId)
                .putExtra("VRN", vrn)
        )
    }

    /**
     * Reports an unsuccessful Razorpay attempt as a payment with empty order, payment and
     * signature values, retried as the success report is. A success or a final error opens the
     * failure screen; a rejection only hides the progress bar.
     */
    private fun sendFailedPaymentDetailsToServer() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .sendPaymentDetailsToServer(recordId, tagPrice, "", "", "")
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ resource ->
                    binding.flProgressbar.visibility = View.GONE
                    if (resource.success == "true") {
                        startActivity(
                            Intent(this, FastagPayCompleteActivity::class.java)
                                .putExtra("STATUS", "failiure")
                        )
                    }
                }, { throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    startActivity(
                        Intent(this, FastagPayCompleteActivity::class.java)
                            .putExtra("STATUS", "failiure")
                    )
                })
        )
    }

    /**
     * Cashfree verification does not confirm the payment by itself; it starts polling, and the
     * server status then chooses between the issue and failure screens.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfRechargeStatus()
    }

    /**
     * Goes straight to the failure screen with no status check and no server report.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

    /**
     * Removing both handlers' callbacks keeps the 60 s timeout and the poll from starting
     * activities after destruction; dispose, unlike clear, also makes any later add cancel its
     * request at once.
     */
    override fun onDestroy() {
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        disposable.dispose()
        super.onDestroy()
    }
}
