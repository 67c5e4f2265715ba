/*
 * Shows the result of a tag payment from the STATUS and optional TYPE extras. STATUS is required,
 * since the !! throws if it is missing. A TYPE of PHYSICAL, compared case-sensitively, swaps which
 * description text is visible. The close button and Back both open LandingActivity and finish this
 * screen.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppConstants
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class FastagPayCompleteActivity : AppCompatActivity() {

    lateinit var status:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_pay_complete)

        status=intent.getStringExtra("STATUS")!!

        if(intent.hasExtra("TYPE")&&intent.getStringExtra("TYPE").equals("PHYSICAL",false)){
            findViewById<TextView>(R.id.fastpay_complete_tv_description).visibility=View.GONE
            findViewById<TextView>(R.id.fastpay_complete_tv_description2).visibility=View.VISIBLE
        }

        findViewById<Button>(R.id.fastpay_complete_btn_close).setOnClickListener {
            startActivity(Intent(this,LandingActivity::class.java))
            finish()
        }

        // ACTION_DIAL only opens the dialer with the support number filled in. The user places the
        // call, so no call permission is needed.
        findViewById<Button>(R.id.fastpay_complete_btn_call_support).setOnClickListener {
            var intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:"+ AppConstants.CUSTOMER_SPPORT)
            startActivity(intent)
        }

        // Only the exact string "failiure" selects the red failure banner, icon and texts; any
        // other value keeps the layout's default content. When TYPE is PHYSICAL, the failure text
        // goes into the first description, which stays hidden.
        if(status.equals("failiure")){
            findViewById<LinearLayout>(R.id.fastpay_complete_ll_banner).setBackgroundColor(ContextCompat.getColor(this,R.color.red))
            findViewById<ImageView>(R.id.fastpay_complete_iv_status).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.transaction_ic_cancel))
            findViewById<TextView>(R.id.fastpay_complete_tv_status).setText("Registration Failed")
            findViewById<TextView>(R.id.fastpay_complete_tv_description).setText("If amount is debited from your account, it will be credited back within 7 days. In case of any queries, please write to us at support@helpdesk.example")
        }
    }

    /**
     * Back always opens LandingActivity instead of returning to the previous screen, and this
     * screen closes, so Back from there does not come back to it.
     */
    override fun onBackPressed() {
        startActivity(Intent(this,LandingActivity::class.java))
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
