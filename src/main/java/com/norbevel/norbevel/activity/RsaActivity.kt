/*
 * Collects a name, email, mobile number, vehicle registration number and agent id, and checks them
 * locally. A non-empty agent id is then checked with the server. The details are sent to the
 * server, and the returned wpa_url is opened in a Custom Tab before the activity finishes. The
 * agent id field is filled from preferences and disabled, so its stored value decides whether the
 * server check runs.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_rsa.*

class RsaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsa)

        // Nothing is sent until every local check passes.
        rsa_btn_submit.setOnClickListener {
            if(validate()){
                // An empty agent id skips the server check and goes straight to submission.
                if(rsa_et_agent_id.text.isEmpty()){
                    sendDetailsToServer()
                }else
                    validateAgentId()
            }
        }

        rsa_iv_back.setOnClickListener { onBackPressed() }
        // Fills the agent id from preferences, with "" as the default. The field is then disabled
        // so the user cannot change it.
        rsa_et_agent_id.setText(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID,""))
        rsa_et_agent_id.isEnabled=false
    }

    private fun validateAgentId() {
        val rsaService = ApiService.create()
        rsa_fl_progressbar.visibility= View.VISIBLE
        val fastagValidateAgentId =
            rsaService.fastagValidateAgentId(rsa_et_agent_id.text.toString())
        fastagValidateAgentId.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                rsa_fl_progressbar.visibility= View.GONE

                // The server reports success as the string "true". Any other value shows the
                // server's message and does not submit.
                if(it.success == "true"){
                    sendDetailsToServer()
                }else
                    Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()

            },{it ->
                rsa_fl_progressbar.visibility= View.GONE
                Toast.makeText(this,"Error fetching data",Toast.LENGTH_SHORT).show()
            })
    }

    private fun sendDetailsToServer() {
        rsa_fl_progressbar.visibility= View.VISIBLE
        val rsaService = ApiService.create()
        val sendRsaDetailsToServer = rsaService.sendRsaDetailsToServer(
            rsa_et_name.text.toString(),
            rsa_et_email.text.toString(),
            rsa_et_mobile.text.toString(),
            rsa_et_vrn.text.toString(),
            rsa_et_agent_id.text.toString()
        )
        sendRsaDetailsToServer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({it ->
                rsa_fl_progressbar.visibility= View.GONE
                // The submit response carries the page URL to open next.
                val url = it.wpa_url
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor("#ffb529"))
                builder.addDefaultShareMenuItem()
                builder.setShowTitle(true)

                val customTabsIntent = builder.build()

                customTabsIntent.intent.data = Uri.parse(url)

                val pm = packageManager
                // Lists every app that can open the URL, so Chrome can be chosen if it is among
                // them.
                val activities: List<ResolveInfo> = pm.queryIntentActivities(
                    customTabsIntent.intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // Open the custom tab in Chrome when it can handle the link
                for (info in activities) {
                    // If Chrome can handle the link, the tab is pinned to it. Otherwise the system
                    // default handler is used.
                    if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                        customTabsIntent.intent.setPackage("com.android.chrome")
                    }
                }
                val url1 = customTabsIntent.intent.data
                if(url1!=null)
                customTabsIntent.launchUrl(this, url1)


                // The activity closes after a successful submission, whether or not a tab was
                // launched.
                finish()

            },{it ->
                rsa_fl_progressbar.visibility= View.GONE
                it.printStackTrace()})
    }

    // Every field is checked without stopping early, so all invalid fields show their error at
    // once.
    private fun validate():Boolean {
        var flag = true
        if (rsa_et_name.text.isEmpty()) {
            rsa_et_name.error = "Please fill this field"
            flag = false
        }
        if (rsa_et_email.text.isEmpty()) {
            rsa_et_email.error = "Please fill this field"
            flag = false
        }
        // The mobile number must be exactly 10 characters long. For example, "98765" fails, and so
        // does an 11-digit number.
        if (rsa_et_mobile.text.length != 10) {
            rsa_et_mobile.error = "Please enter valid number"
            flag = false
        }
        if (rsa_et_vrn.text.isEmpty()) {
            rsa_et_vrn.error = "Please fill this field"
            flag = false
        }

        return flag
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

}
