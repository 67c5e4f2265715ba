/*
 * Shows a payment page in a WebView and moves the order through a chain of server calls once the
 * page reports a result. onCreate reads the order details from intent extras, loads the URL and
 * starts listenToStatus. listenToStatus polls until cf_pg_status appears; "SUCCESS" leads to
 * payoutToHandle, whose authorization feeds checkPayoutStatus. checkPayoutStatus polls until
 * cf_po_status appears and, on "SUCCESS", calls sendUpiDetailsToServer. Requests run on the io
 * scheduler and results arrive on the main thread, so the handlers, flags and views are only
 * touched there.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.ApiResponse
import com.norbevel.norbevel.model.PayoutStatusResponse
import com.norbevel.norbevel.model.PayoutToHandleResponse
import com.norbevel.norbevel.model.WebPayStatusResponse
import com.norbevel.norbevel.util.AppUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class WebPayActivity : AppCompatActivity() {

    /**
     * onCreate sets every one of these except authorization, which is set only by a successful
     * payoutToHandle response and must exist before checkPayoutStatus reads it.
     */
    lateinit var orderId: String
    lateinit var vrn: String
    lateinit var name: String
    lateinit var email: String
    lateinit var phone: String
    lateinit var amount: String
    lateinit var vpa: String
    lateinit var authorization: String
    /**
     * Both handlers use the main looper, so the repeating runnables and the subscription callbacks
     * share one thread and the flags below need no locking.
     */
    val webpayListenHandler = Handler(Looper.getMainLooper())
    val payoutListenHandler = Handler(Looper.getMainLooper())
    /**
     * Set once a repeating poll loop is posted, so later null responses don't start a second loop;
     * neither flag is ever reset.
     */
    var isWebpayHandlerRunning = false
    var isPayoutHandlerRunning = false
    /**
     * Keeps payoutToHandle to a single run even when several in-flight polls all report SUCCESS.
     */
    private var isPayoutStarted = false
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_pay)
        // The !! throws if an extra is absent, so the launching intent must carry ORDER_ID, NAME,
        // EMAIL, PHONE, AMOUNT, VPA, VRN and URL.
        orderId = intent.getStringExtra("ORDER_ID")!!
        name = intent.getStringExtra("NAME")!!
        email = intent.getStringExtra("EMAIL")!!
        phone = intent.getStringExtra("PHONE")!!
        amount = intent.getStringExtra("AMOUNT")!!
        vpa = intent.getStringExtra("VPA")!!
        vrn = intent.getStringExtra("VRN")!!
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webview).loadUrl(intent.getStringExtra("URL")!!)

        listenToStatus()
    }

    override fun onDestroy() {
        // Removing every pending message stops both poll loops, and disposing cancels the
        // subscriptions held in disposables so their callbacks don't run after destruction.
        webpayListenHandler.removeCallbacksAndMessages(null)
        payoutListenHandler.removeCallbacksAndMessages(null)
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Each call makes one request, and repetition comes only from the handler loop or the error
     * retry. Any non-null status other than "SUCCESS" stops polling and shows a toast.
     */
    private fun listenToStatus(): Unit {
        disposables.add(ApiService.create().webpayStatus(orderId).observeOn(
            AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ webpayStatusResponse: WebPayStatusResponse ->
                if (webpayStatusResponse.data.cf_pg_status != null) {
                    if (webpayStatusResponse.data.cf_pg_status.equals("SUCCESS")) {
                        // Stopping the loop prevents new polls, but responses already in flight
                        // can still arrive, which is why isPayoutStarted is checked.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        if (!isPayoutStarted) {
                            isPayoutStarted = true
                            payoutToHandle()
                        }
                    } else {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        Toast.makeText(this, "fail", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // No status yet: poll again every 5 seconds
                    if (isWebpayHandlerRunning==false) {
                        // Example: the first null response posts this runnable, which runs at once
                        // and sends a second request, then reposts itself every 5000 ms until a
                        // status arrives or the activity is destroyed.
                        webpayListenHandler.post(
                            object : Runnable {
                                override fun run() {
                                    listenToStatus()
                                    webpayListenHandler.postDelayed(this, 5000)
                                }
                            }
                        )
                        isWebpayHandlerRunning=true
                    }
                }
            }, { throwable: Throwable ->
                findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                throwable.printStackTrace()
                // With no loop running, an error schedules one retry after 5 s without setting the
                // flag, so each failing retry schedules the next and a later null status can still
                // start the loop.
                if (isWebpayHandlerRunning==false) {
                    webpayListenHandler.postDelayed({ listenToStatus() }, 5000)
                }
            }))
    }

    /**
     * Sends the payout request with the fixed description "Fastag RC Webpay" and the customer
     * details, showing the progress overlay until a response arrives. Only success == "true" moves
     * on; any other value or an error opens OrderFailedActivity.
     */
    private fun payoutToHandle(): Unit {
        findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.VISIBLE
        ApiService.create().payoutToHandle(amount, orderId, "Fastag RC Webpay", vpa, name, email, phone).
        observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe({ payoutToHandleResponse: PayoutToHandleResponse ->
                    findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                    if (payoutToHandleResponse.success.equals("true")) {
                        // Must be set before checkPayoutStatus runs, because reading an unset
                        // lateinit property throws.
                        authorization = payoutToHandleResponse.authorization
                        checkPayoutStatus()
                    } else {
                        startActivity(Intent(this, OrderFailedActivity::class.java))
                    }

                }, { throwable: Throwable ->
                    findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                    findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                    throwable.printStackTrace()
                })
    }

    /**
     * Follows the same polling pattern as listenToStatus but for cf_po_status, and first requires
     * success == "true". A false success, a non-SUCCESS status or an error stops the loop and
     * opens OrderFailedActivity.
     */
    private fun checkPayoutStatus(): Unit {
        findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.VISIBLE
        disposables.add(ApiService.create().payoutStatus(orderId, authorization)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ payoutStatusResponse: PayoutStatusResponse ->
                findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                if (payoutStatusResponse.success.equals("true")){
                    if (payoutStatusResponse.data.cf_po_status != null) {
                        if (payoutStatusResponse.data.cf_po_status.equals("SUCCESS")) {
                            payoutListenHandler.removeCallbacksAndMessages(null)
                            sendUpiDetailsToServer()
                        } else {
                            payoutListenHandler.removeCallbacksAndMessages(null)
                            startActivity(Intent(this,OrderFailedActivity::class.java))
                        }
                    } else {
                        // No payout status yet: poll again every 5 seconds
                        if(isPayoutHandlerRunning==false) {
                            // Each run of this loop calls checkPayoutStatus, which shows the
                            // progress overlay again until that response arrives.
                            payoutListenHandler.post(
                                object : Runnable {
                                    override fun run() {
                                        checkPayoutStatus()
                                        payoutListenHandler.postDelayed(this, 5000)
                                    }
                                }
                            )
                            isPayoutHandlerRunning=true
                        }
                    }
                }
                else{
                    payoutListenHandler.removeCallbacksAndMessages(null)
                    startActivity(Intent(this,OrderFailedActivity::class.java))
                }
            }, { throwable: Throwable ->
                findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                payoutListenHandler.removeCallbacksAndMessages(null)
                startActivity(Intent(this,OrderFailedActivity::class.java))
                findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
                throwable.printStackTrace()
            }))
    }

    /**
     * Reports the finished recharge, passing orderId in two argument positions along with fixed
     * code and message strings. When success == "true" it opens FastagRechargeCompleteActivity
     * with a fixed TYPE, an empty RECORD_ID and the amount; otherwise it opens the failure screen.
     */
    private fun sendUpiDetailsToServer(): Unit {
        findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.VISIBLE
        ApiService.create().uploadUpiRCStatus(phone, vrn, orderId, "00", "Success", orderId , amount).
        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
        subscribe({ addFastagResponse: ApiResponse ->
            if(addFastagResponse.success.equals("true")) {
                var fastagCompleteIntent =
                    Intent(
                        this,
                        FastagRechargeCompleteActivity::class.java
                    )
                fastagCompleteIntent.putExtra("TYPE", "CASHFREE")
                fastagCompleteIntent.putExtra("RECORD_ID", "")
                fastagCompleteIntent.putExtra("AMOUNT",amount)
                startActivity(fastagCompleteIntent)
            }
            else{
                // The unexpected response text is logged with code 200 before the failure screen
                // opens.
                AppUtil.logToSever(this, null, 200, localClassName, "/api/v1/save-other-recharge-status", addFastagResponse.toString(), "Fastag")
                startActivity(Intent(this, OrderFailedActivity::class.java))
            }
        }, { throwable: Throwable ->
            findViewById<FrameLayout>(R.id.webpay_fl_progressbar).visibility = View.GONE
            // A network error is logged with code 0 and an empty body instead.
            AppUtil.logToSever(this, null, 0, localClassName, "/api/v1/save-other-recharge-status","", "Fastag")
            startActivity(Intent(this,OrderFailedActivity::class.java))
        })
    }
}
