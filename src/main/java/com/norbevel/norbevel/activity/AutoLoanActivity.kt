/*
 * Shows a screen whose two buttons both open the URL intent extra in a Custom Tab, with a back
 * arrow that goes back as usual.
 */
package com.norbevel.norbevel.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.norbevel.norbevel.R

class AutoLoanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_loan)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener() {
            onBackPressed()
        }
        findViewById<Button>(R.id.b1).setOnClickListener() {
            // The URL extra is read at click time; the !! throws then if it is missing.
            openBrowser(intent.getStringExtra("URL")!!)

        }
        findViewById<Button>(R.id.b2).setOnClickListener() {
            openBrowser(intent.getStringExtra("URL")!!)

        }
    }
    /**
     * Builds a tab with a black toolbar, a share item and the page title, then picks Chrome when
     * it is among the handlers for the URL.
     */
    private fun openBrowser(purchaseUrl:String) {
        val builder = CustomTabsIntent.Builder()
        val colorInt: Int = Color.parseColor("#000000")
        builder.setToolbarColor(colorInt)
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = Uri.parse(purchaseUrl)
        val packageManager = packageManager
        val activities =
            packageManager.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)


        // Prefer Chrome for the custom tab when it can handle the URL
        var chromePackage = false
        // Scans only the handlers that resolve with MATCH_DEFAULT_ONLY, stopping at the first
        // Chrome entry.
        for (info in activities) {
            if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                chromePackage = true
                break
            }
        }
        if (chromePackage) {
            customTabsIntent.intent.setPackage("com.android.chrome")
        }
        val uri: Uri? = customTabsIntent.intent.data
        if (uri != null) {
            customTabsIntent.launchUrl(this, uri)
        }

    }

}
