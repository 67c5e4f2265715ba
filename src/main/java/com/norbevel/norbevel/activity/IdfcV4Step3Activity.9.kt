package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.util.AppUtil
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


class IdfcV4Step3Activity: AppCompatActivity(), CFCheckoutResponseCallback,
    PaymentResultWithDataListener {

    private lateinit var binding: ActivityIdfcV4Step3Binding

    private var isWebpayHandlerRunning=false
    private var isAutoCloseSet = false
    private var autoCloseHandler: Handler = Handler(Looper.getMainLooper())
    private val webpayListenHandler = Handler(Looper.getMainLooper())

    private var flowType: String?=null

    private var cashfreeOrderId:String? = null

    private fun showUpiPopup(popupWindow: PopupWindow) {
        // The popup is centred over clParent with a 10 px offset on each axis.
        popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
    }

    /**
     * The checkout outcome comes back through this activity's CFCheckoutResponseCallback methods,
     * onPaymentVerify or onPaymentFailure. cftoken is passed as the payment session id, and the
     * session always targets the PRODUCTION environment.
     */
    @Throws(CFException::class)
    private fun startCashfreePayment(cftoken:String,cfOrderId:String) {
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()

        val cfPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(session)
            .build()
        val cfPaymentGatewayService: CFPaymentGatewayService = CFPaymentGatewayService.getInstance()

        cfPaymentGatewayService.doPayment(this, cfPayment as CFPayment)
    }

    private fun sendPaymentDetailsToServer(paymentType:String?){
        // In the EXISTING flow, the dialog is closed and a second overlay, flPaymentProgressbar,
        // is shown.
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }

        if (paymentType == "RAZORPAY") {
            val rpOrderId: String = rpPaymentData.orderId
            val razorpayPaymentID: String = rpPaymentData.paymentId
            val razorpaySignature: String = rpPaymentData.signature
            binding.flProgressbar.visibility = View.VISIBLE
            val disp1 = ApiService.create().sendPaymentDetailsToServer(
                recordId,tagPrice, rpOrderId, razorpayPaymentID, razorpaySignature
            )
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                     proceedToTagIssuance()
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                            .show()

                        // The server answered but did not report success. The status is logged as
                        // 200 here, while the error handler logs 0 because no usable reply
                        // arrived.
                        AppUtil.logToSever(
                            this@IdfcV4Step3Activity,
                            binding.flProgressbar,
                            200,
                            this.localClassName,
                            "api/v1/fastag-razorpay-payment-status",
                            it.toString(),
                            "Fastag"
                        )

                        val intent =
                            Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)

                    }

                }, {
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()

                    AppUtil.logToSever(
                        this@IdfcV4Step3Activity,
                        binding.flProgressbar,
                        0,
                        this.localClassName,
                        "api/v1/fastag-razorpay-payment-status",
                        it.localizedMessage,
                        "Fastag"
                    )

                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
            disposable.add(disp1)

        } else if (paymentType == "CASHFREE") {
            binding.flProgressbar.visibility = View.VISIBLE
            val disp2 = ApiService.create().sendFastagCashfreePaymentDetailsToServer(recordId,cashfreeOrderId,tagPrice)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        proceedToTagIssuance()
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                            .show()

                        AppUtil.logToSever(
                            this@IdfcV4Step3Activity,
                            binding.flProgressbar,
                            200,
                            this.localClassName,
                            "api/v1/fastag-cashfree-payment-status",
                            it.toString(),
                            "Fastag"
                        )

                        val intent =
                            Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)

                    }

                }, {
                    Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this@IdfcV4Step3Activity,
                        binding.flProgressbar,
                        0,
                        this.localClassName,
                        "api/v1/fastag-cashfree-payment-status",
                        it.localizedMessage,
                        "Fastag"
                    )
                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
            disposable.add(disp2)
        }
    }

     /**
      * Polls the server for the Cashfree status of recordId. The first pending reply starts a loop
      * that calls this method again every 3000 ms. Any final outcome, an error, or the 5-minute
      * timeout stops the loop.
      */
     fun checkForCfStatus(){
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }

        binding.flProgressbar.visibility = View.VISIBLE

        // Keeps the screen awake while polling, which can last up to the 5-minute timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The timeout is armed only once, even though every poll re-enters this method. 1000 * 60
        // * 5 = 300000 ms, so the user is sent to OrderFailedActivity after 5 minutes without a
        // final status.
        if(!isAutoCloseSet) {
            autoCloseHandler.postDelayed(
                {
                    // Both handlers are cleared first so that no queued poll runs after the
                    // failure screen opens.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    // This disposes every request the activity is still tracking, including a poll
                    // that is in flight.
                    disposable.dispose()
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                }, 1000 * 60 * 5
            )
            isAutoCloseSet = true
        }

        // There is no retry here, unlike the submit calls, because a pending or failed read is
        // repeated by the 3-second loop anyway.
        val disp3 = ApiService.create().cfRechargeCheckStatus(recordId,"FastagActivation")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success == "true") {
                    if (it.data.payment_status != null && it.data.payment_status == "SUCCESS") {
                        // On success, the polling loop and the timeout are both cancelled before
                        // issuance. Otherwise a later tick or the timeout could still fire.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        binding.flProgressbar.visibility = View.GONE
                        if(flowType == "EXISTING") {
                            binding.flPaymentProgressbar.visibility = View.GONE
                        }
                        proceedToTagIssuance()
                    } else {
                        // The flag keeps a single self-reposting Runnable alive. Without it, each
                        // pending reply would start another loop and the polls would multiply. It
                        // is never reset, so the loop can start only once.
                        if (!isWebpayHandlerRunning) {
                            webpayListenHandler.post(object : Runnable {
                                override fun run() {
                                    checkForCfStatus()
                                    // Schedule the next execution after 3 secs if no success yet
                                    webpayListenHandler.postDelayed(this, 3000)
                                }
                            })
                            isWebpayHandlerRunning =true
                        }
                    }
                }else{
                    // The server rejected the status check, so polling ends here with the message
                    // shown and no navigation.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    Toast.makeText(applicationContext, it.message,Toast.LENGTH_SHORT).show()
                }
            }, {
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                it.printStackTrace()
                Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
            })
        disposable.add(disp3)
    }

    private fun sendFailedPaymentDetailsToServer(){
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }
        binding.flProgressbar.visibility = View.VISIBLE
        // Sends the record with blank gateway fields. The failure screen opens only when the
        // server accepts this. A reply with success other than "true" only hides the progress
        // views.
        val disp4 = ApiService.create().sendPaymentDetailsToServer(
            recordId,tagPrice, "", "", ""
        )
            .retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                }
            }, {
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                binding.flProgressbar.visibility = View.GONE
                val intent = Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                intent.putExtra("STATUS", "failiure")
                startActivity(intent)
            })
        disposable.add(disp4)
    }

    /**
     * The SDK callback alone does not end the flow. The result is confirmed by polling the server
     * status.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfStatus()
    }

    /**
     * The failure message may be null when errorResponse is null. The user is still sent to
     * OrderFailedActivity.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

}
