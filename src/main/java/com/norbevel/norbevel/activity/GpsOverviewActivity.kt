/*
 * Entry screen for the GPS features, with four buttons. The enquiry button opens
 * GpsEnquiryActivity. The two purchase buttons both open PurchaseGpsActivity and differ only in
 * the TYPE extra, "Customer" or "Agent". Each of these three buttons logs its own analytics event
 * through AppUtil before navigating. The login button logs nothing and opens the tracking site in
 * a Custom Tab with a black toolbar, the page title and a share item.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_gps_overview.*

class GpsOverviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_overview)

        gps_ov_iv_back.setOnClickListener({ onBackPressed() })
        gps_ov_btn_gps_enquiry.setOnClickListener({
            AppUtil.logFirebaseEvent(Bundle(), "gps_enquiry_viewed", this)
            startActivity(Intent(this, GpsEnquiryActivity::class.java))
        })

        gps_ov_btn_direct_purchase.setOnClickListener({
            AppUtil.logFirebaseEvent(Bundle(), "gps_order_online_viewed", this)
            val intentDirectPurchase = Intent(this, PurchaseGpsActivity::class.java)
            intentDirectPurchase.putExtra("TYPE", "Customer")
            startActivity(intentDirectPurchase)
        })

        gps_ov_btn_purchase_agent.setOnClickListener({
            AppUtil.logFirebaseEvent(Bundle(), "gps_agent_purchase_viewed", this)
            val intentDirectPurchase = Intent(this, PurchaseGpsActivity::class.java)
            intentDirectPurchase.putExtra("TYPE", "Agent")
            startActivity(intentDirectPurchase)
        })

        gps_ov_btn_gps_login.setOnClickListener({
            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(Color.parseColor("#000000"))
            builder.addDefaultShareMenuItem()
            builder.setShowTitle(true)

            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.intent.data = Uri.parse("https://gpstrack.example/")

            // Prefer Chrome for the custom tab when it is installed
            val pm = packageManager
            // Finds every activity that can open this view intent. If Chrome is among them, the
            // intent is pinned to Chrome's package. Otherwise no package is set and the system
            // resolves the handler.
            val chromeApps = pm.queryIntentActivities(
                customTabsIntent.intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (info in chromeApps) {
                if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                    customTabsIntent.intent.setPackage("com.android.chrome")
                }
            }
            // The data was set a few lines above, so uri is not null here. The check only
            // satisfies the nullable type.
            val uri: Uri? = customTabsIntent.intent.data
            if (uri != null) {
                customTabsIntent.launchUrl(this, uri)
            }

        })

    }

    // Wraps the base context with ViewPump, so its inflation interceptors apply to the views of
    // this activity.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
