/*
 * Shows the user's referral link and lets them share it through WhatsApp, Facebook Messenger or
 * the system share sheet. onCreate starts fetchReferralCode and then wires the buttons. The fetch
 * sends the request header and the device's ANDROID_ID. On success it writes a link ending in the
 * returned code into refer_tv_code and hides the loader. All three share handlers read that text
 * view back. Non-empty text is the only sign that the link has arrived, so a tap before then shows
 * a "please wait" toast instead of sharing. Each share sends the same fixed invitation text with
 * the link appended.
 */
package com.norbevel.norbevel.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.ReferralResponseModel
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReferAndEarnActivity : AppCompatActivity() {

    /**
     * The fetch is asynchronous, so the buttons are live while it is still running, and the
     * empty-text check in each handler covers that gap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn)
        fetchReferralCode()
        setClickEvents()
    }

    private fun setClickEvents() {
        findViewById<LinearLayout>(R.id.refer_ll_whatsapp).setOnClickListener {
            // The shown link serves as the readiness flag; the handler keeps no separate state.
            if (findViewById<TextView>(R.id.refer_tv_code).text.toString() != "") {
                val whatsappIntent = Intent(Intent.ACTION_SEND)
                whatsappIntent.type = "text/plain"
                // Pinning the WhatsApp package skips the chooser. If the app is missing,
                // startActivity throws ActivityNotFoundException, which the catch below turns into
                // an install prompt.
                whatsappIntent.setPackage("com.whatsapp")
                whatsappIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hi,\n  Check out this amazing road trip app with verified outlets and cool routeAndOffers. Download now..!\n" + findViewById<TextView>(
                        R.id.refer_tv_code
                    ).text.toString()
                )

                try {
                    startActivity(whatsappIntent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        applicationContext,
                        "Please Install Whatsapp Messenger",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Please wait until the referral code is generated",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        findViewById<LinearLayout>(R.id.refer_ll_messenger).setOnClickListener {
            if (findViewById<TextView>(R.id.refer_tv_code).text.toString() != "") {
                val messengerintent = Intent()
                messengerintent.action = Intent.ACTION_SEND
                messengerintent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hi,\n  Check out this amazing road trip app with verified outlets and cool routeAndOffers. Download now..!\n" + findViewById<TextView>(
                        R.id.refer_tv_code
                    ).text.toString()
                )
                messengerintent.type = "text/plain"
                // Pinned to the Facebook Messenger package; an absent app is handled by the same
                // catch-and-toast pattern as WhatsApp.
                messengerintent.setPackage("com.facebook.orca")

                try {
                    startActivity(messengerintent)
                } catch (ex: ActivityNotFoundException) {

                    Toast.makeText(
                        applicationContext,
                        "Please Install Facebook Messenger",
                        Toast.LENGTH_LONG
                    ).show()

                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Please wait until the referral code is generated",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        findViewById<LinearLayout>(R.id.refer_ll_more).setOnClickListener {
            if (findViewById<TextView>(R.id.refer_tv_code).text.toString() != "") {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hi,\n  Check out this amazing road trip app with verified outlets and cool routeAndOffers. Download now..!\n" + findViewById<TextView>(
                        R.id.refer_tv_code
                    ).text.toString()
                )

                // No package is set here, so the system chooser lists any app that accepts plain
                // text, and no ActivityNotFoundException handler is used.
                startActivity(Intent.createChooser(intent, "Share"))
            } else {
                Toast.makeText(
                    applicationContext,
                    "Please wait until the referral code is generated",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        findViewById<AppCompatImageView>(R.id.refer_ic_back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun fetchReferralCode() {
        var apiService = ApiService.Factory.create()
        var retrofitHeader = AppUtil.getRetrofitHeader(applicationContext)
        // The device's ANDROID_ID identifies this install to the referral service, next to the
        // header from AppUtil.
        val fid = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID)
        apiService.fetchReferralCode(retrofitHeader, fid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ t: ReferralResponseModel ->

                    if (t.result.equals("success", ignoreCase = true)) {
                        // On success, the reason field carries the code, which is appended to a
                        // fixed link prefix; a reason of AB12 yields a link ending in /r/AB12.
                        findViewById<TextView>(R.id.refer_tv_code).setText("http://referral.example/r/" + t.reason)
                        findViewById<ProgressBar>(R.id.refer_pb_loader).visibility = View.GONE
                    } else {
                        // On a non-success result the text stays empty and the loader stays
                        // visible, so every share button keeps showing the wait toast.
                        Toast.makeText(applicationContext, "Unable to fetch referral code", Toast.LENGTH_SHORT).show()
                    }
                }, { t: Throwable ->
                    Log.d("*****code", t.localizedMessage)
                    Toast.makeText(applicationContext, "Unable to fetch referral code", Toast.LENGTH_SHORT).show()
                    // After a network error the loader is kept visible and no retry is started.
                    findViewById<ProgressBar>(R.id.refer_pb_loader).visibility = View.VISIBLE
                })
    }
    /**
     * Wrapping the base context lets ViewPump interceptors process every view this activity
     * inflates.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
