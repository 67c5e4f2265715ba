/*
 * Verifies a customer ID by OTP, then takes payment through the Cashfree drop checkout and waits
 * for the server to confirm it. onCreate reads the launch extras and calls requestOtp, whose
 * transaction number and request id are later sent by verifyOtp when the user submits a code. A
 * verified OTP leads to getCashfreeIdFromServer, which creates an order and hands its session to
 * startCashfreePayment. Cashfree reports back through onPaymentVerify or onPaymentFailure.
 * onPaymentVerify starts checkForCfRechargeStatus, which polls the server every five seconds under
 * a one-minute timeout and opens CustomerIdIssueActivity on success or OrderFailedActivity on
 * failure. The two Handler fields, their flags and the disposables composite are shared state that
 * every exit path stops or clears.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

class CustomerIdOtpVerificationActivity : AppCompatActivity() , CFCheckoutResponseCallback{
    //cashfree
    var cashfreeOrderId = ""
    /**
     * cashfreeToken holds the payment session id from the create-order response and is passed to
     * startCashfreePayment.
     */
    var cashfreeToken = ""
    /**
     * txnNo and requestId are filled only by a successful requestOtp; until then they stay empty,
     * and verifyOtp sends empty strings. requestId is also passed on to CustomerIdIssueActivity.
     */
    var txnNo = ""
    var requestId = ""

    /**
     * Holds the order-creation and status-check subscriptions, so the success path, the timeout
     * and onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    var disposable = CompositeDisposable()
    /**
     * Posts the one-minute timeout on the main thread; isAutoCloseSet keeps repeated status checks
     * from stacking more than one timeout.
     */
    var autoCloseHandler = Handler(Looper.getMainLooper())
    var isAutoCloseSet : Boolean = false

    //params
    lateinit var customerid : String
    lateinit var recordId : String
    lateinit var chassisNumer : String
    lateinit var tagPrice : String
    lateinit var agentId : String
    lateinit var referralCode : String
    lateinit var idfcAgentId : String
    lateinit var cch : String
    lateinit var tvc : String
    lateinit var initialAmount : String
    lateinit var productId : String
    lateinit var phoneNumber : String
    lateinit var type : String
    lateinit var userConsent : String


    //web pay
    lateinit var webpayListenHandler: Handler
    /**
     * Guards against starting a second five-second polling loop while one is already posting.
     */
    var isWebpayHandlerRunning = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_id_otp_verification)
        // Created first in onCreate, because onDestroy and every status-check exit remove its
        // callbacks and would fail on an uninitialized lateinit.
        webpayListenHandler = Handler(Looper.getMainLooper())
        try {
            // Registering this activity before doPayment is what routes Cashfree's results to
            // onPaymentVerify and onPaymentFailure. A CFException here is only logged, so the
            // screen still opens.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException){
            e.printStackTrace()
        }

        // Each of these thirteen extras is force-unwrapped, so a launcher that omits any one of
        // them makes onCreate throw a NullPointerException.
        customerid = intent.getStringExtra("CUSTOMER_ID")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        chassisNumer = intent.getStringExtra("CHASSIS_NO")!!
        tagPrice = intent.getStringExtra("TAG_PRICE")!!
        agentId = intent.getStringExtra("AGENT_ID")!!
        referralCode = intent.getStringExtra("REFERRAL_CODE")!!
        idfcAgentId = intent.getStringExtra("IDFC_AGENT_ID")!!
        cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        type = intent.getStringExtra("TYPE")!!

        // The OTP is requested as soon as the screen opens, before the user can tap submit.
        requestOtp()
        findViewById<Button>(R.id.cusid_otp_btn_submit).setOnClickListener {
            val tempOtp = findViewById<EditText>(R.id.cusid_otp_et_otp).text
            // Any non-empty input is accepted here; the server decides whether the code is right.
            if(tempOtp.length>0){
                verifyOtp()
            } else {
                Toast.makeText(applicationContext, "Please enter a valid otp", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so ViewPump's inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    private fun requestOtp(){
        // Produces a 14-digit timestamp: two-digit day and month, a four-digit year, then 24-hour
        // hours, minutes and seconds, in the device's default time zone.
        val md = SimpleDateFormat("ddMMyyyyHHmmss")
        val req_time   = md.format(Date())
        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.VISIBLE
        // Network work runs on the io scheduler and results arrive on the main thread, which is
        // why both callbacks can touch views and show toasts directly.
        ApiService.create().cusidOtpRequest(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            phoneNumber,
            req_time,
            customerid
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response ->
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                // success is compared to the string "true", so any other value, including a
                // different casing, takes the error branch and shows the server message.
                if(response.success == "true") {
                    txnNo = response.data.txnNo
                    requestId = response.request_id
                    Toast.makeText(applicationContext, "OTP sent to your registered mobile number", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { e ->
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }

    private fun verifyOtp(){
        val md = SimpleDateFormat("ddMMyyyyHHmmss")
        val req_time   = md.format(Date())
        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.VISIBLE
        // The OTP is read from the field at call time and paired with txnNo and requestId from the
        // earlier requestOtp response.
        ApiService.create().kycUpdateVerifyOtp(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            txnNo,
            findViewById<EditText>(R.id.cusid_otp_et_otp).text.toString(),
            req_time,
            requestId
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response ->
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                if(response.success == "true") {
                    // "CHECKOUT" is the only payment type that makes getCashfreeIdFromServer open
                    // the payment screen.
                    getCashfreeIdFromServer("CHECKOUT")
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { e ->
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(applicationContext, "Error fetching details", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Creates a server-side order for recordId and tagPrice, stores its Cashfree order id and
     * session id, and starts the drop checkout only for paymentType "CHECKOUT". Any other type
     * just stores the two values. The user id comes from shared preferences and defaults to an
     * empty string when none is saved.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.VISIBLE
        disposables.add(
            ApiService.create().cfRechargeCreateOrderV5(
                recordId,
                tagPrice,
                "FastagActivation",
                phoneNumber,
                "accounts@company.example",
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
                "Android"
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                    if(response.success == "true"){
                        cashfreeOrderId = response.data.cf_order_id.toString()
                        cashfreeToken = response.data.payment_session_id
                        if (paymentType == "CHECKOUT") {
                            // The builder receives the response's order_id, not the cf_order_id
                            // stored above, together with the session id from the same response.
                            startCashfreePayment(cashfreeToken, response.data.order_id)
                        }
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                    findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                    throwable.printStackTrace()
                }))
    }

    private fun startCashfreePayment(cftoken: String, orderId: String){
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(orderId)
            .build()
        val cfDropPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(session)
            .build()
        // Opens Cashfree's drop checkout UI. Its outcome arrives asynchronously through the
        // callbacks registered in onCreate.
        CFPaymentGatewayService.getInstance().doPayment(this, cfDropPayment as CFPayment)
    }

    /**
     * Asks the server for the payment status of recordId and acts on it. onPaymentVerify calls it
     * once, then the polling runnable calls it again, and each call adds another request. For
     * example, if the first reply is pending, the loop posts at once and checks again immediately,
     * then every 5 s. That gives roughly a dozen checks before the 60000 ms timeout fires. A null
     * payment_status is neither SUCCESS nor FAILED, so it keeps polling.
     */
    fun checkForCfRechargeStatus() {
        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.VISIBLE
        //disable screen auto lock when progress bar is visible
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //auto close progress bar after a minute
        if(!isAutoCloseSet)
            // Fires only if no terminal status arrives within 60000 ms. It stops polling, resets
            // both flags, cancels pending requests and shows the failure screen.
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                isAutoCloseSet = false
                isWebpayHandlerRunning = false
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                // Clearing cancels the pending requests but keeps the composite usable, so a later
                // retry can create an order and check status again.
                disposables.clear()
                startActivity(Intent(this@CustomerIdOtpVerificationActivity, OrderFailedActivity::class.java))
            }, 60000)
        isAutoCloseSet = true
        disposables.add(ApiService.create().cfRechargeCheckStatus(
            recordId,
            "FastagActivation"
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if(response.success == "true"){
                    //recharge success
                    if(response.data.payment_status != null && response.data.payment_status == "SUCCESS"){
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        // Clearing here cancels status requests still in flight from earlier
                        // polls, so a late reply cannot launch a second screen.
                        disposables.clear()
                        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                        //success process
                        val intent = Intent(this@CustomerIdOtpVerificationActivity, CustomerIdIssueActivity::class.java)
                        // Forwards the verified customer data to CustomerIdIssueActivity. This
                        // activity is not finished and stays on the back stack.
                        intent.putExtra("TYPE",type)
                        intent.putExtra("REQUEST_ID",requestId)
                        intent.putExtra("RECORD_ID",recordId)
                        intent.putExtra("PRODUCT_ID",productId)
                        intent.putExtra("TVC",tvc)
                        intent.putExtra("CCH",cch)
                        intent.putExtra("PHONE_NUMBER",phoneNumber)
                        intent.putExtra("INITIAL_AMOUNT",initialAmount)
                        intent.putExtra("CUSTOMER_ID",customerid)
                        intent.putExtra("CHASSIS_NO",chassisNumer)
                        intent.putExtra("INITIAL_AMOUNT",initialAmount)
                        intent.putExtra("IDFC_AGENT_ID", idfcAgentId)
                        startActivity(intent)
                    } else if (response.data.payment_status == "FAILED") {
                        // A final failure ends the wait as the one-minute timeout would.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        isAutoCloseSet = false
                        isWebpayHandlerRunning = false
                        findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                        startActivity(Intent(this@CustomerIdOtpVerificationActivity, OrderFailedActivity::class.java))
                    } else {
                        // Every other non-success response comes back here, so this flag keeps the
                        // second and later responses from starting extra polling loops; it is
                        // reset only when the one-minute timeout fires.
                        if(!isWebpayHandlerRunning){
                            // poll the recharge status every 5 seconds
                            webpayListenHandler.post(object : Runnable{
                                // The first run happens right away, because post has no delay.
                                // Each run then schedules itself 5000 ms later until some path
                                // removes this handler's callbacks.
                                override fun run() {
                                    checkForCfRechargeStatus()
                                    webpayListenHandler.postDelayed(this, 5000)
                                }
                            })
                            // Set only after the runnable is queued. Later pending replies, which
                            // run on the main thread after this, therefore see it as true.
                            isWebpayHandlerRunning = true
                        }
                    }
                }  else {
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }
            ) { throwable ->
                webpayListenHandler.removeCallbacksAndMessages(null)
                // A network or parsing error ends the wait like a non-success reply: polling and
                // the timeout stop, and a generic toast appears.
                autoCloseHandler.removeCallbacksAndMessages(null)
                findViewById<FrameLayout>(R.id.cusid_otp_fl_progressbar).visibility = View.GONE
                throwable.printStackTrace()
                Toast.makeText(
                    this@CustomerIdOtpVerificationActivity, "Error recharging",
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }

    /**
     * Cashfree's verify callback does not itself confirm success, so the server status check
     * decides the outcome.
     */
    override fun onPaymentVerify(orderId: String?) {
        //check for actual api response
        checkForCfRechargeStatus()
    }

    override fun onDestroy() {
        // Callbacks are removed before disposing, so no queued runnable can start a new request.
        // After dispose, RxJava disposes anything later added to the composite straight away.
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        // errorResponse may be null, in which case the toast has no message text; the failure
        // screen opens either way.
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this@CustomerIdOtpVerificationActivity, OrderFailedActivity::class.java))
    }
}
