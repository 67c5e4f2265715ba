/*
 * Runs the phone code verification screen: it reads the phone number and flow type from the
 * launching intent, lets the user request a new code through the register or login endpoint, and
 * submits the typed code to the server after a delay. A successful verification makes sure an FCM
 * token is stored locally, fetching one from Firebase Messaging when none is cached, and posts it
 * to the server. Only after that post succeeds is the returned profile saved to shared preferences
 * and the task restarted at LandingActivity. Every step shows or hides the same progress overlay,
 * and most subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.VerifyOtpModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.PreferenceHelper.FIREBASE_INSTALLATION_ID
import com.norbevel.norbevel.util.PreferenceHelper.KEY_DEVICE_ID
import com.norbevel.norbevel.util.PreferenceHelper.KEY_EMAIL
import com.norbevel.norbevel.util.PreferenceHelper.KEY_FCM_TOKEN
import com.norbevel.norbevel.util.PreferenceHelper.KEY_IMAGE_URL
import com.norbevel.norbevel.util.PreferenceHelper.KEY_IS_DEVICE_ID_UPDATED
import com.norbevel.norbevel.util.PreferenceHelper.KEY_LOGIN_TYPE
import com.norbevel.norbevel.util.PreferenceHelper.KEY_NAME
import com.norbevel.norbevel.util.PreferenceHelper.KEY_PHONE_NUMBER
import com.norbevel.norbevel.util.PreferenceHelper.KEY_PLAYER_ID
import com.norbevel.norbevel.util.PreferenceHelper.KEY_USER_ID
import com.norbevel.norbevel.util.PreferenceHelper.KEY_VERIFIED
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class VerifyPhoneActivity : AppCompatActivity() {

    /**
     * Holds the register resend, verification and token update subscriptions so they are all
     * cancelled together when the activity is destroyed.
     */
    private val disposables = CompositeDisposable()
    /**
     * Gets a "Name" or "Email" entry only when the matching extra is present, so it can be empty.
     */
    val profileUpdate: HashMap<String, Any?> = HashMap()
    private lateinit var phoneNumber: String
    private lateinit var type: String
    /**
     * name and email are set only when the NAME and EMAIL extras exist, and the Register resend
     * path reads both, so that flow needs both extras to be supplied.
     */
    lateinit var name: String
    lateinit var email: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before any content is added, so it stays ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_verify_phone)


        // Both extras are required: the !! throws a NullPointerException if the caller omits
        // PHONE_NUMBER or TYPE.
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        type = intent.getStringExtra("TYPE")!!
        if (intent.hasExtra("NAME")) {
            name = intent.getStringExtra("NAME")!!
            profileUpdate["Name"] = name
        }
        if (intent.hasExtra("EMAIL")) {
            email = intent.getStringExtra("EMAIL")!!
            profileUpdate["Email"] = email
        }
        val otpText = "OTP has been sent to \n" + phoneNumber

        findViewById<TextView>(R.id.otp_tv_header).text = otpText
        findViewById<Button>(R.id.otp_btn_submit).setOnClickListener {
            // Only an empty field is rejected; non-empty text of any length goes to the server.
            if (findViewById<EditText>(R.id.otp_et_otp).text.isEmpty()) {
                AppUtil.showAlertDialog(
                    this,
                    getString(R.string.enter_valid_otp),
                    getString(R.string.oops)
                )
            } else {
                findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.VISIBLE
                // The overlay appears at once, but the request starts 4500 ms later, and each tap
                // posts its own delayed verification.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    verifyOtpWithServer()
                }, 4500)
            }
        }
        findViewById<Button>(R.id.otp_btn_resend).setOnClickListener {
            findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.VISIBLE
            // Only the exact value "Register" takes this branch; any other type goes through the
            // login endpoint.
            if (type == "Register") {
                val service = ApiService.create()
                // The empty-string default means a missing installation id is sent as "" rather
                // than failing the !! below.
                val fireBaseId = PreferenceHelper.getUserSP(this).getString(FIREBASE_INSTALLATION_ID, "")
                disposables.add(
                    service.register(name,phoneNumber,email, fireBaseId!! ,"")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                                    View.GONE
                                // success is compared as the text "true"; any other value counts
                                // as failure and the server's message is shown.
                                if (response.success.equals("true")) {

                                    Toast.makeText(this, "OTP resent", Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            },
                            { throwable ->
                                findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                                    View.GONE
                                // On error this branch only hides the overlay and logs; the user
                                // gets no message.
                                throwable.printStackTrace()
                            })
                )

            } else {
                val service = ApiService.create()
                val fireBaseId = PreferenceHelper.getUserSP(this).getString(FIREBASE_INSTALLATION_ID, "")
                // Calling login again with the same phone number is how a new code is requested
                // for every non-Register type.
                service.loginApi(phoneNumber,  fireBaseId!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            if (response.success.equals("true")) {
                                findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                                    View.INVISIBLE

                                Toast.makeText(this, "OTP resent", Toast.LENGTH_SHORT).show()
                            } else {
                                findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                                    View.GONE
                                Toast.makeText(this, getString(R.string.error_occured), Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        {
                            findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                                View.GONE
                            // Unlike the register branch, a network error here shows the generic
                            // error message.
                            Toast.makeText(this, getString(R.string.error_occured), Toast.LENGTH_SHORT).show()

                        })
            }


        }
    }

    /**
     * Reads the field when the delayed runnable fires rather than at tap time, so edits made
     * during the 4.5 s wait are what is sent.
     */
    private fun verifyOtpWithServer() {

        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.VISIBLE
        val service = ApiService.create()
        val otp = findViewById<EditText>(R.id.otp_et_otp).text.toString()
        // The device's ANDROID_ID is sent with the type, phone number and code.
        val android_id = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)


        // retry(5) resubscribes only when the error is an IOException, giving at most six
        // attempts; any other error goes straight to the error handler.
        disposables.add(
            service.verifyOtpApi(type,phoneNumber,otp,android_id)
                .retry(5) { it is IOException }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                            View.GONE
                        if (response.success.equals("true")) {
                            val preferenceEditor = PreferenceHelper.getEditableUserSP(this)
                            // commit writes synchronously, so the flag is stored before the token
                            // step begins.
                            preferenceEditor.putBoolean(KEY_IS_DEVICE_ID_UPDATED,true).commit()
                            val token = PreferenceHelper.getUserSP(this).getString(KEY_FCM_TOKEN , "")
                            // An empty stored token means none is cached, so one is fetched from
                            // Firebase first; otherwise the cached token is posted directly.
                            if (token.equals("")) {
                                fetchFcmToken(response.data)
                            } else {
                                sendFcmTokenToServer(response.data)
                            }
                        } else {
                            // Every error reaching this handler, including an IOException after
                            // the last retry, is reported as an invalid code.
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { throwable ->
                        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility =
                            View.GONE
                        Toast.makeText(
                            this,
                            getString(R.string.otp_not_valid),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    })
        )
    }
    /**
     * On a failed task the chain stops silently; the overlay is already hidden, so the user has to
     * submit again. On success, apply updates the in-memory preferences at once, so
     * sendFcmTokenToServer reads the new token back right away.
     */
    private fun fetchFcmToken(data: VerifyOtpModel) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                val token = task.result

                PreferenceHelper.getEditableUserSP(this).putString(KEY_FCM_TOKEN , token).apply()
                sendFcmTokenToServer(data)
            }
    }

    /**
     * Takes the token from preferences rather than as a parameter, so the caller must store it
     * first.
     */
    private fun sendFcmTokenToServer(data: VerifyOtpModel) {
        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.VISIBLE
        val service = ApiService.create()

        val userId = data.id.toString()
        val firebaseToken = PreferenceHelper.getUserSP(this).getString(KEY_FCM_TOKEN , "")

        disposables.add(
            service.updateFcmToken(userId,firebaseToken!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.GONE
                        if (response.success.equals("true")) {
                            // The profile is saved and the screen left only once the server
                            // accepts the token.
                            savedUserDataToSP(data)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        findViewById<FrameLayout>(R.id.otp_fl_progressbar).visibility = View.GONE
                        Toast.makeText(this, "Unable to update fcm token", Toast.LENGTH_SHORT).show()
                    })
        )
    }


    /**
     * Writes every profile field through one editor; commit finishes the write before
     * LandingActivity is started, so it reads the new values.
     */
    private fun savedUserDataToSP(userModel: VerifyOtpModel) {

        val preferenceEditor = PreferenceHelper.getEditableUserSP(applicationContext)
        preferenceEditor.putString(KEY_USER_ID, userModel.id.toString())
        preferenceEditor.putString(KEY_NAME, userModel.name)
        preferenceEditor.putString(KEY_EMAIL, userModel.email)
        preferenceEditor.putString(KEY_IMAGE_URL, userModel.image_url)
        preferenceEditor.putString(KEY_LOGIN_TYPE, userModel.login_type)
        preferenceEditor.putString(KEY_PHONE_NUMBER, userModel.phone_number)
        preferenceEditor.putInt(KEY_VERIFIED, userModel.verified)
        preferenceEditor.putString(KEY_DEVICE_ID,userModel.deviceid)
        preferenceEditor.putString(KEY_PLAYER_ID,userModel.playerid)
        preferenceEditor.commit()
        val intent = Intent(this, LandingActivity::class.java)
        // finishAffinity removes this activity and those below it with the same affinity, so Back
        // cannot return to the code screen. startActivity still works because this activity has
        // not yet been destroyed.
        finishAffinity()
        startActivity(intent)
    }


    override fun onDestroy() {
        // Disposing cancels the pending subscriptions, so their callbacks no longer run and touch
        // this activity's views after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Wrapping the base context with ViewPump lets its interceptors act on every view inflated in
     * this activity.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

}
