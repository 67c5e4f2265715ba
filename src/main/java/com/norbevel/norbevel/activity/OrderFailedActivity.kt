/*
 * Failure screen for an order. Its close button finishes it, and its support button opens the
 * support URI. When a "VRN" extra is present, it also shows the vehicle number and the "BANK"
 * extra.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppConstants

import kotlinx.android.synthetic.main.activity_food_order_failed.*

class OrderFailedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_food_order_failed
        )
        order_failed_btn_close.setOnClickListener { finish() }
        // The tag info block stays hidden unless VRN is passed, and BANK is read only in that
        // case.
        if (intent.hasExtra("VRN")) {
            llTagInfo.visibility = View.VISIBLE
            tvVrn.text = intent.getStringExtra("VRN")
            tvBankName.text = intent.getStringExtra("BANK")
        }
        order_failed_btn_call_support.setOnClickListener {
            // ACTION_VIEW hands the support URI to whichever installed app handles it.
            val url = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }
}
