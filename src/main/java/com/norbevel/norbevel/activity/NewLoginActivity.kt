/*
 * Login screen where the user enters a phone number and asks for a one-time code. On creation it
 * prefills the number from a "PHONE_NUMBER" extra and starts an asynchronous fetch of the Firebase
 * installation id, which it stores in user preferences. requestOtp later reads that stored id and
 * sends it to the login API with the number, so a submit made before the fetch finishes sends
 * whatever value is already stored, or the default. A successful reply opens phone verification. A
 * failed reply shows the server message, and error code 1001 also opens signup. Skip logs an
 * analytics event and goes straight to the landing screen.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

class NewLoginActivity : AppCompatActivity() {

    private val GOOGLE_SIGN_IN_REQUEST_CODE = 101
    private var provider: String? = null
    private var accessToken: String? = null
    // Holds the login request subscription.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws at runtime.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_login)
        // Set when another screen, such as signup, sends the user back here with a number already
        // typed.
        if (intent.hasExtra("PHONE_NUMBER"))
            login_et_phone.setText(intent.getStringExtra("PHONE_NUMBER"))
        // Store the Firebase installation id; it is sent along with the login request
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // On success, the task result is the installation id string that requestOtp reads
                // back from preferences.
                val token = task.result
                PreferenceHelper.getEditableUserSP(this)
                    .putString(PreferenceHelper.FIREBASE_INSTALLATION_ID, token)
                    .apply()
            }
        }
        setUpSkip()
        login_btn_submit.setOnClickListener {
            requestOtp()
        }
        login_btn_signup.setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
        }
    }

    private fun setUpSkip() {
        login_btn_skip.setOnClickListener {
            // The analytics event carries the current user id from AppUtil, so skipped logins can
            // be attributed.
            val params = Bundle().apply {
                putString("user_id", AppUtil.getUserId(this@NewLoginActivity))
            }
            FirebaseAnalytics.getInstance(this@NewLoginActivity).logEvent("skip_login", params)
            startActivity(Intent(this@NewLoginActivity, LandingActivity::class.java))
            // Finishing removes the login screen, so Back from the landing screen does not return
            // here.
            finish()
        }
    }

    private fun requestOtp() {
        fl_login_progressbar.visibility = View.VISIBLE
        // The request runs on the io scheduler, and results come back on the main thread, because
        // both callbacks change views and open activities.
        disposables.add(ApiService.Factory.create().loginApi(
            login_et_phone.text.toString(),
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.FIREBASE_INSTALLATION_ID, "")!!
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fl_login_progressbar.visibility = View.GONE
                // The API reports success as the string "true", not a boolean.
                if (response.success == "true") {
                    val intent = Intent(this, VerifyPhoneActivity::class.java)
                    intent.putExtra("PHONE_NUMBER", login_et_phone.text.toString())
                    // The "Login" type tells the verification screen which flow started it.
                    intent.putExtra("TYPE", "Login")
                    startActivity(intent)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    // Code 1001 shows the toast first and then opens signup with the typed number
                    // prefilled.
                    if (response.error_code == 1001) {
                        val signupIntent = Intent(this, SignupActivity::class.java)
                        signupIntent.putExtra("PHONE_NUMBER", login_et_phone.text.toString())
                        startActivity(signupIntent)
                    }
                }
            }, { error ->
                fl_login_progressbar.visibility = View.GONE
                // On a network or parse error the spinner is hidden and the error is only printed,
                // so the user sees no message.
                error.printStackTrace()
            }))
    }

    // Wrapping the base context routes view inflation through ViewPump's interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
