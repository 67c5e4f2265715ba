/*
 * Runs the app's home screen: it inflates the layout and, once the view exists, starts several
 * background requests (feature flags, version check, device id, banner categories, ads) and wires
 * each tile to an activity, a custom-tab page, a popup or a dialog. Every request runs on the io
 * scheduler, delivers on the main thread and is added to viewDisposables, which onDestroyView
 * clears so no callback reaches a released view. Banners load in two steps: categories first, then
 * the first category's banners go to a ViewPager, and onBannerClicked repeats the second step for
 * another category. Banner and ad page views are sent to BannerAnalytics once per id, using id
 * lists held by the fragment. Many handlers cast the host to LandingActivity for location state,
 * location settings and scanning, so the fragment works only inside that activity.
 */
package com.norbevel.norbevel.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AddOutletActivity
import com.norbevel.norbevel.activity.ChooseLocationActivity
import com.norbevel.norbevel.activity.ChooseRouteActivity
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.FoodOrderHistoryActivity
import com.norbevel.norbevel.activity.GpsEnquiryActivity
import com.norbevel.norbevel.activity.InsuranceEnquiryActivity
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.activity.NearbyOutletsActvity
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.activity.OnlineFastagRegistrationActivity
import com.norbevel.norbevel.activity.ProfileActivity
import com.norbevel.norbevel.activity.PurchaseGpsActivity
import com.norbevel.norbevel.activity.PurchaseInsuranceActivity
import com.norbevel.norbevel.activity.QuickFoodRouteSelectionActivity
import com.norbevel.norbevel.activity.RcInfoActivity
import com.norbevel.norbevel.activity.RsaActivity
import com.norbevel.norbevel.activity.WalletActivity
import com.norbevel.norbevel.adapter.BannerAdapter
import com.norbevel.norbevel.adapter.BannerCategoryAdapter
import com.norbevel.norbevel.adapter.EventsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.AutomovillBody
import com.norbevel.norbevel.model.BannerResponseItem
import com.norbevel.norbevel.model.EventModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.BannerAnalytics
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.payment.activities.MainActivity

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Base64
import java.util.Timer

class HomeFragment : Fragment() {

    /**
     * Holds the table number typed into the QR-order dialog. It is set just before
     * LandingActivity.startScan is called and stays 0 until a number is entered.
     */
    var tableNumber = 0
    var timer: Timer? = null
    val PERIOD_MS: Long = 5000
    val DELAY_MS: Long = 1000
    /**
     * Stays null until onViewCreated assigns the shared Firebase Analytics instance.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Firebase.analytics returns one instance for the whole app, so assigning it again each
        // time the view is recreated does not create new trackers.
        firebaseAnalytics = Firebase.analytics

        // Fetches the current messaging token only to write it to the log; it is not stored or
        // sent anywhere here. The failure and cancel listeners are empty, so a failed fetch is
        // silent apart from the complete listener skipping its log.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (!TextUtils.isEmpty(it)) {
                Log.d("FCMTOKEN", "retrieve token successful : $it")
            } else {
                Log.w("FCMTOKEN", "token should not be null...")
            }
        }.addOnFailureListener {
        }.addOnCanceledListener {
        }.addOnCompleteListener {
            // Reading the result of a failed or cancelled task throws
            if (it.isSuccessful) {
                Log.v("FCMTOKEN", "This is the token : " + it.result)
            }
        }

        val spannable =
            SpannableString("CHARGIN\nEV Points")
        // The span covers index 4 up to, but not including, 5, so exactly one character is
        // colored: in "CHARGIN" that is C0 H1 A2 R3 G4, so the G turns green and the second line
        // stays plain. Any change to the text shifts which letter gets the color.
        spannable.setSpan(ForegroundColorSpan(Color.GREEN), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The request only runs in the background here; its result lands later, so its place
        // before the label and greeting setup does not change their outcome.
        checkFeatureStatus()
        requireView().findViewById<TextView>(R.id.home_tv_chargin).text = spannable

        setWelcomeMessage()
        fetchLatestAppVersion()

        // The device id is sent only until the server confirms it once. updateDeviceId writes the
        // flag on success, so later view creations skip the call, while a failure leaves it false
        // and the call is retried next time.
        if(!PreferenceHelper.getUserSP(requireActivity()).getBoolean(PreferenceHelper.KEY_IS_DEVICE_ID_UPDATED, false)) {
            updateDeviceId()
        }

        // Sets the wallet listener only when a user id is stored; a view keeps a single click
        // listener, so the assignment further down replaces this one.
        if (PreferenceHelper.getUserId(requireActivity()).isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.home_rl_wallet).setOnClickListener {
                val intent = Intent(requireActivity(), WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.NORMAL)
                startActivity(intent)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_insurance).setOnClickListener {
            showInsurancePopup()
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_automovill).setOnClickListener {
            fetchAutomovill()
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_gps).setOnClickListener {
            showGpsPopup()
        }

        // Assigned for every user, so it replaces any listener set on the same view in the check
        // above.
        requireView().findViewById<LinearLayout>(R.id.home_rl_wallet).setOnClickListener {
            val intent = Intent(requireActivity(), WalletActivity::class.java)
            intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.NORMAL)
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_balance).setOnClickListener {
            startActivity(Intent(requireActivity(), FastagListActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_store).setOnClickListener {
            openBrowser("https://store.apphost.example")
        }

        requireView().findViewById<CircleImageView>(R.id.home_iv_profile).setOnClickListener {
            startActivity(Intent(requireActivity(), ProfileActivity::class.java))
        }
        fetchBannerCategories()
        fetchAds()

        requireView().findViewById<ImageView>(R.id.home_iv_help).setOnClickListener {
            // Opens the support link from AppConstants through a plain VIEW intent, so whichever
            // installed app handles that link type receives it.
            val zoko_CUSTOMER_SUPPORT = AppConstants.ZOKO_CUSTOMER_SUPPORT
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(zoko_CUSTOMER_SUPPORT)
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_rc_info).setOnClickListener {
            startActivity(Intent(requireActivity(), RcInfoActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_ev_points).setOnClickListener {
            // Shows the full-screen progress overlay, asks the server for an EV single-sign-on
            // token for the stored user id, then opens the returned URL in a custom tab. success
            // is a string compared with "true"; both the success and error paths hide the overlay
            // again.
            requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
            viewDisposables.add(ApiService.createApiService(AppConstants.BASE_URL).evSsoToken(
                PreferenceHelper.getUserSP(requireActivity())
                    .getString(PreferenceHelper.KEY_USER_ID, "")!!
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE

                    if (it.success == "true") {
                        openBrowser(it.data.url)
                    } else {
                        Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                    Toast.makeText(requireActivity(), "Unable to fetch sso token", Toast.LENGTH_SHORT).show()
                }))
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_raksha_qr).setOnClickListener {
            // The uid query value is getBase64(), so the page receives the user's id, name and
            // phone number as Base64-encoded JSON.
            openBrowser("https://preprod.apphost.example/#/rakshaqr-home?source=app&uid=${getBase64()}")
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_sell_car).setOnClickListener {
            openBrowser("https://www.spinny.com/sell-used-car/?utm_source=CarInfo&utm_medium=affiliate&utm_campaign=UID&utm_term=Cost_per_car_inspected&utm_content=highway")
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_biker).setOnClickListener {
            openBrowser("https://biker.apphost.example")
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_online_store).setOnClickListener {
            openBrowser("https://store.apphost.example")
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_rsa).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "rsa_viewed", requireActivity())
            startActivity(Intent(requireActivity(), RsaActivity::class.java))
        }

        // getString falls back to an empty string when the key is absent, so both a missing name
        // and a stored empty name lead to the fixed default label.
        val name = PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_NAME, "")!!
        if (name.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.home_tv_name)
                .setText(PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_NAME, ""))
        } else {
            requireView().findViewById<TextView>(R.id.home_tv_name).text = "Roadmate User"
        }
        requireView().findViewById<LinearLayout>(R.id.home_rl_bbps).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "bbps_viewed", requireActivity())
            // Two gates run in order: a blank stored user id only shows a toast and returns, and
            // only a non-blank id reaches AppUtil.checkIfUserLoggedIn, which picks between the
            // payment MainActivity and the login screen.
            val hDUserId =
                PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_USER_ID, "")
            if (hDUserId.isNullOrBlank()) {
                Toast.makeText(requireActivity(), "User not logged in.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (AppUtil.checkIfUserLoggedIn(requireActivity())) {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                // The stored phone number is sent twice, once as the customer mobile and once as
                // the customer id.
                intent.putExtra(
                    "com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE",
                    PreferenceHelper.getUserSP(requireActivity())
                        .getString(PreferenceHelper.KEY_PHONE_NUMBER, "")
                )
                intent.putExtra(
                    "com.norbevel.payment.data.PARAM_CUSTOMER_ID",
                    PreferenceHelper.getUserSP(requireActivity())
                        .getString(PreferenceHelper.KEY_PHONE_NUMBER, "")
                )
                intent.putExtra("com.norbevel.payment.data.PARAM_HD_USER_ID", hDUserId)
                // The "NOT AVAILABLE" default applies only when the name key is missing; a stored
                // empty name is passed as an empty string.
                intent.putExtra(
                    "com.norbevel.payment.data.PARAM_CUSTOMER_NAME",
                    PreferenceHelper.getUserSP(requireActivity())
                        .getString(PreferenceHelper.KEY_NAME, "NOT AVAILABLE")
                )
                // Unlike the name, a missing or blank email is swapped for a fixed fallback
                // address, so this extra is never empty.
                intent.putExtra(
                    "com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL",
                    PreferenceHelper.getUserSP(requireActivity())
                        .getString(PreferenceHelper.KEY_EMAIL, "")
                        .let { if (it.isNullOrBlank()) "accounts@apphost.example" else it })
                intent.putExtra("com.norbevel.payment.data.PARAM_APP_NAME", getString(R.string.app_name))
                startActivity(intent)
            } else {
                startActivity(Intent(requireActivity(), NewLoginActivity::class.java))
            }
        }

        requireView().findViewById<TextView>(R.id.home_tv_city).setOnClickListener {
            // With location enabled, the picker is started through the activity rather than the
            // fragment, so its result is delivered to LandingActivity.onActivityResult under
            // CHOOSE_LOCATION_CODE. Otherwise LandingActivity is asked to check location settings
            // and nothing opens.
            if ((requireActivity() as LandingActivity).IS_LOCATION_ENABLED) {
                requireActivity().startActivityForResult(
                    Intent(
                        requireActivity(),
                        ChooseLocationActivity::class.java
                    ), LandingActivity.Static.CHOOSE_LOCATION_CODE
                )
            } else {
                (requireActivity() as LandingActivity).checkLocationSettings()
            }
        }

        requireView().findViewById<TextView>(R.id.home_btn_food_status).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fo_history_viewed", requireActivity())
            startActivity(Intent(requireActivity(), FoodOrderHistoryActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.home_tv_act_food).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fo_quick_viewed", requireActivity())
            // Quick food ordering needs location; without it the tap only triggers
            // LandingActivity's location settings check.
            if ((requireActivity() as LandingActivity).IS_LOCATION_ENABLED) {
                startActivity(Intent(requireActivity(), QuickFoodRouteSelectionActivity::class.java))
            } else {
                (requireActivity() as LandingActivity).checkLocationSettings()
            }
        }

        requireView().findViewById<TextView>(R.id.home_tv_act_review).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "outlet_add_review_viewed", requireActivity())
            val intent = Intent(requireActivity(), NearbyOutletsActvity::class.java)
            intent.putExtra("TYPE", "REVIEW")
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.home_tv_act_fastag).setOnClickListener {
            startActivity(Intent(requireActivity(), OnlineFastagRegistrationActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.home_tv_act_checkin).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "outlet_checkin_viewed", requireActivity())
            val intent = Intent(requireActivity(), NearbyOutletsActvity::class.java)
            intent.putExtra("TYPE", "CHECKIN")
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.home_et_search).setOnClickListener {
            // Uses the same request code as the city picker but sends TYPE=ROUTE, so
            // LandingActivity receives both results under CHOOSE_LOCATION_CODE.
            if ((requireActivity() as LandingActivity).IS_LOCATION_ENABLED) {
                Intent(requireActivity(), ChooseRouteActivity::class.java).apply {
                    putExtra("TYPE", "ROUTE")
                    requireActivity().startActivityForResult(
                        this,
                        LandingActivity.Static.CHOOSE_LOCATION_CODE
                    )
                }
            } else {
                (requireActivity() as LandingActivity).checkLocationSettings()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.home_rl_fastag_banner).setOnClickListener {
            startActivity(Intent(requireActivity(), OnlineFastagRegistrationActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.home_fastag_orders).setOnClickListener {
            AppUtil.logFirebaseEvent(
                Bundle().apply { putString("root", "home") },
                "fastag_orders_viewed",
                requireActivity()
            )
            // Logged-out users are sent to login instead of the FASTag order list; the analytics
            // event is logged before this check, so it is recorded either way.
            if (AppUtil.isUserLoggedIn(requireActivity())) {
                startActivity(Intent(requireActivity(), FastagListActivity::class.java))
            } else {
                startActivity(Intent(requireActivity(), NewLoginActivity::class.java))
            }
        }

        requireView().findViewById<TextView>(R.id.home_btn_quick_order).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fo_quick_viewed", requireActivity())
            // The login check comes first and the location check second, so a logged-out user goes
            // to login even when location is off.
            if (AppUtil.isUserLoggedIn(requireActivity())) {
                if ((requireActivity() as LandingActivity).IS_LOCATION_ENABLED) {
                    startActivity(Intent(requireActivity(), QuickFoodRouteSelectionActivity::class.java))
                } else {
                    (requireActivity() as LandingActivity).checkLocationSettings()
                }
            } else {
                startActivity(Intent(requireActivity(), NewLoginActivity::class.java));
            }
        }

        // This handler only logs the event and asks LandingActivity to check location settings.
        // Opening AddOutletActivity happens through the public addOutlet method.
        requireView().findViewById<TextView>(R.id.home_tv_act_add_outlet).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "add_outlet_viewed", requireActivity())

            (requireActivity() as LandingActivity).checkLocationSettings()
        }

        requireView().findViewById<TextView>(R.id.home_btn_qr_order).setOnClickListener {
            AppUtil.logFirebaseEvent(Bundle(), "fo_qr_viewed", requireActivity())
            if (AppUtil.isUserLoggedIn(requireActivity())) {
                // The dialog layout is inflated with the fragment's root as parent only so its
                // layout params resolve; attachToRoot is false, so the view is added by the
                // dialog, not the fragment.
                val builder = android.app.AlertDialog.Builder(requireContext())
                builder.setTitle("Enter your table number")

                val viewInflated = LayoutInflater.from(requireContext())
                    .inflate(R.layout.pop_table_number, requireView() as ViewGroup, false)

                val input = viewInflated.findViewById<View>(R.id.input) as EditText

                builder.setView(viewInflated)
                builder.setPositiveButton(
                    "Proceed"
                ) { dialog, which ->
                    if (input.text.isNotEmpty()) {
                        dialog.dismiss()
                        // The table number is stored in the field before startScan runs, so it is
                        // already set when the scan flow starts.
                        tableNumber = input.text.toString().toInt()
                        (requireActivity() as LandingActivity).startScan()
                    } else {
                        input.error = "Please enter table no."
                    }
                }
                // cancel() closes the dialog through the cancel path, leaving tableNumber at its
                // previous value.
                builder.setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.cancel() }

                builder.show()

            } else {
                startActivity(Intent(requireActivity(), NewLoginActivity::class.java));
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Created once per fragment instance. onDestroyView calls clear rather than dispose, so the
     * same container accepts new requests when the view is created again from the back stack.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onDestroyView() {
        // Clearing first disposes every pending request, so no success or error callback calls
        // requireView after the view is gone, where it would throw IllegalStateException.
        viewDisposables.clear()
        super.onDestroyView()
    }

    var currentPage = 0
    /**
     * These lists and the banner and ad lists belong to the fragment instance and are not reset in
     * onDestroyView, so an id recorded once through page selection is not recorded again by that
     * path, even after switching categories.
     */
    val bannerViewIdList = ArrayList<String>()
    val bannerAnalytics = BannerAnalytics()
    val mBannerList = ArrayList<BannerResponseItem>()
    /**
     * Sends platform "ANDROID", API version "v1" and the saved latitude and longitude. A non-empty
     * result fills the horizontal category list and immediately loads the first category's
     * banners; an empty result hides the whole customer banner section.
     */
    private fun fetchBannerCategories() {
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        viewDisposables.add(apiService.fetchBannerCategories(
            "ANDROID",
            "v1",
            PreferenceHelper.getLat(requireActivity()),
            PreferenceHelper.getLng(requireActivity())
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.data.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.home_rv_banner).layoutManager =
                        LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                    val adapter = BannerCategoryAdapter(it.data, requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.home_rv_banner).adapter = adapter
                    fetchBannersByCategory(it.data[0].name)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.home_ll_customer_banner).visibility = View.GONE
                }

            }, {
                AppUtil.errorParser(it, requireActivity())
            }))
    }

    private fun fetchBannersByCategory(category: String) {
        // banner_progress_bar is shared with fetchAds, which also hides it, so whichever request
        // finishes first hides the spinner for both.
        requireView().findViewById<FrameLayout>(R.id.banner_progress_bar).visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        viewDisposables.add(apiService.fetchBannersByCategory(
            "ANDROID",
            "v1",
            category,
            PreferenceHelper.getLat(requireActivity()),
            PreferenceHelper.getLng(requireActivity())
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                requireView().findViewById<FrameLayout>(R.id.banner_progress_bar).visibility = View.GONE
                // Banners are passed on without an emptiness check; setupBanners then only skips
                // the first-view record.
                setupBanners(it.data)
            }, {
                requireView().findViewById<FrameLayout>(R.id.banner_progress_bar).visibility = View.GONE
                AppUtil.errorParser(it, requireActivity())
            }))
    }

    /**
     * Public entry point for switching categories. Each call starts a new request without
     * cancelling the previous one, so when taps overlap, the response that arrives last decides
     * what the slider shows.
     */
    fun onBannerClicked(bannerCategory: String) {
        fetchBannersByCategory(bannerCategory)
    }

    private fun updateDeviceId() {
        val apiService = ApiService.createApiService(AppConstants.BASE_URL)
        // Sends the stored user id with the device's Settings.Secure ANDROID_ID. On success,
        // commit writes the flag synchronously, so it is on disk before the next onViewCreated
        // reads it.
        viewDisposables.add(apiService.updateDeviceId(
            PreferenceHelper.getUserId(requireActivity()),
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.success == "true") {
                    PreferenceHelper.getEditableUserSP(requireActivity())
                        .putBoolean(PreferenceHelper.KEY_IS_DEVICE_ID_UPDATED, true).commit()
                } else {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                Toast.makeText(requireActivity(), "Unable to update device id", Toast.LENGTH_SHORT).show()
                it.printStackTrace()
            }))
    }

    // Base64 of a JSON object with the user's id, name and phone number
    private fun getBase64(): String {
        // Gson builds the JSON and escapes quotes in the values, so the result stays valid JSON. A
        // missing preference becomes an empty string, not a null property. The bytes are UTF-8 and
        // the standard encoder is used, so the output uses the standard alphabet with padding and
        // no line breaks.
        val json = JsonObject()
        json.addProperty(
            "id",
            PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_USER_ID, "")
        )
        json.addProperty(
            "name",
            PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_NAME, "")
        )
        json.addProperty(
            "phone_number",
            PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_PHONE_NUMBER, "")
        )
        val encoder = Base64.getEncoder()
        return encoder.encodeToString(json.toString().toByteArray(Charsets.UTF_8))
    }
    val adViewIdList = ArrayList<String>()
    val mAdList = ArrayList<BannerResponseItem>()
    /**
     * Requests ads of the fixed category "Test Drive" with the same platform, version and location
     * parameters as the banner calls. An empty result hides the ad pager instead of leaving it
     * blank.
     */
    private fun fetchAds() {
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        viewDisposables.add(apiService.fetchAds(
            "ANDROID",
            "v1",
            "Test Drive",
            PreferenceHelper.getLat(requireActivity()),
            PreferenceHelper.getLng(requireActivity())
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                requireView().findViewById<FrameLayout>(R.id.banner_progress_bar).visibility = View.GONE
                if (it.data.isNotEmpty()) {
                    setupAds(it.data)
                } else {
                    requireView().findViewById<ViewPager>(R.id.home_vp_ads).visibility = View.GONE
                }
            }, {
                requireView().findViewById<FrameLayout>(R.id.banner_progress_bar).visibility = View.GONE
                AppUtil.errorParser(it, requireActivity())
            }))
    }

    /**
     * The page listener reads the adList parameter it captured, not mAdList, so it indexes the
     * list that was current when this call was made.
     */
    private fun setupAds(adList: List<BannerResponseItem>) {
        mAdList.clear()
        mAdList.addAll(adList)
        val adapter = BannerAdapter(requireActivity(), adList)
        requireView().findViewById<ViewPager>(R.id.home_vp_ads).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.home_vp_ads)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // A page selection is recorded only the first time its banner id appears in
                // adViewIdList, so swiping back and forth counts each ad once.
                if (!adViewIdList.contains(adList[position].bannerId)) {
                    adViewIdList.add(adList[position].bannerId)
                    bannerAnalytics.recordBannerView(requireActivity(), adList[position].bannerId)
                }
            }
        })
        // The first ad is recorded directly because the listener only reacts to later page
        // selections. This id is not added to adViewIdList.
        if (adList.isNotEmpty())
            bannerAnalytics.recordBannerView(requireActivity(), adList[0].bannerId)
        // pageMargin and the 80-pixel side padding are raw pixels. With clipToPadding off, the
        // padding area draws the edges of the neighbouring pages, and the margin separates them by
        // 20 pixels.
        requireView().findViewById<ViewPager>(R.id.home_vp_ads).pageMargin = 20
        requireView().findViewById<ViewPager>(R.id.home_vp_ads).clipToPadding = false
        requireView().findViewById<ViewPager>(R.id.home_vp_ads).setPadding(80, 0, 80, 0)
    }

    /**
     * Replaces the contents of mBannerList with the new category's banners, then sets a fresh
     * adapter so the slider shows them.
     */
    private fun setupBanners(bannerList: List<BannerResponseItem>) {
        mBannerList.clear()
        mBannerList.addAll(bannerList)
        val adapter = BannerAdapter(requireActivity(), bannerList)
        requireView().findViewById<ViewPager>(R.id.home_vp_slider).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.home_vp_slider)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Reads the mBannerList field rather than the parameter, so it indexes whatever
                // list the latest setupBanners call stored there.
                if (!bannerViewIdList.contains(mBannerList[position].bannerId)) {
                    bannerViewIdList.add(mBannerList[position].bannerId)
                    bannerAnalytics.recordBannerView(requireActivity(), mBannerList[position].bannerId)
                }
            }
        })
        if (bannerList.isNotEmpty())
            bannerAnalytics.recordBannerView(requireActivity(), mBannerList[0].bannerId)
        requireView().findViewById<ViewPager>(R.id.home_vp_slider).pageMargin = 20
        requireView().findViewById<ViewPager>(R.id.home_vp_slider).clipToPadding = false
        requireView().findViewById<ViewPager>(R.id.home_vp_slider).setPadding(80, 0, 80, 0)
    }

    /**
     * For each feature returned, stores a boolean under the feature's name: for example, is_active
     * 1 stores true and any other value stores false. If success is not "true" or the request
     * fails, nothing is written and earlier values remain. It also hides progress_bar, although
     * this request never shows it.
     */
    private fun checkFeatureStatus() {
        viewDisposables.add(ApiService.createApiService(AppConstants.BASE_URL)
            .checkFeatureStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                if (it.success == "true") {
                    for (feature in it.data) {
                        PreferenceHelper.putBooleanInPreferences(
                            requireActivity(),
                            feature.is_active == 1,
                            feature.name
                        )
                    }
                }
            }, {
            }))
    }

    private fun showGpsPopup() {
        // Inflated with a null parent, so the root's own layout params are ignored and the
        // PopupWindow's MATCH_PARENT size decides its size.
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_gps, null)
        // The final true makes the popup focusable, so it takes key input such as the back key
        // while it is shown.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        popupView.findViewById<Button>(R.id.btn_buy_gps).setOnClickListener {
            val intent = Intent(requireActivity(), PurchaseGpsActivity::class.java)
            intent.putExtra("TYPE", "Customer")
            startActivity(intent)
        }
        popupView.findViewById<Button>(R.id.btn_gps_enquiry).setOnClickListener {
            startActivity(Intent(requireActivity(), GpsEnquiryActivity::class.java))
        }
        popupView.findViewById<Button>(R.id.btn_track).setOnClickListener {
            // The popup is dismissed before the request starts so the progress overlay behind it
            // is visible; the buy and enquiry buttons leave the popup open.
            popupWindow.dismiss()
            requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
            viewDisposables.add(ApiService.createApiService(AppConstants.BASE_URL).gpsSsoToken(
                PreferenceHelper.getUserSP(requireActivity())
                    .getString(PreferenceHelper.KEY_USER_ID, "")!!
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                    if (it.success == "true") {
                        openBrowser(it.data.url)
                    } else {
                        Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                    Toast.makeText(requireActivity(), "Unable to fetch sso token", Toast.LENGTH_SHORT).show()
                }))
        }
        popupWindow.animationStyle = R.style.popup_window_animation

        // showAtLocation needs the parent's window token, so the call is posted to run after the
        // view is attached and laid out. The 10,10 offset moves the popup slightly from exact
        // center.
        requireView().findViewById<ConstraintLayout>(R.id.home_ll_parent).post {
            popupWindow.showAtLocation(
                requireView().findViewById<ConstraintLayout>(R.id.home_ll_parent),
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Public so it can be called from outside the popup; it passes TYPE "Customer", as the GPS
     * purchase flow does.
     */
    fun buyInsurance() {
        val intent = Intent(requireActivity(), PurchaseInsuranceActivity::class.java)
        intent.putExtra("TYPE", "Customer")
        startActivity(intent)
    }

    fun insuranceEnquiry() {
        startActivity(Intent(requireActivity(), InsuranceEnquiryActivity::class.java))
    }

    private fun showInsurancePopup() {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_insurance, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        popupView.findViewById<Button>(R.id.btn_buy_insurance).setOnClickListener {
            buyInsurance()
        }
        popupView.findViewById<Button>(R.id.btn_insurance_enquiry).setOnClickListener {
            insuranceEnquiry()
        }
        popupWindow.animationStyle = R.style.popup_window_animation

        requireView().findViewById<ConstraintLayout>(R.id.home_ll_parent).post {
            popupWindow.showAtLocation(
                requireView().findViewById<ConstraintLayout>(R.id.home_ll_parent),
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    private fun openBrowser(purchaseUrl: String) {
        val intentBuilder = CustomTabsIntent.Builder()
        // The toolbar is black, a default share item is added and the page title is shown.
        intentBuilder.setToolbarColor(Color.parseColor("#000000"))
        intentBuilder.addDefaultShareMenuItem()
        intentBuilder.setShowTitle(true);
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.intent.data = Uri.parse(purchaseUrl);
        // Lists every activity that can handle the VIEW intent for this URL; on recent Android
        // versions this list only includes packages the app is allowed to see.
        val resolveInfoList =
            requireActivity().packageManager.queryIntentActivities(
                customTabsIntent.intent,
                PackageManager.MATCH_DEFAULT_ONLY
            );
        // Prefer Chrome for the custom tab when it is installed
        for (resolveInfo in resolveInfoList) {
            val packageName = resolveInfo.activityInfo.packageName;
            if (TextUtils.equals(packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage(packageName);
            }
        }
        // When no preferred package matched, the package stays unset and the system picks the
        // handler.
        val uri = customTabsIntent.intent.data
        if (uri != null) {
            customTabsIntent.launchUrl(requireActivity(), uri)
        }
    }

    private fun fetchLatestAppVersion() {
        // The locally fixed build number is sent to the server and compared with its reply. For
        // example, a server version_code of "7090" is greater than 7085 and shows the dialog,
        // while "7085" shows nothing.
        val versionCode = 7085
        viewDisposables.add(ApiService.create().fetchLatestAppVersion(AppUtil.getUserId(requireActivity()), "Android", versionCode.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.success == "true" && it.data.active == 1) {
                    // version_code arrives as a string. A value that is not a number throws inside
                    // this success lambda; Rx then routes it to the empty error handler, so no
                    // dialog appears.
                    if (it.data.version_code.toInt() > versionCode) {
                        val dialog =
                            android.app.AlertDialog.Builder(requireContext()).setCancelable(false).setTitle("New Update Available")
                                .setMessage("A newer version of this app is available for download. Please update it from PlayStore!")
                                .setPositiveButton("Update", DialogInterface.OnClickListener { dialog, which ->
                                })
                                .setNegativeButton("Dismiss", DialogInterface.OnClickListener { dialog, which ->
                                    if (it.data.mandatory_update == 1)
                                        // For a mandatory update, Dismiss closes the host activity
                                        // instead of just the dialog.
                                        requireActivity().finish()
                                    else
                                        dialog.dismiss()
                                }).setIcon(R.drawable.ic_app_update).show()
                        // Overridden so the dialog stays open after "Update" is tapped
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN")
                                )
                            )
                        }
                        // setCancelable(false) above blocks back and outside taps, but
                        // setCanceledOnTouchOutside(true) also makes the dialog cancelable again.
                        // So only optional updates can be dismissed by back or outside taps, and
                        // mandatory ones stay locked.
                        if (it.data.mandatory_update == 1)
                            dialog.setCanceledOnTouchOutside(false)
                        else
                            dialog.setCanceledOnTouchOutside(true)
                    }
                }
            }, {

            }))

    }

    fun addOutlet() {
        startActivity(Intent(requireActivity(), AddOutletActivity::class.java))
    }

    private fun setWelcomeMessage() {
        val userName = PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_NAME, "")
        if (userName == "") {
            requireView().findViewById<TextView>(R.id.home_tv_welcome).setText("Hello, Rider!")
        } else {
            requireView().findViewById<TextView>(R.id.home_tv_welcome).text = "Hello, $userName"
        }
    }

    /**
     * Makes no request: it only shows the given city in the label and saves it under
     * KEY_USER_LOCATION, using apply, so the write finishes in the background.
     */
    fun fetchHomeDataFromApi(cityName: String) {
        val homeTvCity = requireView().findViewById<TextView>(R.id.home_tv_city)
        homeTvCity?.let {
            homeTvCity.text = cityName
            PreferenceHelper.getEditableUserSP(requireActivity())
                .putString(PreferenceHelper.KEY_USER_LOCATION, cityName).apply()

        }
    }

    private fun fetchAutomovill() {
        requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.VISIBLE
        viewDisposables.add(ApiService.createApiService(AppConstants.PROD_BASE_URL)
            .fetchAutomovill(AutomovillBody(PreferenceHelper.getUserId(requireActivity())))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                // The server's data string is appended to AUTOMOVILL_URL, and the page opens
                // through AppUtil.openBrowser, not this class's openBrowser.
                val url = AppConstants.AUTOMOVILL_URL + it.data
                AppUtil.openBrowser(requireActivity(), url)

            }, {
                requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = View.GONE
                AppUtil.errorParser(it, requireActivity())
            }))
    }

    /**
     * Registered in a property initializer so it exists before the fragment is started, which
     * registerForActivityResult requires. Both outcomes open the FASTag page, so the permission is
     * asked for but never required.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            navigateToFastagPage()
        } else {
            navigateToFastagPage()
        }
    }

    /**
     * Three cases: with the permission already granted, the FASTag page opens at once. After an
     * earlier denial, a non-cancelable explanation dialog offers Grant, which starts the request,
     * or Cancel, which opens the page anyway. Otherwise the system request starts directly.
     */
    private fun requestLocationPermission() {
        // Check if permission is already available
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // permission is already present
            navigateToFastagPage()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // If user had denied the permission previously, show the dialog with the message
            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                requireActivity(), R.style.MaterialAlertDialog_Rounded
            )
            builder.setTitle("Grant location permission")
            builder.setMessage("Roadmate needs your location permissions to detect suspicious activity and keep your account safe.")
            builder.setPositiveButton("Grant") { _, _ ->
                requestPermissionLauncher.launch(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
                .setNegativeButton("Cancel") { _, _ -> navigateToFastagPage() }
            builder.setCancelable(false)
            builder.create().show()
        } else {
            // Request permission
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun navigateToFastagPage() {
        startActivity(Intent(requireActivity(), OnlineFastagRegistrationActivity::class.java))
    }

    /**
     * Public method that loads events and keeps only those with is_enabled equal to 1. For
     * example, a reply of three events with two enabled shows those two. A non-empty reply makes
     * the section visible even if none are enabled, and an error hides it.
     */
    fun fetchEvents() {
        val ennabledEventList = ArrayList<EventModel>()
        viewDisposables.add(ApiService.create().fetchEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isNotEmpty()){
                    requireView().findViewById<RecyclerView>(R.id.home_rv_events).layoutManager = LinearLayoutManager(
                        requireActivity(),
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.home_ll_events).visibility = View.VISIBLE
                    it.forEach {
                        if (it.is_enabled == 1)
                            ennabledEventList.add(it)
                    }
                    val adapter = EventsAdapter(ennabledEventList, requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.home_rv_events).adapter = adapter
                }
            }, {
                requireView().findViewById<LinearLayout>(R.id.home_ll_events)?.visibility = View.GONE
            }))
    }

}
