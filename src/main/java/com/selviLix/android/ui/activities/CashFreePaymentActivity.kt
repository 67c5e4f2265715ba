/*
 * Starts a Cashfree payment from a token and parameters passed as extras, and reports the outcome
 * to other screens through EventBus. onCreate calls CFPaymentService.doPayment only on first
 * creation and only when both extras are present. The SDK returns its result to onActivityResult
 * under CFPaymentService.REQ_CODE. There an EventMessage is posted, either "Transaction
 * successful" with the reference id or "Transaction failed", and the activity finishes.
 */
package com.selviLix.android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selviLix.android.R
import com.selviLix.android.eventbus.EventMessage
import com.cashfree.pg.CFPaymentService
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CashFreePaymentActivity : AppCompatActivity() {
    // Keys and values of the payment result extras
    private val statusKey = "txStatus"
    /**
     * The comparison is exact and case-sensitive, so any other status, including null, is treated
     * as a failure.
     */
    private val successValue = "SUCCESS"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // For other request codes or a null data intent, no event is posted and the activity
            // does not finish.
            if (requestCode == CFPaymentService.REQ_CODE && data != null) {
                val bundle = data.extras
                if (bundle != null && bundle.containsKey(statusKey)) {
                    val status = bundle.getString(statusKey)
                    val result = HashMap<String?, String?>()
                    if (status == successValue) {
                        // Every result extra is logged, and only extras whose getString value is
                        // not null are copied into result.
                        for (key in bundle.keySet()) {
                            Timber.d(" key $key and value ${ bundle.getString(key) }")
                            if (bundle.getString(key) != null)
                                result[key] = bundle.getString(key)
                        }
                        val referenceId = bundle.getString("referenceId")
                        Timber.d("Sending Event: Transaction Successful")
                        // The !! throws if a success result carries no "referenceId" extra, and
                        // then no event is posted.
                        EventBus.getDefault().post(EventMessage("Transaction successful", referenceId!!))
                    } else{
                        EventBus.getDefault().post(EventMessage("Transaction failed", "Failed to pay"))
                    }
                }
                else{
                    // A result without a txStatus extra is reported with the same failure message
                    // as a non-success status.
                    EventBus.getDefault().post(EventMessage("Transaction failed", "Failed to pay"))
                }
                finish()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance returns here, so the payment is not started a second time; the SDK
        // result is still delivered to onActivityResult.
        if (savedInstanceState != null)
            return

        intent.let {
            // If either extra is missing, the activity returns without starting a payment and
            // without finishing.
            if (it == null || it.extras == null || !it.extras!!.containsKey("cf_token") || !it.extras!!.containsKey("cf_params"))
                return
            // The cast fails if cf_params is not a HashMap; its key and value types are not
            // checked at runtime.
            val inputParams: HashMap<String, String> = it.extras!!["cf_params"] as HashMap<String, String>
            val token: String? = it.extras!!.getString("cf_token")
            val cfService: CFPaymentService = CFPaymentService.getCFPaymentServiceInstance()
            cfService.doPayment(this, inputParams, token, getString(R.string.cf_stage))
        }
    }


}
