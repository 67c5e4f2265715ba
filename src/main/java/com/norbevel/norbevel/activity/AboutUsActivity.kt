/*
 * Shows an about screen whose buttons open fixed web pages: the site button fires a plain
 * ACTION_VIEW intent, while the policy and terms buttons go through AppUtil.openBrowser with this
 * activity as context. A back icon calls onBackPressed, and ViewPump wraps the base context before
 * the activity is created.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class AboutUsActivity : AppCompatActivity() {

    /**
     * Each URL is fixed per instance and bound to exactly one button in onCreate, so changing a
     * page only means editing its value here.
     */
    private val WEBSITE_URL = "http://roadservice.example"
    private val TERMS_OF_USE_URL = "https://roadservice.example/termsAndConditions"
    private val GUIDELINES_URL = "https://roadservice.example/guidelines"
    private val CANCELLATION_URL = "https://roadservice.example/cancellation-policy"
    private val PRIVACY_POLICY_URL = "https://roadservice.example/privacy-policy"
    private val REFUND_POLICY_URL = "https://roadservice.example/refund-policy"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        // Listeners are attached after setContentView because findViewById needs the inflated
        // layout.
        findViewById<Button>(R.id.btnVisitSite).setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(WEBSITE_URL)
            startActivity(i)
        }

        findViewById<Button>(R.id.btnCancellation).setOnClickListener {
            AppUtil.openBrowser(this,CANCELLATION_URL)
        }

        findViewById<Button>(R.id.btnPrivacyPOlicy).setOnClickListener {
            AppUtil.openBrowser(this,PRIVACY_POLICY_URL)
        }

        findViewById<Button>(R.id.btnRefund).setOnClickListener {
            AppUtil.openBrowser(this,REFUND_POLICY_URL)
        }

        findViewById<Button>(R.id.btnTerms).setOnClickListener {
            AppUtil.openBrowser(this,TERMS_OF_USE_URL)
        }

        findViewById<Button>(R.id.btnGuidelinesr).setOnClickListener {
            AppUtil.openBrowser(this,GUIDELINES_URL)
        }

        findViewById<AppCompatImageView>(R.id.about_ic_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Opens a page inside WebViewActivity instead of an outside browser, passing the title and url
     * as the TITLE and URL extras.
     */
    fun openLink(title:String,url:String){
        val myIntent = Intent(this@AboutUsActivity, WebViewActivity::class.java)
        myIntent.putExtra("TITLE", title)
        myIntent.putExtra("URL", url)
        this@AboutUsActivity.startActivity(myIntent)
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
