/*
 * Runs a GPS device purchase form and takes its payment through the Cashfree drop-in checkout. The
 * "TYPE" extra picks the mode. "Customer" mode offers three fixed-price devices and enables the
 * form at once. Any other value keeps the form disabled until a referral code validates, which
 * loads the device list and prices from the server. On submit, the fields are checked. Agent mode
 * also verifies the agent code. A server order is created, and its id is kept in recordId. A
 * gateway session is then made for that record and the checkout opens. When the SDK reports
 * verification, the backend status is polled every 5 seconds for up to 60 seconds, and the result
 * picks a success or failure screen.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.GpsCustomerData
import com.norbevel.norbevel.model.GpsVehicleData
import com.norbevel.norbevel.model.IndianPlacesObject
import com.norbevel.norbevel.model.ValidateGpsReferralData
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.InputStream

/**
 * Implements the checkout callback so the SDK can report payment results to this activity. It is
 * registered in onCreate.
 */
class PurchaseGpsActivity : AppCompatActivity(), CFCheckoutResponseCallback {

    /**
     * Holds every request subscription started here. The 60-second timeout in
     * checkForCfRechargeStatus disposes the whole container, which also cancels any request still
     * in flight.
     */
    private val disposables = CompositeDisposable()

    lateinit var bottomSheet: BottomSheetDialog
    /**
     * Bound in onCreate to the layout's bottom sheet container.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Copied from the "TYPE" intent extra. The exact string "Customer" selects fixed pricing and
     * position-based device ids. Any other value selects the referral and agent flow.
     */
    lateinit var type: String

    /**
     * Filled by getSpinnerDetails. getCustomerTypeId and getCustomerTypeName match the selected
     * spinner label against each entry's type.
     */
    private lateinit var customerSpinnerData: List<GpsCustomerData>

    /**
     * Filled by getVehicleDetails, which runs only after the customer types load successfully.
     */
    private lateinit var vehSpinnerData: List<GpsVehicleData>

    /**
     * Assigned only when a referral code validates. Agent-mode price, device id and device name
     * lookups read it, so they depend on that validation having run.
     */
    private lateinit var deviceSpinnerData: List<ValidateGpsReferralData>
    /**
     * Set by getPayAmount to the unit price times the quantity, as decimal text.
     */
    lateinit var amount: String
    /**
     * Server id of the purchase order, set when createPurchaseOrder succeeds. The gateway order,
     * the status polling and updatePaymentDetails all key on it.
     */
    lateinit var recordId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purchase_gps)

        // Registered before any payment can start so that results reach this activity. A
        // registration error is only logged.
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // The non-null assertion throws if the activity is started without a "TYPE" extra.
        type = intent.getStringExtra("TYPE")!!

        // The order of these three entries matters. getPayAmount, getDeviceTypeId and
        // getDeviceTypeName map positions 0, 1 and 2 to price, id and name, so adding or
        // reordering entries must be mirrored there.
        if (type == "Customer")
        {
            findViewById<LinearLayout>(R.id.purchase_gps_ll_agent).visibility = View.GONE
            val spinnerData = ArrayList<String>()
            spinnerData.add("FMB - Rs.4000")
            spinnerData.add("OBD - Rs.6000")
            spinnerData.add("AIS 140 - Rs.9000")
            val dataAdapter = ArrayAdapter<String>(
                this, R.layout.spinner_item ,
                spinnerData
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).adapter = dataAdapter

            // Customer mode needs no referral, so the form is enabled immediately.
            releaseLayouts()
        }
        else
        {
            // Agent mode keeps the form disabled until validateReferral succeeds and calls
            // releaseLayouts.
            disableLayouts()
        }

        sheetBehavior =
            BottomSheetBehavior.from<LinearLayout>(findViewById<LinearLayout>(R.id.fastag_bottom_sheet))
        // Built from a bundled asset, with no network request.
        setStateAndCitySpinners()

        // Starts a chained load: customer types first, then vehicle types once that succeeds.
        getSpinnerDetails()

        findViewById<ImageView>(R.id.purchase_gps_iv_back).setOnClickListener { onBackPressed() }

        // Pre-fills the agent code from the stored agent id, or leaves it empty if none is stored.
        findViewById<EditText>(R.id.purchase_gps_et_agent_code).setText(
            PreferenceHelper.getUserSP(this).getString(
                PreferenceHelper.AGENT_ID, ""
            )
        )

        findViewById<Button>(R.id.purchase_gps_btn_referral_validate).setOnClickListener {
            // An empty referral code sends no request, so the form stays in its current enabled or
            // disabled state.
            if (findViewById<EditText>(R.id.purchase_gps_et_referal_code).getText().length > 0) {
                validateReferral()
            }
        }

        findViewById<Button>(R.id.purchase_gps_btn_submit).setOnClickListener {
            // validate marks every failing field before returning, so the user sees all the errors
            // at once.
            if (validate()) {
                AppUtil.hideKeyboardFrom(
                    this,
                    findViewById<CoordinatorLayout>(R.id.purchase_gps_cl_parent)
                )

                if (type == "Customer")
                {
                    createPurchaseOrder()
                }
                else
                {
                    validateAgentId() //the order is created only after the agent id has been validated
                }
            } else {
                Toast.makeText(this, "Fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Checks the agent code with the server. Only a success flag equal to the string "true" moves
     * on to order creation. Any other flag shows the server message, and a transport error shows a
     * generic toast. Both paths hide the progress overlay.
     */
    private fun validateAgentId() {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE

        disposables.add(
            apiService.fastagValidateAgentId(findViewById<EditText>(R.id.purchase_gps_et_agent_code).getText().toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            createPurchaseOrder()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                ) { throwable ->
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                }
        )
    }

    private fun validate(): Boolean {
        // Every check runs even after one fails, so each bad field gets its error mark in a single
        // pass.
        var bool = true

        //agent code
        if(type != "Customer") {
            // The agent code is required only outside customer mode, where it is sent with the
            // order and checked by validateAgentId.
            if (findViewById<EditText>(R.id.purchase_gps_et_agent_code).getText().length == 0) {
                bool = false
                findViewById<EditText>(R.id.purchase_gps_et_agent_code).setError("Fill this field")
            }
        }

        //cust name
        if(findViewById<EditText>(R.id.purchase_gps_et_customer_name).getText().length == 0) {
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_customer_name).setError("Fill this field")
        }

        //phone
        if(findViewById<EditText>(R.id.purchase_gps_et_phone).getText().length != 10) {
            // The length must be exactly 10 characters. For example, 9 or 11 characters fail. This
            // method does not check that the characters are digits.
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_phone).setError("Fill this field")
        }

        //address
        if(findViewById<EditText>(R.id.purchase_gps_et_address).getText().length == 0) {
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_address).setError("Fill this field")
        }

        //email
        if(!isValidEmail(findViewById<EditText>(R.id.purchase_gps_et_email).getText())) {
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_email).setError("Fill this field")
        }

        //pincode
        if(findViewById<EditText>(R.id.purchase_gps_et_pincode).getText().length == 0) {
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_pincode).setError("Fill this field")
        }

        //state
        if(findViewById<Spinner>(R.id.purchase_gps_spinner_state).getSelectedItemPosition() == 0) {
            bool = false
            // The error goes on the label TextView because a Spinner has no setError of its own.
            findViewById<TextView>(R.id.purchase_gps_tv_state).setError("Fill this field")
        }

        //quantity
        if(findViewById<EditText>(R.id.purchase_gps_et_quantity).getText().length == 0) {
            bool = false
            findViewById<EditText>(R.id.purchase_gps_et_quantity).setError("Fill this field")
        }

        return bool
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // TextUtils.isEmpty handles null and "" first. Only then is the platform's email address
        // pattern required to match the entire text.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Validates the referral code. On success it stores the returned device list, rebuilds the
     * device spinner and enables the form. On a rejected code or a transport error it disables the
     * form again, so a later bad code relocks a form an earlier good code unlocked.
     */
    private fun validateReferral() {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE

        disposables.add(
            apiService.validateGpsReferral(findViewById<EditText>(R.id.purchase_gps_et_referal_code).getText().toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<TextView>(R.id.purchase_gps_tv_referral_flag).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            findViewById<TextView>(R.id.purchase_gps_tv_referral_flag).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.green
                                )
                            )
                            findViewById<TextView>(R.id.purchase_gps_tv_referral_flag).setText("Referral code validation successful")
                            // This replaces any device list from an earlier successful validation.
                            deviceSpinnerData = response.data
                            setupDeviceTypeSpinner()
                            releaseLayouts()
                        } else {
                            findViewById<TextView>(R.id.purchase_gps_tv_referral_flag).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.red
                                )
                            )
                            disableLayouts()
                            findViewById<TextView>(R.id.purchase_gps_tv_referral_flag).setText("Invalid referral code")

                        }
                    }
                ) { throwable ->
                    disableLayouts()
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * Builds each label as device type, " - Rs." and price. For example, type "FMB" and price
     * "4000" give "FMB - Rs.4000". getPayAmount, getDeviceTypeId and getDeviceTypeName rebuild the
     * same string to find the selected record, so the format must stay identical in all four
     * places.
     */
    private fun setupDeviceTypeSpinner() {
        val spinnerData = ArrayList<String>()
        for (data in deviceSpinnerData) {
            spinnerData.add(data.device_type + " - Rs." + data.hd_gps_price)
        }
        val dataAdapter = ArrayAdapter<String>(
            this, R.layout.spinner_item  ,
            spinnerData
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).adapter = dataAdapter
    }

    /**
     * Loads the customer types. getVehicleDetails is called only from the success branch, so a
     * failure here leaves the vehicle spinner unfilled as well.
     */
    private fun getSpinnerDetails() {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE

        // subscribeOn makes the request run on the IO scheduler wherever it sits in the chain.
        // observeOn delivers both callbacks on the main thread, where the views are touched.
        disposables.add(
            apiService.getGpsCustomers()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            customerSpinnerData = response.data
                            setupCustomerSpinner()
                            getVehicleDetails()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                ) { throwable ->
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * Loads the vehicle types. It shares the progress overlay with the call that started it, and
     * hides it on every outcome.
     */
    private fun getVehicleDetails() {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE

        disposables.add(
            apiService.getGpsVehicleTypes().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            vehSpinnerData = response.data
                            setVehicleSpinner()
                        } else {
                            Toast.makeText(this,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ) { throwable ->
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this,
                        "Error fetching data",
                        Toast.LENGTH_SHORT
                    ).show()
                }
        )
    }

    /**
     * Disables only the direct children of the container. Setting enabled on a ViewGroup does not
     * pass down to its descendants, so views nested inside those children keep their own state.
     */
    private fun disableLayouts() {
        for (i in 0 until findViewById<LinearLayout>(R.id.purchase_gps_ll_container).childCount) {
            val child: View = findViewById<LinearLayout>(R.id.purchase_gps_ll_container).getChildAt(i)
            child.isEnabled = false
        }
    }

    /**
     * The counterpart of disableLayouts. It enables the same direct children.
     */
    private fun releaseLayouts() {
        for (i in 0 until findViewById<LinearLayout>(R.id.purchase_gps_ll_container).childCount) {
            val child: View = findViewById<LinearLayout>(R.id.purchase_gps_ll_container).getChildAt(i)
            child.isEnabled = true
        }
    }

    /**
     * Labels are the raw type strings, and the id and name lookups compare against them.
     */
    private fun setupCustomerSpinner() {
        val spinnerData = ArrayList<String>()
        for (data in customerSpinnerData) {
            spinnerData.add(data.type)
        }
        val dataAdapter = ArrayAdapter<String>(
            this, R.layout.spinner_item  ,
            spinnerData
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.purchase_gps_spinner_customer_type).adapter = dataAdapter
    }

    private fun setVehicleSpinner() {
        val spinnerData = ArrayList<String>()
        for (data in vehSpinnerData) {
            spinnerData.add(data.type)
        }
        val dataAdapter = ArrayAdapter<String>(
            this, R.layout.spinner_item, spinnerData
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.purchase_gps_spinner_vehicle_type).adapter = dataAdapter
    }

    /**
     * Parses cities.json with Gson into IndianPlacesObject and uses only its state names for the
     * state spinner. "Select state" is put at index 0 so that validate can treat position 0 as
     * unselected.
     */
    private fun setStateAndCitySpinners() {
        val jsonFileString = readJSONFromAsset()
        val gson = Gson()
        val responseData = gson.fromJson(jsonFileString, IndianPlacesObject::class.java)

        val spinnerData: ArrayList<String> = ArrayList()
        spinnerData.add("Select state")
        // The inclusive range 0..size-1 covers every state. With zero states it is empty, leaving
        // only the placeholder.
        for (i in 0..responseData.states.size - 1) {
            spinnerData.add(responseData.states.get(i).state)
        }
        val dataAdapterState: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerData)
        dataAdapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.purchase_gps_spinner_state).adapter = dataAdapterState

    }

    /**
     * Reads the whole asset as one string. use closes the reader even if reading throws. Any
     * exception is logged and turns the result into null.
     */
    fun readJSONFromAsset(): String? {
        val json: String = try {
            val stream: InputStream = assets.open("cities.json")
            stream.bufferedReader().use{ it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Sends the form to the server. The values are positional, so their order must match the
     * createGpsOrder signature. The empty strings and "0" values fill positions not taken from
     * this form. State is sent as the selected label text. The amount is computed at call time
     * from the current device selection and quantity.
     */
    private fun createPurchaseOrder() {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE
        disposables.add(
            apiService.createGpsOrder(type,
                findViewById<EditText>(R.id.purchase_gps_et_referal_code).getText().toString(),
                findViewById<EditText>(R.id.purchase_gps_et_agent_code).getText().toString(),
                "",
                findViewById<EditText>(R.id.purchase_gps_et_customer_name).getText().toString(),
                findViewById<EditText>(R.id.purchase_gps_et_phone).getText().toString(),
                "",
                findViewById<EditText>(R.id.purchase_gps_et_email).getText().toString(),
                findViewById<EditText>(R.id.purchase_gps_et_address).getText().toString(),
                "",
                "",
                findViewById<Spinner>(R.id.purchase_gps_spinner_state).getSelectedItem()
                    .toString(),
                "",
                findViewById<EditText>(R.id.purchase_gps_et_pincode).getText().toString(),
                getCustomerTypeId(),
                getCustomerTypeName(),
                getVehTypeId(),
                getVehTypeName(),
                getDeviceTypeId(),
                getDeviceTypeName(),
                findViewById<EditText>(R.id.purchase_gps_et_quantity).getText().toString(),
                findViewById<TextView>(R.id.purchase_gps_et_installation_type).getText().toString(),
                getPayAmount(),
                "0",
                "0",
                "0")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            // recordId must be set before createCfOrder, which sends it as the
                            // order reference.
                            recordId = response.data.id
                            createCfOrder()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                ) { throwable ->
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * In customer mode, the device position picks a unit price, which is multiplied by the
     * quantity. For example, position 1 with quantity 3 gives 6000 × 3 = "18000". In agent mode,
     * the record whose label matches the selection supplies hd_gps_price. For example, "2500" with
     * quantity 2 gives "5000". Both the price and the quantity must be whole-number text for
     * toInt.
     */
    private fun getPayAmount(): String {
        if (type == "Customer") {

            if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 0) {
                amount = "4000"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 1) {
                amount = "6000"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 2) {
                amount = "9000"
            }

            // Reads amount, which must already hold a unit price from one of the branches above.
            amount = (amount.toInt() * findViewById<EditText>(R.id.purchase_gps_et_quantity).getText().toString().toInt()).toString()

        } else {
            for (data in deviceSpinnerData) {
                // If two records build the same label, the last one in the list wins.
                if (data.device_type + " - Rs." + data.hd_gps_price == findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).getSelectedItem().toString()) {
                    amount = data.hd_gps_price
                }
            }

            // createCfOrder calls getPayAmount again, so the quantity or selection at that moment
            // decides the charged amount.
            amount = (amount.toInt() * findViewById<EditText>(R.id.purchase_gps_et_quantity).getText().toString().toInt()).toString()
        }

        return amount
    }

    private fun getCustomerTypeName(): String {
        // Scans the whole list, so the last entry whose type matches the selected label wins. It
        // returns "" if none matches.
        var typeName = ""
        for (data in customerSpinnerData) {
            if(data.type == findViewById<Spinner>(R.id.purchase_gps_spinner_customer_type).selectedItem.toString()){
                typeName = data.type.toString()
            }
        }

        return typeName
    }

    private fun getCustomerTypeId(): String {
        // Same matching as getCustomerTypeName, but it returns the entry's id as text.
        var typeId = ""
        for (data in customerSpinnerData) {
            if(data.type == findViewById<Spinner>(R.id.purchase_gps_spinner_customer_type).selectedItem.toString()){
                typeId = data.id.toString()
            }
        }

        return typeId
    }

    private fun getVehTypeId(): String {
        // Matches the selected vehicle label against vehSpinnerData. The last match wins, and no
        // match gives "".
        var typeId = ""
        for (data in vehSpinnerData) {
            if (data.type == findViewById<Spinner>(R.id.purchase_gps_spinner_vehicle_type).selectedItem.toString()) {
                typeId = data.id.toString()
            }
        }

        return typeId
    }

    private fun getVehTypeName(): String {
        // Returns the matched type itself, which equals the selected label whenever a match
        // exists.
        var typeName = ""
        for (data in vehSpinnerData) {
            if (data.type == findViewById<Spinner>(R.id.purchase_gps_spinner_vehicle_type).selectedItem.toString()) {
                typeName = data.type.toString()
            }
        }

        return typeName
    }

    private fun getDeviceTypeId(): String {
        var typeId = ""
        // Customer mode uses fixed ids by position: 0 gives "1", 1 gives "2" and 2 gives "3".
        // These must stay aligned with the fixed list built in onCreate.
        if (type == "Customer") {


            if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 0) {
                typeId = "1"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 1) {
                typeId = "2"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 2) {
                typeId = "3"
            }
        }
        else
        {
            // Agent mode takes device_type_id from the record whose rebuilt label equals the
            // selected item.
            for (data in deviceSpinnerData) {
                if (data.device_type + " - Rs." + data.hd_gps_price == findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).getSelectedItem().toString()) {
                    typeId = data.device_type_id
                }
            }
        }

        return typeId
    }

    private fun getDeviceTypeName(): String {
        var typeName = ""
        // Customer-mode names mirror the fixed spinner labels without their price suffix. For
        // example, position 2 gives "AIS 140".
        if(type == "Customer") {
            if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 0) {
                typeName = "FMB"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 1) {
                typeName = "OBD"
            } else if (findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).selectedItemPosition == 2) {
                typeName = "AIS 140"
            }
        }
        else
        {
            // Agent mode returns the matched record's device_type. No match gives "".
            for (data in deviceSpinnerData) {
                if (data.device_type + " - Rs." + data.hd_gps_price == findViewById<Spinner>(R.id.purchase_gps_spinner_device_type).getSelectedItem().toString()) {
                    typeName = data.device_type.toString()
                }
            }
        }
        return typeName
    }

    /**
     * Reports a gateway result for recordId to the server. A "true" success opens the success
     * screen with orderId. A rejection or a transport error opens the failure screen. The type
     * parameter hides the activity's type field inside this method.
     */
    private fun updatePaymentDetails(orderId: String, referenceId: String, txTime: String, type: String, txMsg: String, signature: String, txStatus: String, orderAmount: String) {
        val apiService: ApiService = ApiService.Factory.create()
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE

        disposables.add(
            apiService.gpsPaymentUpdate(recordId, orderAmount, orderId, txStatus, referenceId, txTime, type,
                txMsg, signature
            )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            showSuccessPage(orderId)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            showFailiurePage()
                        }
                    }
                ) { throwable ->
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                    showFailiurePage()
                }
        )
    }

    private fun showSuccessPage(orderId: String) {
        // The activity is not finished, so the form stays on the back stack beneath the result
        // screen.
        val intent = Intent(this, GpsPayCompleteActivity::class.java)
        intent.putExtra("ORDER_ID", orderId)
        intent.putExtra("STATUS", "SUCCESS")
        startActivity(intent)
    }

    private fun showFailiurePage() {
        // Unlike the success path, no order id is passed.
        val intent = Intent(this, GpsPayCompleteActivity::class.java)
        intent.putExtra("STATUS", "FAILURE")
        startActivity(intent)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Both are set from the gateway order response. The checkout session itself is built from the
     * response's order_id and payment_session_id, not from cashfreeOrderId.
     */
    var cashfreeOrderId: String = ""
    var cashfreeToken: String = ""

    /**
     * Asks the backend to create a gateway order for recordId with the recomputed amount and the
     * "GPSPurchaseOrder" tag. checkForCfRechargeStatus sends the same tag. The user id comes from
     * preferences and defaults to "". On success the payment session id and order id open the
     * checkout. On failure it only shows a toast and leaves the form in place.
     */
    private fun createCfOrder() {
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE
        val apiService: ApiService = ApiService.Factory.create()

        disposables.add(
            apiService.cfRechargeCreateOrderV5(recordId, getPayAmount(), "GPSPurchaseOrder",
                findViewById<EditText>(R.id.purchase_gps_et_phone).getText().toString(),
                "accounts@merchant.example",
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
                "Android"
            )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                        if (response.success == "true") {
                            cashfreeOrderId = response.data.cf_order_id.toString()
                            cashfreeToken = response.data.payment_session_id
                            startCashfreePayment(cashfreeToken, response.data.order_id)
                        } else {
                            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                ) { throwable ->
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    throwable.printStackTrace()
                }
        )
    }

    /**
     * Uses the PRODUCTION environment. doPayment opens the SDK's drop-in UI. Its outcome arrives
     * later through onPaymentVerify or onPaymentFailure, because the callback was registered in
     * onCreate.
     */
    private fun startCashfreePayment(cftoken: String, cfOrderId: String) {
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()
        val payment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(session)
            .build()
        CFPaymentGatewayService.getInstance().doPayment(this, payment as CFPayment)
    }

    override fun onPaymentVerify(orderID: String) {
        // Does not rely on the client result. Confirmation comes from polling the server status
        // for recordId.
        checkForCfRechargeStatus()
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, s: String) {
        // An SDK failure goes straight to the failure screen without asking the server.
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

    /**
     * Both handlers use the main looper, so their runnables run on the UI thread and can touch
     * views. The two flags make sure only one timeout and one polling loop are armed. Nothing in
     * this class sets either flag back to false.
     */
    var autoCloseHandler: Handler = Handler(Looper.getMainLooper())
    val webpayListenHandler = Handler(Looper.getMainLooper())
    var isWebpayHandlerRunning = false
    var isAutoCloseSet = false

    //CashFree
    internal fun checkForCfRechargeStatus() {
        // Each call makes one status request. The first pending response starts a loop that calls
        // this method again every 5 seconds. A success, a failure, a server rejection, an error or
        // the 60-second timeout clears both handlers and ends the loop.
        findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.VISIBLE
        // Keeps the display on while the user waits for confirmation. This method does not clear
        // the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if(!isAutoCloseSet) {
            // After 60 × 1000 = 60000 ms with no terminal status, it stops polling, drops pending
            // responses and shows the failure screen. Once disposed, the CompositeDisposable
            // disposes anything added to it later at once, so no further requests from this
            // activity run.
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                disposables.dispose()
                startActivity(Intent(this, OrderFailedActivity::class.java))
            }, 60 * 1000)
            isAutoCloseSet = true
        }

        val apiService: ApiService = ApiService.Factory.create()
        // Queries by recordId with the same tag used when the gateway order was created.
        disposables.add(
            apiService.cfRechargeCheckStatus(recordId, "GPSPurchaseOrder")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success == "true") {
                            // On SUCCESS the timer and the polling stop. The success screen opens
                            // only when cf_order_id is present. Otherwise the overlay just hides
                            // and the user stays here.
                            if (response.data.cf_status != null && response.data.cf_status == "SUCCESS") {
                                webpayListenHandler.removeCallbacksAndMessages(null)
                                autoCloseHandler.removeCallbacksAndMessages(null)
                                findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                                if (response.data.cf_order_id != null) {
                                    showSuccessPage(response.data.cf_order_id)
                                }
                            } else if (response.data.cf_status == "FAILED") {
                                // A final failure ends the wait as the timeout would.
                                webpayListenHandler.removeCallbacksAndMessages(null)
                                autoCloseHandler.removeCallbacksAndMessages(null)
                                findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                                startActivity(Intent(this, OrderFailedActivity::class.java))
                            } else if (!isWebpayHandlerRunning) {
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkForCfRechargeStatus()
                                        //run the handler every 5000 Milliseconds(5 seconds)
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        } else {
                            // A rejected status request stops both handlers and shows the server
                            // message. No result screen opens.
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                ) { throwable ->
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    findViewById<FrameLayout>(R.id.purchase_gps_fl_progressbar).visibility = View.GONE
                    throwable.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()
                }
        )
    }

}
