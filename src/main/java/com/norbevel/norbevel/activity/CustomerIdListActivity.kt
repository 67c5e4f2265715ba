/*
 * Shows the customer IDs found for a phone number and an entered vehicle number, and passes the
 * chosen one on to OTP verification. onCreate reads every input from intent extras, then
 * fetchCustomerIds queries the API off the main thread and either fills the RecyclerView or shows
 * the no-results panel. navigateToOtp forwards the same inputs, the chosen ID and the record ID
 * from the response to CustomerIdOtpVerificationActivity. The adapter receives this activity, and
 * recordId is only set by a non-empty response, so navigateToOtp depends on that response having
 * arrived.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.CustomerIdAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.CustomerId
import com.norbevel.norbevel.model.CustomerIdResponse
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CustomerIdListActivity : AppCompatActivity() {

    /**
     * Holds the number the user entered, which is a chassis number or a vehicle registration
     * number depending on type.
     */
    lateinit var chassisNumer: String
    lateinit var tagPrice: String
    lateinit var agentId: String
    lateinit var referralCode: String
    lateinit var idfcAgentId: String
    lateinit var cch: String
    lateinit var tvc: String
    lateinit var initialAmount: String
    lateinit var productId: String
    lateinit var phoneNumber: String
    lateinit var type: String
    /**
     * Assigned only when the response has at least one customer ID, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recordId: String
    lateinit var userConsent: String
    lateinit var ordersAdapter: CustomerIdAdapter
    val customerIdList = arrayListOf<CustomerId>()
    private var disposables: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_id_list)

        // Each !! throws NullPointerException when its extra is missing, so the launching screen
        // must supply all eleven keys read here.
        chassisNumer = intent.getStringExtra("CHASSIS_NO")!!
        tagPrice = intent.getStringExtra("TAG_PRICE")!!
        agentId = intent.getStringExtra("AGENT_ID")!!
        referralCode= intent.getStringExtra("REFERRAL_CODE")!!
        idfcAgentId= intent.getStringExtra("IDFC_AGENT_ID")!!
        cch= intent.getStringExtra("CCH")!!
        tvc= intent.getStringExtra("TVC")!!
        initialAmount= intent.getStringExtra("INITIAL_AMOUNT")!!
        productId= intent.getStringExtra("PRODUCT_ID")!!
        phoneNumber= intent.getStringExtra("PHONE_NUMBER")!!
        type= intent.getStringExtra("TYPE")!!

        val ivBack :ImageView= findViewById(R.id.cusid_list_iv_back)
        ivBack.setOnClickListener {
            onBackPressed()
        }

        fetchCustomerIds()
    }



    private fun fetchCustomerIds() {
        findViewById<FrameLayout>(R.id.cusid_list_fl_progressbar).visibility = View.VISIBLE
        // The local type shadows the field: this.type is the screen's input value and the local
        // one is the label the API expects, for example input "VRN" with number X sends chassisNo
        // "", vehicleNo X and type "VehicleNo".
        val chassisNo: String
        val vehicleNo: String
        val type: String
        // The entered number is sent either as chassis number or as vehicle number, depending on the search type
        if(this.type.equals("CHASSIS")){
            chassisNo = this.chassisNumer
            vehicleNo = ""
            type = "ChassisNo"
        }else if(this.type.equals("VRN")){
            chassisNo = ""
            vehicleNo = this.chassisNumer
            type = "VehicleNo"
        }else{
            chassisNo = ""
            vehicleNo = ""
            type = ""
        }
        // subscribeOn puts the request on the IO scheduler, and observeOn delivers both callbacks
        // on the main thread, which they need because they change views.
        ApiService.create().fetchCustomerIds(this.phoneNumber,type,agentId, referralCode, vehicleNo = vehicleNo, chassisNo = chassisNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ idResponse: CustomerIdResponse ->
                findViewById<FrameLayout>(R.id.cusid_list_fl_progressbar).visibility = View.GONE
                // The progress overlay is hidden before this check, so it disappears whether or
                // not results came back.
                if (idResponse.data.customer_id.isNotEmpty()) {

                    findViewById<RelativeLayout>(R.id.cusid_list_rl_noresults).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.cusid_list_rv_orders).visibility = View.VISIBLE
                    recordId = idResponse.data.id
                    // Appends rather than replacing, so entries would repeat if this fetch ran a
                    // second time; in this code it runs once, from onCreate.
                    customerIdList.addAll(idResponse.data.customer_id)
                    // The adapter gets this activity along with the list, which is how a row can
                    // reach navigateToOtp.
                    ordersAdapter = CustomerIdAdapter(customerIdList,this)
                    ordersAdapter.setHasStableIds(true)
                    findViewById<RecyclerView>(R.id.cusid_list_rv_orders).layoutManager =
                        LinearLayoutManager(
                            this
                        )
                    findViewById<RecyclerView>(R.id.cusid_list_rv_orders).isNestedScrollingEnabled =
                        false
                    findViewById<RecyclerView>(R.id.cusid_list_rv_orders).adapter = ordersAdapter
                } else {

                    findViewById<RecyclerView>(R.id.cusid_list_rv_orders).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.cusid_list_rl_noresults).visibility = View.VISIBLE
                }
            }) { ex: Throwable ->
                findViewById<FrameLayout>(R.id.cusid_list_fl_progressbar).visibility = View.GONE
                // On failure only the overlay is hidden; the list and the no-results panel keep
                // their previous visibility.
                ex.printStackTrace()
                Toast.makeText(
                    applicationContext, "Error fetching details", Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * TYPE is forwarded as the screen's original value such as "CHASSIS" or "VRN", not the API
     * label built in fetchCustomerIds.
     */
    fun navigateToOtp(customerId: String) {
        var intent = Intent(this, CustomerIdOtpVerificationActivity::class.java)
        intent.putExtra("PHONE_NUMBER", phoneNumber)
        intent.putExtra("CUSTOMER_ID", customerId)
        intent.putExtra("TYPE", type)
        intent.putExtra("TAG_PRICE", tagPrice)
        intent.putExtra("IDFC_AGENT_ID", idfcAgentId)
        intent.putExtra("CHASSIS_NO", chassisNumer)
        intent.putExtra("AGENT_ID", agentId)
        intent.putExtra("REFERRAL_CODE", referralCode)
        intent.putExtra("CCH", cch)
        intent.putExtra("TVC", tvc)
        intent.putExtra("INITIAL_AMOUNT", initialAmount)
        intent.putExtra("PRODUCT_ID", productId)
        intent.putExtra("RECORD_ID", recordId)
        startActivity(intent)
    }

    private fun hideKeyBoard() {
        val view = currentFocus
        if (view != null) {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Wrapping the base context routes this activity's view inflation through ViewPump's
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
