/*
 * Pending-order screen with two actions. One opens the support URI from AppConstants, and the
 * other opens the landing screen. Its base context is wrapped by ViewPump.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppConstants

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_order_pending.*

class OrderPendingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_order_pending
        )
        order_pending_btn_call_support.setOnClickListener {
            // The URI is opened by whatever app handles ACTION_VIEW for it.
            val url = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        // Close opens the landing screen rather than calling finish, so this screen is not removed
        // here.
        order_pending_btn_close.setOnClickListener {
            startActivity(
                Intent(this, LandingActivity::class.java)
            )
        }
    }

    // ViewPump wraps the base context so view inflation on this screen goes through its
    // interceptors.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
