package com.norbevel.norbevel.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

import org.json.JSONObject

/**
 * The class implements both the Cashfree and the Razorpay callbacks, so the result from either
 * gateway comes back to this activity.
 */
class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {

    private lateinit var binding: ActivityIdfcV4Step3Binding

    

    private var isAgent = 0
   
    

    private var gender: String? = null
    private var dob: String? = null
   
    private var email: String? = null
    private var street: String? = null
    
    private var journeyId: String? = null
    private var barcode: String? = null
   
    private var cashfreeOrderId: String? = null
    private var cashfreeSessionId: String? = null
    

    

    /**
     * City, state, pincode and title are read from the form at the moment of the call. All other
     * values are taken from the fields.
     */
    private fun proceedToTagIssuance() {
        val intent = Intent(this@IdfcV4Step3Activity, IdfcV4Step4Activity::class.java)
        intent.putExtra("IS_AGENT", isAgent)
        intent.putExtra("TYPE", type)
        intent.putExtra("RECORD_ID", recordId)
        intent.putExtra("CUSTOMER_ID", customerId)
        intent.putExtra("PRODUCT_ID", productId)
        intent.putExtra("TVC", tvc)
        intent.putExtra("CCH", cch)
        intent.putExtra("PHONE_NUMBER", phoneNumber)
        intent.putExtra("INITIAL_AMOUNT", initialAmount)
        
        intent.putExtra("ENTITY_ID", entityId)
        intent.putExtra("VRN", vrn)
        intent.putExtra("BARCODE", barcode)
        intent.putExtra("JOURNEY_ID", journeyId)

        intent.putExtra("FIRSTNAME", firstName)
        intent.putExtra("LASTNAME", lastName)
        intent.putExtra("MIDDLENAME", middleName)
        intent.putExtra("GENDER", gender)
        intent.putExtra("DOB", dob)
        intent.putExtra("STREET", street)
        // If the user changes these inputs after paying, the edited values are passed on, not the
        // ones shown before payment.
        intent.putExtra("CITY", binding.etDistrict.text.toString())
        intent.putExtra("STATE", binding.etState.text.toString())
        intent.putExtra("PINCODE", binding.etPincode.text.toString())
        intent.putExtra("EMAIL", email)
        intent.putExtra("AGENTID", agentId)
        intent.putExtra("TITLE", binding.spinnerTitle.selectedItem.toString())

        startActivity(intent)
    }

    private fun showConfirmationPopup() {
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.pop_activation_confirmation, null)

        // The focusable flag lets the popup take touches and the back press, so the form
        // underneath cannot be edited while it is open.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            true)
        popupWindow.animationStyle = R.style.popup_window_animation

        val btnClose: Button = popupView.findViewById(R.id.btn_close)
        val btnSubmit: Button = popupView.findViewById(R.id.btn_submit)

        btnClose.setOnClickListener { popupWindow.dismiss() }
        btnSubmit.setOnClickListener {
            // The popup is dismissed before the upload starts, so a second tap cannot submit twice
            // through it.
            popupWindow.dismiss()
            uploadDetailsManual()
        }
        // Posting defers showAtLocation until the parent view has been attached to a window.
        // Showing it earlier, such as during activity setup, can fail for lack of a window token.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    private fun getRazorPayIdFromServer(id: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()

        // subscribeOn puts the request on the io scheduler wherever it appears in the chain.
        // observeOn delivers the result on the main thread, so the views can be updated in the
        // callbacks.
        disposable.add(apiService.getRazorPayIdFromServer(id, tagPrice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // The server sends success as the string "true", not as a boolean.
                if (it.success == "true") {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    startPayment(it.data.razorpay_order_id)
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    // The code 200 marks a response that arrived but reported failure. The error
                    // branch of the zero-payment call logs 0 instead.
                    AppUtil.logToSever(this, binding.flProgressbar, 200, localClassName, "api/v1/fastag-razorpay", it.toString(), "Fastag")
                }
            }, {
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
            })
        )
    }

    private fun startPayment(razorpayOrderId: String) {
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Payee")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // The "00" is appended as text, turning rupees into paise, the smallest currency unit
            // Razorpay expects: a tagPrice of 500 becomes "50000". This only holds when tagPrice
            // prints as a whole number.
            options.put("amount", "${tagPrice}00")
            options.put("prefill.email", "billing@payee.example")
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Fastag Activation")
            co.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        // This is stored before the server call so that sendPaymentDetailsToServer can read the
        // Razorpay payment data.
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", "$description $code")
        // A code of 0 is only logged and never reported to the server. Every other code is sent as
        // a failed payment.
        if(code!=0) sendFailedPaymentDetailsToServer()
    }

    private fun hitZeroPaymentApi() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()

        disposable.add(apiService.zeroPaymentApi(recordId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    // When the server accepts a zero-amount payment, the flow moves straight to
                    // tag issuance without opening any gateway.
                    proceedToTagIssuance()
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    AppUtil.logToSever(this, binding.flProgressbar, 200, localClassName, "api/v1/fastag-zero-payment-status", it.toString(), "Fastag")
                }
            }, {
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                AppUtil.logToSever(this, binding.flProgressbar, 0, localClassName, "api/v1/fastag-zero-payment-status", it.localizedMessage, "Fastag")
            })
        )
    }

    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // This falls back to an empty user id when none has been saved.
        val userId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!

        disposable.add(
            apiService.cfRechargeCreateOrderV5(recordId, tagPrice, "FastagActivation", phoneNumber,
                "billing@payee.example", userId, "Android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        // These fields are kept because doDropCheckoutPayment and the UPI app
                        // popup build their sessions from them.
                        cashfreeOrderId = it.data.cf_order_id.toString()
                        cashfreeSessionId = it.data.payment_session_id
                        // Any paymentType other than "CHECKOUT" goes to the UPI intent flow.
                        if (paymentType == "CHECKOUT")
                            startCashfreePayment(cashfreeSessionId, it.data.order_id)
                        else {
                            try {
                                doDropCheckoutPayment()
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }


    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    fun doDropCheckoutPayment() {
        try {
            // The PRODUCTION environment means real money is charged.
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cashfreeSessionId) //receive from server
                .setOrderId(cashfreeOrderId) //receive from server
                .build()

            val cfTheme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#ffffff")
                .build()

            val cfUPIIntentCheckout : CFUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                .build()

            val cfUPIIntentCheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(cfSession)
                .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                .setCfIntentTheme(cfTheme)
                .build()

            val gatewayService = CFPaymentGatewayService.getInstance()
            gatewayService.doPayment(this, cfUPIIntentCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    private fun showUpiAppList(upiAppsList: ArrayList<CFUPIApp>) {
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_cf_upi, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            true)

        val llUpis = popupView.findViewById<LinearLayout>(R.id.ll_upi_apps)
        for (upiA in upiAppsList) {
            val view = layoutInflater.inflate(R.layout.item_upi, null)
            // Base64.decode throws on malformed input. decodeByteArray returns null when the bytes
            // are not an image, and that leaves the icon blank.
            val decodedString = Base64.decode(upiA.base64Icon, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            (view.findViewById(R.id.upi_name) as TextView).text = upiA.displayName
            (view.findViewById(R.id.upi_image) as ImageView).setImageBitmap(decodedByte)
            (view.findViewById(R.id.upi_container) as LinearLayout).setOnClickListener {
                try {
                    val cfSession = CFSession.CFSessionBuilder()
                        .setEnvironment(CFSession.Environment.PRODUCTION)
                        .setPaymentSessionID(cashfreeSessionId) //receive from server
                        .setOrderId(cashfreeOrderId) //receive from server
                        .build()

                    //With Intent
                    val cfupi = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(upiA.appId)
                        .build()

                    val upiPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(cfSession)
                        .setCfUPI(cfupi)
                        .build()

                    val gatewayService = CFCorePaymentGatewayService.getInstance()
                    gatewayService.doPayment(this, upiPayment)
                    // The popup closes only after doPayment returns. If a CFException is thrown,
                    // the popup stays open so another app can be picked.
                    popupWindow.dismiss()
                } catch (e: CFException) {
                    e.printStackTrace()
                }
            }
            llUpis.addView(view)
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        // This is deferred for the same reason as the confirmation popup: the anchor view must be
        // attached before the popup is shown.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }

    }

    
}
