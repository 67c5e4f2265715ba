/*
 * Final screen of the GPS payment flow, built from the extras of the launching intent. STATUS is
 * required. When ORDER_ID is present, it is shown in a thank-you text that promises delivery
 * within 10 days. The ROOT extra switches to a text without that promise. A FAILURE status then
 * overrides the banner colour, the icon, the title and the text. Close and Back both go to
 * LandingActivity, and the support button dials the number from AppConstants.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppConstants

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_gps_pay_complete.*

class GpsPayCompleteActivity : AppCompatActivity() {

    lateinit var status: String
    lateinit var orderId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_pay_complete)
        // The !! makes the activity throw at start-up if the STATUS extra is missing.
        status = intent.getStringExtra("STATUS")!!

        if (intent.hasExtra("ORDER_ID")) {
            orderId = intent.getStringExtra("ORDER_ID")!!
            gpspay_complete_tv_description.text = "Thank you for purchasing from Acme Travel. Your Order ID is " + orderId + ". You will receive your order within 10 days. For any queries, pls contact us at support@acme.example"
        }

        // ORDER_ID is still read with !! here, so an intent carrying ROOT must also carry
        // ORDER_ID. When both extras are present, this text replaces the one set just above.
        if (intent.hasExtra("ROOT")) {
            orderId = intent.getStringExtra("ORDER_ID")!!
            gpspay_complete_tv_description.text = "Thank you for purchasing from Acme Travel. Your Order ID is " + orderId + ". For any queries, pls contact us at support@acme.example"
        }

        gpspay_complete_btn_close.setOnClickListener({
            startActivity(Intent(this, LandingActivity::class.java))
            finish()
        })

        gpspay_complete_btn_call_support.setOnClickListener({
            var call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse("tel:" + AppConstants.CUSTOMER_SPPORT)
            startActivity(call)
        })

        // This check runs after the order-ID texts, so the refund message replaces whichever text
        // was set. Any status other than exactly "FAILURE" keeps the success layout.
        if (status.equals("FAILURE")) {
            gpspay_complete_ll_banner.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            gpspay_complete_iv_status.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.transaction_ic_cancel))
            gpspay_complete_tv_status.setText("Order Failed")
            gpspay_complete_tv_description.setText("If amount is debited from your account, it will be credited back within 7 days. In case of any queries, please write to us at support@acme.example")
        }
    }

    // Back and Close both start LandingActivity rather than returning to the payment flow, and
    // close this screen, so Back from there does not come back to it.
    override fun onBackPressed() {
        startActivity(Intent(this, LandingActivity::class.java))
        finish()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
