/*
 * Shows the user's profile screen. On creation it reads the stored user preferences and shows
 * either a login prompt or the profile details, then links each menu row to another screen, an
 * external link or an analytics event. Profile edits, logout and the points balance are fetched
 * through ApiService on the io scheduler, and the results come back on the main thread to update
 * the views, the progress overlay and the stored preferences. userSP is assigned in
 * setProfileViewBasedOnLogin before showUserProfile reads it, and onResume fetches the points
 * again.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.GetDelitePointsResponse
import com.norbevel.norbevel.model.ResponseModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : AppCompatActivity() {
    // Holds the user preferences. It is assigned in setProfileViewBasedOnLogin during onCreate,
    // and showUserProfile reads it after that.
    lateinit var userSP: SharedPreferences
    // The three social page addresses are opened by createSocialPageOptionsDialog, one for each
    // list item, in the order 0, 1, 2.
    private val FACEBOOK_URL = "https://www.facebook.com/norbevel/"
    private val TWITTER_URL = "https://twitter.com/norbevel?lang=en"
    private val INSTAGRAM_URL = "https://www.instagram.com/norbevel/"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // The view must be set up before setClickEvents runs, because that method uses the same
        // synthetic view references from the inflated layout.
        setProfileViewBasedOnLogin()
        setClickEvents()
        // Shows the installed versionName with a "v." prefix. For example, version 2.3 shows as
        // "v.2.3".
        profile_tv_version.setText("v." + packageManager.getPackageInfo(packageName, 0).versionName)
    }

    private fun setClickEvents() {
        profile_iv_edit.setOnClickListener { showProfileEditPopup() }
        profile_tv_support.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.ZOKO_CUSTOMER_SUPPORT))
            startActivity(intent)
        }

        profile_tv_wallet.setOnClickListener {
            val il = Intent(this, WalletActivity::class.java)
            // The wallet screen reads the "FLOWTYPE" extra. Here it always gets the NORMAL flow.
            il.putExtra("FLOWTYPE" , WalletActivity.WalletFlowType.NORMAL)
            startActivity(il)
        }
        profile_tv_agent_panel.setOnClickListener { startActivity(Intent(this, AgentActivity::class.java)) }
        // Logs the analytics event with an empty Bundle before it opens the GPS order history.
        profile_tv_gps_orders.setOnClickListener { AppUtil.logFirebaseEvent(
            Bundle(),
            "gps_history_viewed",
            this
        )
            startActivity(Intent(this, GpsOrdersActivity::class.java)) }

        profile_tv_fastag.setOnClickListener {
            val parms = Bundle()
            // The "root" parameter records that the fastag list was opened from this profile
            // screen.
            parms.putString("root", "profile")
            AppUtil.logFirebaseEvent(parms, "fastag_orders_viewed", this)
            startActivity(Intent(this, FastagListActivity::class.java)
            )
        }
        profile_tv_rewards.setOnClickListener { startActivity(Intent(this, RewardsActivity::class.java)) }
        profile_tv_aboutus.setOnClickListener { startActivity(Intent(this, AboutUsActivity::class.java)) }

        profile_tv_followus.setOnClickListener { createSocialPageOptionsDialog() }
        profile_tv_rate.setOnClickListener {
            val bundle = Bundle()
            // Sends the user id with the rating event, then opens the store listing in an outside
            // app.
            bundle.putString("user_id", AppUtil.getUserId(this))
            FirebaseAnalytics.getInstance(this).logEvent("rate_on_playstore", bundle)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN")
                )
            )
        }
        profile_tv_refer.setOnClickListener { startActivity(Intent(this, ReferAndEarnActivity::class.java)) }

        profile_tv_transaction.setOnClickListener { startActivity(Intent(this, TransactionActivity::class.java)) }

        profile_tv_logout.setOnClickListener { logout() }
        profile_tv_food_orders.setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fo_history_viewed", this)
            startActivity(Intent(this, FoodOrderHistoryActivity::class.java))
        }
    }

    // Builds a full-screen, focusable PopupWindow from pop_edit_profile. The name and email fields
    // start with the values stored in PreferenceHelper.
    private fun showProfileEditPopup() {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_edit_profile, null)
        val popwindow =
            PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        val etName = view.findViewById<EditText>(R.id.et_name)
        val etEmail = view.findViewById<EditText>(R.id.et_email)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)
        etName.setText(PreferenceHelper.getName(this))
        etEmail.setText(PreferenceHelper.getEmail(this))
        btnSubmit.setOnClickListener {
            // Submission stops only when both fields are empty. If just one field is filled, the
            // request is still sent, and the empty field goes as "".
            if (etName.text.length == 0 && etEmail.text.length == 0) {
                Toast.makeText(this, "please fill the details", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The progress overlay stays visible until the success or the error callback hides it.
            profile_fl_progressbar.visibility = View.VISIBLE
            ApiService.Factory.createApiService(AppConstants.BASE_URL).editProfile(
                PreferenceHelper.getUserId(this),
                etName.text.toString(),
                etEmail.text.toString()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    profile_fl_progressbar.visibility = View.GONE
                    // The server reports success as the string "true", not as a boolean.
                    if ("true" == response.success) {
                        popwindow.dismiss()
                        // The field text is read again when the response arrives, so the stored
                        // values match what was sent.
                        setProfileDetails(etName.text.toString(), etEmail.text.toString())
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }) { throwable -> Toast.makeText(this, "Unable to edit details", Toast.LENGTH_SHORT).show();profile_fl_progressbar.visibility = View.GONE;throwable.printStackTrace(); }


        }
        popwindow.animationStyle =R.style.popup_window_animation
        // Showing the popup is posted to the edit icon. showAtLocation needs an attached anchor
        // view with a window token, and the post delays the call until the view is ready.
        profile_iv_edit.post { popwindow.showAtLocation(profile_iv_edit, Gravity.CENTER, 10, 10) }

    }

    // The name and email are each written with commit(), which saves them synchronously. The
    // header labels are then updated, so the screen matches without a reload.
    private fun setProfileDetails(name: String, email: String) {
        val editor = PreferenceHelper.getEditableUserSP(this)
        editor.putString(PreferenceHelper.KEY_NAME, name).commit()
        val editor1 = PreferenceHelper.getEditableUserSP(this)
        editor1.putString(PreferenceHelper.KEY_EMAIL, email).commit()
        profile_tv_user_name.setText(name)
        profile_tv_user_email.setText(email)

    }


    fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    // Logs the user out on the server, using the stored phone number.
    private fun logout() {
        profile_fl_progressbar.visibility = View.VISIBLE
        val createApiService = ApiService.Factory.create()
        val userSP = PreferenceHelper.getUserSP(this)
        // If no number is stored, the default "0" is used, so the !! below always gets a non-null
        // String.
        val userNumber = userSP.getString(PreferenceHelper.KEY_PHONE_NUMBER, "0")
        createApiService.logout(userNumber!!).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { model: ResponseModel ->
                profile_fl_progressbar.visibility = View.GONE
                if ("true" == model.success) {
                    // Only after the server confirms does this clear every stored user preference.
                    // It then opens the login screen and finishes this activity, so Back cannot
                    // return to the signed-out profile.
                    PreferenceHelper.getEditableUserSP(this).clear().apply()
                    startActivity(Intent(this, NewLoginActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(this, model.message, Toast.LENGTH_SHORT).show()
                }
            }, Consumer { throwable: Throwable? ->
                profile_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Unable to logout", Toast.LENGTH_SHORT).show()
            })
    }

     // A stored phone number is the sign that the user is logged in. If it is missing, the login
     // button is shown; otherwise the profile is filled in.
     private fun setProfileViewBasedOnLogin() {
         userSP = PreferenceHelper.getUserSP(applicationContext)
        val userNumber = userSP?.getString(PreferenceHelper.KEY_PHONE_NUMBER, null)
        if (userNumber == null) {
            askUserToLogin()
        } else {
            showUserProfile()
        }
    }

    private fun showUserProfile() {
        // The image is loaded only when a URL is stored. The "" default keeps the !! from failing
        // and skips Picasso when there is no URL.
        if (userSP?.getString(PreferenceHelper.KEY_IMAGE_URL, "")!!.length > 0) {
            Picasso.with(getApplicationContext())
                .load(userSP?.getString(PreferenceHelper.KEY_IMAGE_URL, ""))
                .into(profile_iv_user_image)
        }
        profile_tv_user_email.setText(userSP?.getString(PreferenceHelper.KEY_EMAIL, ""))
        profile_tv_user_name.setText(userSP?.getString(PreferenceHelper.KEY_NAME, ""))
        profile_tv_user_phone.setText(userSP?.getString(PreferenceHelper.KEY_PHONE_NUMBER, ""))
        // Starts loading the points for the header. onResume also calls getDelitePoints, so the
        // balance is fetched again each time the screen comes back to the front.
        getDelitePoints()
        profile_tv_user_id.setText("USER ID : " + userSP?.getString(PreferenceHelper.KEY_USER_ID, ""))


    }

    fun createSocialPageOptionsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.choose_option)
            .setItems(
                R.array.social_options
            ) { dialog, which ->

                when (which) {
                    0 -> {
                        openUrlInExternanlBrowser(FACEBOOK_URL)
                    }
                    1 -> {
                        openUrlInExternanlBrowser(TWITTER_URL)
                    }
                    2 -> {
                        openUrlInExternanlBrowser(INSTAGRAM_URL)
                    }
                }
                dialog.dismiss()

            }
        builder.create()
        builder.show()
    }

    private fun openUrlInExternanlBrowser(URL_TO_LOAD: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URL_TO_LOAD))
        startActivity(intent)
    }

    // Used when no phone number is stored. It shows the login button and hides the profile image.
    // The other header labels keep whatever values the layout gives them.
    private fun askUserToLogin() {
        profile_btn_login.setVisibility(View.VISIBLE)
        profile_btn_login.setOnClickListener {
            startActivity(Intent(this, NewLoginActivity::class.java))
        }
        profile_iv_user_image.setVisibility(View.GONE)
    }

    private fun getDelitePoints() {
        val createApiService = ApiService.Factory.create()
        val preferenceHelper = PreferenceHelper.getUserSP(this)
        // The user id is stored as a String and converted to Int for the request. When no id is
        // stored, the default is "0".
        val USERID = preferenceHelper.getString(PreferenceHelper.KEY_USER_ID, "0")
        createApiService.getDelitePoints(USERID!!.toInt()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { pointsResponse: GetDelitePointsResponse ->
                if ("true" == pointsResponse.success) {
                    // The label text is built by concatenation. For example, total_delite_points
                    // 120 gives "120 Delite Points".
                    profile_tv_delite_points.setText("" + pointsResponse.data.total_delite_points+" Delite Points")
                } else {
                    profile_tv_delite_points.setText("0 Delite Points")
                }
            }, Consumer { throwable: Throwable? ->
                profile_fl_progressbar.visibility = View.GONE
            })
    }

    // Runs after onCreate and after returning from any screen opened here, and fetches the points
    // again so the balance is current.
    override fun onResume() {
        super.onResume()
        getDelitePoints()
    }
}
