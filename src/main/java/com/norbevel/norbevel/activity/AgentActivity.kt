/*
 * Runs the agent home screen: it shows either an OTP login form or a dashboard of tiles, depending
 * on flags stored in the user preferences. The tiles open other activities, browser links or popup
 * flows. onCreate builds the layout and then starts four independent network loads. Every call
 * goes through an ApiService factory, runs on the io scheduler and delivers its result on the main
 * thread. Most subscriptions are kept in `disposable` and cleared in onDestroy. State shared
 * across methods is the view binding, the flProgressbar overlay toggled by showProgressBar and
 * hideProgressBar, and the preference store. verifyAgentLoginOtp writes the agent id, name, phone
 * and login flag there, and most flows read the agent id back. The popup flows chain choice popup,
 * phone entry (the reused pop_kotak_otp layout), server checks and BarcodeValidationActivity,
 * distinguished by a FLOW_TYPE extra.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityAgentBinding
import com.norbevel.norbevel.model.AgentLoginResponse
import com.norbevel.norbevel.model.CreditBankPartnersResponse
import com.norbevel.norbevel.model.FeatureUrlResponse
import com.norbevel.norbevel.model.IndusErrorResponse
import com.norbevel.norbevel.model.IndusUserExistBody
import com.norbevel.norbevel.model.KotakApiResponse
import com.norbevel.norbevel.model.KotakExistingRequestOtpBody
import com.norbevel.norbevel.model.KotakGetCustomerBody
import com.norbevel.norbevel.model.KotakGetCustomerResponse
import com.norbevel.norbevel.model.KotakRegistrationRequestOtpResponse
import com.norbevel.norbevel.model.KotakSendOtpBody
import com.norbevel.norbevel.model.KotakVerifyOtpBody
import com.norbevel.norbevel.model.LoanButtonResponse
import com.norbevel.norbevel.model.ValidateAgentResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Date

import retrofit2.HttpException

/**
 * One activity hosts both the login form and the dashboard, switching among layoutLogin,
 * layoutContent, layoutLogout and layoutUpdate by visibility instead of starting separate screens.
 */
class AgentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything else runs; showProgressBar, hideProgressBar and every
     * callback below dereference it, so none of them may run before onCreate inflates it.
     */
    private lateinit var binding: ActivityAgentBinding
    /**
     * Assigned only in the new-agent click handler of agentOnboard and in the granted branch of
     * enableMyLocationIfPermitted; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: LocationManager
    /**
     * Subscriptions added here are cancelled in onDestroy; clear() keeps the container usable, so
     * adding to it again afterwards still works.
     */
    var disposable = CompositeDisposable()

    /**
     * Passed to requestPermissions in enableMyLocationIfPermitted and matched in
     * onRequestPermissionsResult; results carrying any other request code are ignored by this
     * activity.
     */
    val LOCATION_PERMISSION_REQUEST_CODE = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /*Views initialization and navigation click method*/
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Runs before the network loads so the correct login or content layout is already visible
        // when their results arrive; the partner loads below run regardless of login state,
        // filling their rows even while the login form is shown.
        setUpAgentLayout()
        setOnclickListeners()
        showFeature()
        // The three partner loads share the single flProgressbar overlay and each hides it on its
        // own completion, so the overlay disappears when the first response arrives, not the last.
        fetchCreditCardPartners()
        fetchBankAccountPartners()
        fetchBankLoanPartners()
    }

    /**
     * Asks the auto-loan service whether a certificate button should be shown; only when
     * threeM.showBtn is true does llCertificate become visible and clickable, and the empty error
     * handler leaves the tile at whatever visibility the layout gives it.
     */
    fun showFeature() {
        val apiService =
            ApiService.Factory.createApiService(AppConstants.AUTO_LOAN_BASE_URL)
        disposable.add(
            apiService.loanButton().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io())
                .subscribe({ response: LoanButtonResponse ->
                    if (response.threeM.showBtn) {
                        binding.llCertificate.visibility = View.VISIBLE
                        binding.llCertificate.setOnClickListener {
                            val mFirebaseAnalytics = Bundle()
                            AppUtil.logFirebaseEvent(
                                mFirebaseAnalytics,
                                "3m_certificate_viewed",
                                this
                            )
                            // The link is the server's baseUrl plus "?agentId=" and the stored
                            // agent id, for example base "B" with id "A12" gives "B?agentId=A12";
                            // with no stored id the query ends in an empty value.
                            AppUtil.openBrowser(
                                this,
                                response.threeM.baseUrl + "?agentId=" + PreferenceHelper.getUserSP(
                                    this
                                )
                                    .getString(PreferenceHelper.AGENT_ID, "")
                            )
                        }
                    }
                }) {
                }
        )
    }


    /**
     * Each tile is bound to one of three actions: start an activity, open a browser link, or open
     * a popup flow. llRaksha, llGps and llTapes all start BuyCommonFeatureActivity with no extras.
     * The three insurance tiles log the same event and pass the same TYPE "Agent", so the next
     * screen receives identical input from all three.
     */
    private fun setOnclickListeners() {
        binding.llIssueRakshaqr.setOnClickListener {
            // The stored agent id is appended to the fixed link at click time, so a login or
            // logout changes the link without rebinding the listener.
            val url =
                "https://preprod.roadpass.example/#/raksha-agent-order?agentId=" + PreferenceHelper.getUserSP(
                    this
                ).getString(PreferenceHelper.AGENT_ID, "")
            AppUtil.openBrowser(this, url)
        }
        binding.llRaksha.setOnClickListener { startActivity(Intent(this, BuyCommonFeatureActivity::class.java)) }
        binding.llVehicleStatus.setOnClickListener {
            startActivity(
                Intent(this, VehicleStatusActivity::class.java)
            )
        }
        // fetchFeatureUrl resolves the link by this name when the tile is tapped, so the name
        // string must match a server-side feature entry exactly.
        binding.llEv.setOnClickListener { fetchFeatureUrl("EV Store") }
        binding.llGps.setOnClickListener { startActivity(Intent(this, BuyCommonFeatureActivity::class.java)) }
        binding.llTapes.setOnClickListener { startActivity(Intent(this, BuyCommonFeatureActivity::class.java)) }
        binding.llIdfc.setOnClickListener { showIdfcPopup() }
        binding.llIdbi.setOnClickListener {
            val intent = Intent(this, BarcodeValidationActivity::class.java)
            // Every BarcodeValidationActivity start in this activity sets FLOW_TYPE; the values
            // used here are IDBI, IDFC_NEW, INDUS_NEW, INDUS_EXISTING, KOTAK_NEW and
            // KOTAK_EXISTING.
            intent.putExtra("FLOW_TYPE", "IDBI")
            startActivity(intent)
        }
        binding.llIndus.setOnClickListener { showIndusPopup() }
        binding.llKotak.setOnClickListener { showKotakPopup() }
        binding.llM2p.setOnClickListener { AppUtil.openBrowser(this,"https://fleet.livquik.com") }
        binding.llPolicyBazar.setOnClickListener {
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "insurance_agent_purchase_viewed",
                this
            )
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Agent")
            startActivity(intent)
        }
        binding.llInsuranceDekho.setOnClickListener {
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "insurance_agent_purchase_viewed",
                this
            )
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Agent")
            startActivity(intent)
        }
        binding.llProbus.setOnClickListener {
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "insurance_agent_purchase_viewed",
                this
            )
            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Agent")
            startActivity(intent)
        }
        binding.llAgentOnboard.setOnClickListener { agentOnboard() }
        // The sales and inventory tiles differ only in the feature name they pass to
        // fetchFeatureUrl.
        binding.llSales.setOnClickListener { fetchFeatureUrl("Agent Report") }
        binding.llInventory.setOnClickListener { fetchFeatureUrl("Inventory Report")
        }
        binding.llIdfcMax.setOnClickListener { fetchIdfcMaxUrl() }
    }

    /**
     * Shows the overlay, looks up the feature named "IDFC Fastag MAX" on BASE_URL, and on success
     * opens agent_nav_link with "_" and the agent id appended; when success is not "true", the
     * overlay hides and nothing else is shown.
     */
    private fun fetchIdfcMaxUrl() {
        showProgressBar()
        val apiService = ApiService.Factory.createApiService(AppConstants.BASE_URL)
        apiService.fetchFeatureUrl("IDFC Fastag MAX").observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                hideProgressBar()
                if (response.success == "true") {
                    // The link is agent_nav_link, an underscore and the agent id, for example link
                    // "L" and id "A12" give "L_A12"; this reads the id through getAgentId, not
                    // directly from the shared preferences like the other links.
                    AppUtil.openBrowser(this, response.data.agent_nav_link + "_" + PreferenceHelper.getAgentId(this))
                }
            }, { error ->
                hideProgressBar()
                Toast.makeText(this, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * For each partner in data, this inflates one item_credit_card_bank row, loads its icon from
     * BASE_URL plus icon_url, and sets its title. Tapping the logo opens ApplyCreditCardActivity
     * with ROOT "CREDITCARD", NAME and BANNERURL. Rows are only ever appended to llBank and never
     * removed, so a second call would add the list again.
     */
    private fun fetchCreditCardPartners() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.fetchCreditCardPartners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: CreditBankPartnersResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    // The success flag is compared as the string "true"; any other value shows the
                    // fixed toast and adds no rows.
                    if (response.success.equals("true")) {
                        val creditCardPartnersList = response.data
                        for (creditCardPartners in creditCardPartnersList) {
                            val inflater = layoutInflater
                            // Inflating with a null parent drops the layout's XML root params; the
                            // LayoutParams built below supply size and margin instead.
                            val partnerView: View =
                                inflater.inflate(R.layout.item_credit_card_bank, null)
                            val ivLogo = partnerView.findViewById<ImageView>(R.id.iv_image)
                            // icon_url is treated as a path relative to BASE_URL; Picasso loads it
                            // asynchronously, so the row appears before its logo does.
                            Picasso.with(this)
                                .load(AppConstants.BASE_URL + creditCardPartners.icon_url)
                                .into(ivLogo)
                            partnerView.findViewById<TextView>(R.id.tv_title).text =
                                creditCardPartners.name
                            /*ApplyCreditCard screen*/
                            partnerView.findViewById<ImageView>(R.id.iv_image)
                                .setOnClickListener {
                                    // The lambda captures this loop iteration's partner, so each
                                    // logo opens its own partner's name and banner.
                                    val intent = Intent(this, ApplyCreditCardActivity::class.java)
                                    intent.putExtra("ROOT", "CREDITCARD")
                                    intent.putExtra("NAME", creditCardPartners.name)
                                    intent.putExtra("BANNERURL", creditCardPartners.banner_url)
                                    startActivity(intent)
                                }
                            val param = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // setMargins takes pixels, so this 16 px left gap is not scaled for
                            // screen density.
                            param.setMargins(16, 0, 0, 0)
                            partnerView.findViewById<LinearLayout>(R.id.ll_bank).layoutParams =
                                param
                            // Rows are added in server order, so the horizontal order on screen
                            // follows the response array.
                            binding.llBank.addView(partnerView)
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Pincode area not serviceable at the moment",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }) { throwable: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    // throwable.message can be null, in which case the toast has no text.
                    val message = throwable.message
                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                    throwable.printStackTrace()
                }
        )
    }

    /**
     * Same row-building as fetchCreditCardPartners, differing only in the endpoint, the ROOT extra
     * "SAVINGSACCOUNT" and the target container llBankAccount.
     */
    private fun fetchBankAccountPartners() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.fetchBankAccountPartners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: CreditBankPartnersResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        val creditCardPartnersList = response.data
                        for (creditCardPartners in creditCardPartnersList) {
                            val inflater = layoutInflater
                            val partnerView: View =
                                inflater.inflate(R.layout.item_credit_card_bank, null)
                            val ivLogo = partnerView.findViewById<ImageView>(R.id.iv_image)
                            Picasso.with(this)
                                .load(AppConstants.BASE_URL + creditCardPartners.icon_url)
                                .into(ivLogo)
                            partnerView.findViewById<TextView>(R.id.tv_title).text =
                                creditCardPartners.name
                            /*ApplyCreditCard screen*/
                            partnerView.findViewById<ImageView>(R.id.iv_image)
                                .setOnClickListener {
                                    val intent = Intent(this, ApplyCreditCardActivity::class.java)
                                    intent.putExtra("ROOT", "SAVINGSACCOUNT")
                                    intent.putExtra("NAME", creditCardPartners.name)
                                    intent.putExtra("BANNERURL", creditCardPartners.banner_url)
                                    startActivity(intent)
                                }
                            val param = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            param.setMargins(16, 0, 0, 0)
                            partnerView.findViewById<LinearLayout>(R.id.ll_bank).layoutParams =
                                param
                            binding.llBankAccount.addView(partnerView)
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Pincode area not serviceable at the moment",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }) { throwable: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    val message = throwable.message
                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                    throwable.printStackTrace()
                }
        )
    }

    /**
     * Same row-building as the other two partner loads, with ROOT "BANKLOAN" and target
     * llBankLoan; on a non-"true" flag this one shows the server's message instead of fixed text.
     */
    private fun fetchBankLoanPartners() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.fetchBankLoanPartners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: CreditBankPartnersResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        val creditCardPartnersList = response.data
                        for (creditCardPartners in creditCardPartnersList) {
                            val inflater = layoutInflater
                            val partnerView: View =
                                inflater.inflate(R.layout.item_credit_card_bank, null)
                            val ivLogo = partnerView.findViewById<ImageView>(R.id.iv_image)
                            Picasso.with(this)
                                .load(AppConstants.BASE_URL + creditCardPartners.icon_url)
                                .into(ivLogo)
                            partnerView.findViewById<TextView>(R.id.tv_title).text =
                                creditCardPartners.name
                            /*ApplyCreditCard screen*/
                            partnerView.findViewById<ImageView>(R.id.iv_image)
                                .setOnClickListener {
                                    val intent = Intent(this, ApplyCreditCardActivity::class.java)
                                    intent.putExtra("ROOT", "BANKLOAN")
                                    intent.putExtra("NAME", creditCardPartners.name)
                                    intent.putExtra("BANNERURL", creditCardPartners.banner_url)
                                    startActivity(intent)
                                }
                            val param = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            param.setMargins(16, 0, 0, 0)
                            partnerView.findViewById<LinearLayout>(R.id.ll_bank).layoutParams =
                                param
                            binding.llBankLoan.addView(partnerView)
                        }
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }) { throwable: Throwable ->
                    binding.flProgressbar.visibility = View.GONE
                    val message = throwable.message
                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                    throwable.printStackTrace()
                }
        )
    }


    /**
     * Offers the new-customer and replacement choices; each dismisses this popup before the next
     * step, so only one popup is on screen at a time.
     */
    private fun showIndusPopup() {
        val popupView = getPopupView(R.layout.pop_agent_indus)
        val popupWindow = getPopupWindow(popupView)

        popupView.findViewById<Button>(R.id.btnIndusNew).setOnClickListener {
            popupWindow.dismiss()
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "fastag_indus_ind_activation_viewed",
                this
            )
            // The tapped button is passed on so checkIfIndusUserExist can hand it to
            // hideKeyboardFrom.
            checkIfIndusUserExist(it)
        }
        popupView.findViewById<Button>(R.id.btnIndusReplacement).setOnClickListener {
            popupWindow.dismiss()
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "fastag_indus_ind_existing_viewed",
                this
            )
            startActivity(Intent(this, IndusTagReplacementActivity::class.java))
        }

        // showAtLocation needs the anchor to be attached to a window; posting to the container
        // defers the call until the view is laid out, which matters when this runs early in the
        // lifecycle.
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * Reuses the pop_kotak_otp layout with its button relabelled SUBMIT and uses only its phone
     * step. A 10-character entry is sent to getHdUserId; anything else, for example "98765", shows
     * a toast and stays on the popup.
     */
    private fun checkIfIndusUserExist(view: View) {
        AppUtil.hideKeyboardFrom(this,view)
        /*Show OTP/MobileNumber Popup*/
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_kotak_otp, null)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupView.findViewById<Button>(R.id.btnLogin).text = "SUBMIT"
        popupView.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Only the length is checked here; whether the text holds digits depends on the
            // layout's input type.
            if (popupView.findViewById<EditText>(R.id.etPhoneNumber).getText().length == 10) {
                getHdUserId(
                    popupView.findViewById<EditText>(R.id.etPhoneNumber).getText().toString(),
                    popupView
                )
            } else {
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()
            }
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * Posts the phone number to the PROD_BASE_URL service. A response with data.otpVerified true
     * starts the INDUS_EXISTING flow with PHONE and HDRECORDID. A false value starts INDUS_NEW
     * with PHONE only.
     */
    private fun getHdUserId(phoneNumber: String, view: View) {
        showProgressBar()
        val input = IndusUserExistBody(phoneNumber)
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusCheckIfUserExist(input)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.data.otpVerified) {
                        Toast.makeText(this, "Existing Customer", Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, BarcodeValidationActivity::class.java)
                        intent.putExtra("FLOW_TYPE", "INDUS_EXISTING")
                        intent.putExtra("PHONE", phoneNumber)
                        intent.putExtra("HDRECORDID", response.data.hdRecordId)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "New Customer", Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, BarcodeValidationActivity::class.java)
                        intent.putExtra("PHONE", phoneNumber)
                        intent.putExtra("FLOW_TYPE", "INDUS_NEW")
                        startActivity(intent)
                    }
                }, { error ->
                    hideProgressBar()
                    // Error handling reduces every failure to one message string, which then
                    // decides between treating the number as a new customer and just showing the
                    // message.
                    var response: String
                    if (error is HttpException) {
                        // For an HTTP error, the error body is parsed as IndusErrorResponse with a
                        // Gson TypeAdapter and only its message field is kept.
                        val body = error.response()!!.errorBody()
                        val gson = Gson()
                        val adapter: TypeAdapter<IndusErrorResponse> =
                            gson.getAdapter(IndusErrorResponse::class.java)
                        try {
                            // errorBody().string() consumes the body stream, so it can be read
                            // only once; an IOException from reading or parsing becomes "Error
                            // parsing body".
                            response = adapter.fromJson(body!!.string()).message
                        } catch (e: IOException) {
                            e.printStackTrace()
                            response = "Error parsing body"
                        }
                    } else {
                        response = "Unable to fetch details"
                    }
                    // A server error whose message is exactly "Customer info not found" leads into
                    // the same INDUS_NEW flow as otpVerified false; any other message, including
                    // the two fallback texts above, is only shown as a toast.
                    if (response.equals("Customer info not found")) {
                        Toast.makeText(this, "New Customer", Toast.LENGTH_SHORT).show()
                        val intent = Intent(this, BarcodeValidationActivity::class.java)
                        intent.putExtra("FLOW_TYPE", "INDUS_NEW")
                        intent.putExtra("PHONE", phoneNumber)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
                    }
                })
        )

    }

    /**
     * Looks up nav_link for featureName on BASE_URL and opens it only when success is "true". For
     * the single name tested in the if below, "&utm_term=" and the agent id are appended. The
     * three callers in this activity pass other names, so their links open unchanged. This method
     * shows no progress overlay.
     */
    private fun fetchFeatureUrl(featureName: String) {
        val apiService = ApiService.Factory.createApiService(AppConstants.BASE_URL)
        disposable.add(
            apiService.fetchFeatureUrl(featureName).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe({ response: FeatureUrlResponse ->
                var navLink = response.data.nav_link
                if (response.success == "true") {
                    navLink = if (featureName == "Acko") {
                        navLink + "&utm_term=" + PreferenceHelper.getUserSP(this)
                            .getString(PreferenceHelper.AGENT_ID, "")
                    } else {
                        navLink
                    }
                    AppUtil.openBrowser(this, navLink)
                }
            }) { throwable ->
                Toast.makeText(this, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Shows the onboarding choices. The new-agent option stores the LocationManager in manager,
     * shows the GPS dialog when the GPS provider is off, and then runs the permission check in
     * either case. The other option starts ProvideFastagActivity.
     */
    private fun agentOnboard() {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_onboard_options, null)
        popupView.findViewById<TextView>(R.id.pop_onboard_options_new_agent)
            .setOnClickListener {
                val locationManager =
                    this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                manager = locationManager
                // Only the GPS provider is checked; network-based location being on does not
                // count.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps()
                }
                // This runs even when the GPS dialog was just shown, so the permission prompt can
                // appear alongside it.
                enableMyLocationIfPermitted()
            }
        popupView.findViewById<TextView>(R.id.pop_onboard_options_provide_fastag)
            .setOnClickListener {
                startActivity(Intent(this, ProvideFastagActivity::class.java))
            }

        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.animationStyle = R.style.popup_window_animation
        binding.container.post {
            popupWindow.showAtLocation(
                binding.container,
                Gravity.CENTER,
                10,
                10
            )
        }
    }


    /**
     * Builds a non-cancelable dialog whose Enable button opens the system location settings. Back
     * is intercepted by the key listener and finishes this whole activity, not only the dialog.
     */
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled. Enable it to proceed further.")
            .setCancelable(false)
            .setPositiveButton("Enable") { dialog, which ->
                startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                )
            }
        val alert = builder.create()
        alert.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
            }
            // Returning true consumes every key event delivered to the dialog, not only Back.
            true
        }
        alert.show()
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, but both fine and coarse are requested, and the answer
     * arrives in onRequestPermissionsResult. With the permission held, DragMapActivity opens only
     * when the GPS provider is on; otherwise the GPS dialog appears.
     */
    private fun enableMyLocationIfPermitted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), LOCATION_PERMISSION_REQUEST_CODE)
        } else {
            val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            manager = locationManager
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startActivity(Intent(this, DragMapActivity::class.java))
            } else {
                buildAlertMessageNoGps()
            }
        }
    }

    // Handle location permission result
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[0] is the answer for ACCESS_FINE_LOCATION because it is first in the
        // requested array; an empty array, as after an interrupted request, counts as denied.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with accessing the current location
                enableMyLocationIfPermitted()
            } else {
                // Allow calls enableMyLocationIfPermitted again, which re-requests; once the user
                // has chosen not to be asked again, Android answers denied at once and this dialog
                // reappears.
                AlertDialog.Builder(this)
                    .setTitle("Location permission not granted")
                    .setMessage("RoadPass needs to access your current location to proceed further")
                    .setPositiveButton("Allow") { dialog, which ->
                        enableMyLocationIfPermitted()
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        }
    }

    /**
     * Three choices, each dismissing the popup first: activation starts BarcodeValidationActivity
     * with IDFC_NEW, replacement starts TagReplacementVerificationActivity, and trip insurance
     * starts TripInsuranceActivity.
     */
    private fun showIdfcPopup() {
        val popupView = getPopupView(R.layout.pop_agent_idfc)
        val popupWindow = getPopupWindow(popupView)
        popupView.findViewById<Button>(R.id.btnIdfcActivation).setOnClickListener {
            popupWindow.dismiss()
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "fastag_idfc_activation_viewed",
                this
            )
            val intent = Intent(this, BarcodeValidationActivity::class.java)
            intent.putExtra("FLOW_TYPE", "IDFC_NEW")
            startActivity(intent)
        }
        popupView.findViewById<Button>(R.id.btnIdfcReplacement).setOnClickListener {
            popupWindow.dismiss()
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(
                mFirebaseAnalytics,
                "fastag_replacement_viewed",
                this
            )
            startActivity(Intent(this, TagReplacementVerificationActivity::class.java))
        }
        popupView.findViewById<Button>(R.id.btnTripInsurance).setOnClickListener {
            popupWindow.dismiss()
            startActivity(Intent(this, TripInsuranceActivity::class.java))
        }
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * The new-customer option prepares a KOTAK_NEW intent but does not start it;
     * showKotakVehicleTypePopup adds TYPE and starts it. The existing-customer option begins the
     * getCustomerDetails chain. The other two options start their activities directly.
     */
    private fun showKotakPopup() {
        val popupView = getPopupView(R.layout.pop_agent_kotak)
        val popupWindow = getPopupWindow(popupView)
        popupView.findViewById<Button>(R.id.btnKotakNewCustomer).setOnClickListener {
            popupWindow.dismiss()
            val intent = Intent(this, BarcodeValidationActivity::class.java)
            intent.putExtra("FLOW_TYPE", "KOTAK_NEW")
            showKotakVehicleTypePopup(intent)
        }
        popupView.findViewById<Button>(R.id.btnKotakExistingCustomer).setOnClickListener {
            popupWindow.dismiss()
            getCustomerDetails(it)
        }
        popupView.findViewById<Button>(R.id.btnKotakMitc).setOnClickListener {
            popupWindow.dismiss()
            startActivity(Intent(this, KokakMitcActivity::class.java))
        }
        popupView.findViewById<Button>(R.id.btnKotakFullKyc).setOnClickListener {
            popupWindow.dismiss()
            startActivity(Intent(this, InitKotakSdkActivity::class.java))
        }
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * Two-step popup in one view: a 10-character phone goes to sendKotakOtp, which swaps in the
     * OTP step, and a 4-character OTP goes to verifyKotakOtp with the same type. The phone field
     * is read again at verify time, so editing it between steps changes the number verified.
     */
    private fun kotakFkycOtp(v: View, type: String) {
        AppUtil.hideKeyboardFrom(this, v)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_kotak_otp, null)
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupView.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                sendKotakOtp(
                    popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString(),
                    popupWindow,
                    popupView,
                    type
                )
            } else {
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()
            }
        }
        popupView.findViewById<Button>(R.id.btnVerify).setOnClickListener {
            // This flow requires a 4-character OTP, while the existing-customer verify listener
            // set in getOtp requires 6.
            if (popupView.findViewById<EditText>(R.id.etOtp).text.length == 4) {
                verifyKotakOtp(
                    popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString(),
                    popupView.findViewById<EditText>(R.id.etOtp).text.toString(), popupWindow, type
                )
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * On status "success", the popup's phone section is hidden and its OTP section shown in place,
     * so the user stays in the same popup; any other status shows the server message and leaves
     * the phone step visible.
     */
    private fun sendKotakOtp(
        phoneNumber: String,
        popupWindow: PopupWindow,
        view: View,
        type: String
    ) {
        showProgressBar()
        val input = KotakSendOtpBody(phoneNumber)
        val apiService = ApiService.Factory.createKotakService()
        disposable.add(
            apiService.kotakSendOtp(input).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: KotakApiResponse ->
                    hideProgressBar()
                    if (response.status == "success") {
                        view.findViewById<LinearLayout>(R.id.llPhoneNumber).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llOtp).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(R.id.llOtp).requestFocus()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable ->
                    hideProgressBar()
                    throwable.printStackTrace()
                    Toast.makeText(this, "Unable to send OTP", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * On status "success" the popup is dismissed, and InitKotakSdkActivity starts only when type
     * is "FKYC"; for any other type the popup simply closes.
     */
    private fun verifyKotakOtp(
        phoneNumber: String,
        otp: String,
        popupWindow: PopupWindow,
        type: String
    ) {
        showProgressBar()
        val input = KotakVerifyOtpBody(phoneNumber, otp)
        val apiService = ApiService.Factory.createKotakService()
        disposable.add(
            apiService.kotakVerifyOtp(input).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: KotakApiResponse ->
                    hideProgressBar()
                    if (response.status == "success") {
                        popupWindow.dismiss()
                        if (type == "FKYC") {
                            startActivity(Intent(this, InitKotakSdkActivity::class.java))
                        }
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable ->
                    hideProgressBar()
                    throwable.printStackTrace()
                    Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * Starts the existing-customer chain: validateAgentId, then getCustomerId, then getOtp, then
     * existingCustomerVerifyOtp, then showKotakVehicleTypePopup. popupView is passed all the way
     * through so getOtp can switch this same popup to its OTP step.
     */
    private fun getCustomerDetails(view: View) {
        AppUtil.hideKeyboardFrom(this, view)
        /*Show Customer Id/MobileNumber Popup*/
        val popupView = getPopupView(R.layout.pop_kotak_otp)
        val popupWindow = getPopupWindow(popupView)
        popupView.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                validateAgentId(popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString(),
                    popupView)
            } else {
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()
            }
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * Sends the phone, the stored agent id and the entity id. On status "success" with a non-empty
     * list, only the first record's CUSTOMERID is used. An empty list shows "No record found". Any
     * other status hides the overlay with no message.
     */
    private fun getCustomerId(phoneNumber: String, popupView: View, kotakAgentEntityId: String) {
        showProgressBar()
        val apiService = ApiService.Factory.createKotakService()
        disposable.add(apiService.kotakGetCustomer(
            KotakGetCustomerBody(phoneNumber, PreferenceHelper.getAgentId(this), kotakAgentEntityId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: KotakGetCustomerResponse ->
                hideProgressBar()
                if (response.status == "success") {
                        if (response.data.isNotEmpty()) {
                            // Hiding an already hidden overlay has no effect, so this second call
                            // is harmless; getOtp shows it again straight away.
                            hideProgressBar()
                            getOtp(response.data[0].CUSTOMERID, phoneNumber, kotakAgentEntityId, popupView)
                        } else {
                            Toast.makeText(this, "No record found. Please register first.", Toast.LENGTH_LONG).show()
                        }
                }
            }, { error: Throwable ->hideProgressBar()
                Toast.makeText(this, error.localizedMessage, Toast.LENGTH_LONG).show() })
        )
    }

    /**
     * Validates the stored agent id, passing the fixed second argument "12". On a "true" flag, the
     * agent's kotak_agent_entity_id is forwarded to getCustomerId, and the !! throws if that field
     * is null.
     */
    private fun validateAgentId(phoneNumber: String, popupView: View) {
        showProgressBar()
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.validateAgentId(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")!!, "12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: ValidateAgentResponse ->
                    hideProgressBar()
                    if (response.success == "true") {
                        val kotakAgentEntityId = response.data.agent_details.kotak_agent_entity_id!!
                        getCustomerId(phoneNumber, popupView, kotakAgentEntityId)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable ->
                    Toast.makeText(this, "Error validating Agent ID", Toast.LENGTH_SHORT).show()
                    hideProgressBar()
                    throwable.printStackTrace()
                }
        )
    }

    /**
     * Requests an OTP with purpose "TAGREG" for the customer found earlier. Every branch reads
     * data[0], so the response must carry at least one record. Code "00" together with status
     * "success" moves to the OTP step. "01" shows STATUS, "02" shows MESSAGE or a fixed text, and
     * any other combination shows nothing.
     */
    private fun getOtp(
        customerid: String,
        phoneNumber: String,
        kotakAgentEntityId: String,
        popupView: View,
    ) {
        val apiService = ApiService.Factory.createKotakService()
        showProgressBar()
        disposable.add(
            apiService.kotakExistingGenerateOtp(
                KotakExistingRequestOtpBody(
                    phoneNumber,
                    kotakAgentEntityId,
                    "TAGREG",
                    customerid
                )
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: KotakRegistrationRequestOtpResponse ->
                    hideProgressBar()

                    // Both conditions must hold: a "success" status with code "01" falls to the
                    // next branch, while a non-success status with code "00" matches no branch and
                    // the user sees nothing.
                    if (response.status == "success" && response.data[0].RESPONSECODE.equals("00")) {
                        // A missing ORGREQID becomes an empty string, so the intent built later
                        // still receives a value of the form ":otp".
                        val orgreqid = response.data[0].ORGREQID ?: ""

                        popupView.findViewById<LinearLayout>(R.id.llPhoneNumber).visibility = View.GONE
                        popupView.findViewById<LinearLayout>(R.id.llOtp).visibility = View.VISIBLE
                        popupView.findViewById<LinearLayout>(R.id.llOtp).requestFocus()

                        // setOnClickListener replaces any earlier verify listener on this view, so
                        // a repeated OTP request rebinds it with the newest orgreqid.
                        popupView.findViewById<Button>(R.id.btnVerify).setOnClickListener { v ->
                                if (popupView.findViewById<EditText>(R.id.etOtp).text.length == 6) {
                                    existingCustomerVerifyOtp(
                                        phoneNumber,
                                        orgreqid,
                                        kotakAgentEntityId,
                                        popupView.findViewById<EditText>(R.id.etOtp).text.toString()
                                    )
                                } else {
                                    Toast.makeText(
                                        this@AgentActivity, "Enter valid OTP", Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                    } else if (response.data[0].RESPONSECODE.equals("01")) {
                        Toast.makeText(
                            this,
                            response.data[0].STATUS,
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (response.data[0].RESPONSECODE.equals("02")) {
                        // A null MESSAGE and an empty MESSAGE both end in the same fixed text;
                        // only a non-empty MESSAGE is shown as is.
                        if (response.data[0].MESSAGE == null) {
                            Toast.makeText(
                                this,
                                "Customer already registered",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            if (!response.data[0].MESSAGE.isNullOrEmpty()) {
                                Toast.makeText(
                                    this,
                                    response.data[0].MESSAGE,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this,
                                    "Customer already registered",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }) { throwable: Throwable ->
                    hideProgressBar()
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_LONG)
                        .show()
                }
        )
    }

    /**
     * No verification call is made here; the request id and OTP are joined with a colon into
     * ORGREQID, for example "R77" and "123456" give "R77:123456", and only these two values reach
     * the intent.
     */
    private fun existingCustomerVerifyOtp(phoneNumber: String, orgreqId: String, kotakAgentEntityId: String, otp: String) {
        val intent = Intent(this, BarcodeValidationActivity::class.java)
        intent.putExtra("ORGREQID", "$orgreqId:$otp")
        intent.putExtra("FLOW_TYPE", "KOTAK_EXISTING")
        showKotakVehicleTypePopup(intent)
    }

    /**
     * Reads two stored feature flags, each defaulting to true, and hides the VRN or chassis button
     * when its flag is false. The visible button adds TYPE "VRN" or "CHASSIS" to the intent passed
     * in and starts it. If both flags are false, neither button is shown.
     */
    private fun showKotakVehicleTypePopup(intent: Intent) {
        val popupView = getPopupView(R.layout.pop_registeration_type)
        val popupWindow = getPopupWindow(popupView)
        var vrnStatus: Boolean? = true
        var chassisStatus: Boolean? = true
        // The initial true values above are overwritten here at once; only the stored value, or
        // its default, decides visibility.
        vrnStatus = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_VEHICLE_KOTAK)
        // A null result leaves the button visible, the same as true.
        if (vrnStatus != null) {
            if (!vrnStatus)
                popupView.findViewById<Button>(R.id.pop_reg_type_btn_vrn).visibility = View.GONE
        }
        chassisStatus = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_CHASSIS_KOTAK)
        if (chassisStatus != null) {
            if (!chassisStatus)
                popupView.findViewById<Button>(R.id.pop_reg_type_btn_chassis).visibility = View.GONE
        }
        popupView.findViewById<Button>(R.id.pop_reg_type_btn_chassis).setOnClickListener {
            popupWindow.dismiss()
            intent.putExtra("TYPE", "CHASSIS")
            startActivity(intent)
        }
        popupView.findViewById<Button>(R.id.pop_reg_type_btn_vrn).setOnClickListener {
            popupWindow.dismiss()
            intent.putExtra("TYPE", "VRN")
            startActivity(intent)
        }
        binding.container.post { popupWindow.showAtLocation(binding.container, Gravity.CENTER, 10, 10) }
    }

    /**
     * Inflates with a null parent, so the layout's XML root params are not applied; the
     * PopupWindow from getPopupWindow sets the size instead.
     */
    fun getPopupView(layout: Int): View {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(layout, null)
    }

    /**
     * Creates a full-screen, focusable popup with the shared animation; focusable lets its
     * EditTexts take input and lets Back dismiss it. Callers still have to show it themselves.
     */
    fun getPopupWindow(view: View): PopupWindow {
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true
        val popupWindow = PopupWindow(view, width, height, focusable)
        popupWindow.animationStyle = R.style.popup_window_animation
        return popupWindow
    }

    private fun setUpAgentLayout() {
        /* When the User opens this activity
        1 - Check User already logged in or not, if yes then show layout content else show Login Layout
        2- If Not then Login
        */
        AppUtil.hideKeyboardFrom(this, binding.container)
        // The dashboard appears only when IS_AGENT_LOGGED_IN is true and AGENT_PHONE_NUMBER is
        // non-empty; a true flag with an empty phone falls through to the login form.
        if (PreferenceHelper.getUserSP(this).getBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false)) {
            if (PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_PHONE_NUMBER, "")!!
                    .isNotEmpty()
            ) {
                binding.layoutLogin.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
                binding.tvAgentName.text =
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_NAME, "")
                binding.tvAgentId.text =
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")
                binding.layoutLogout.visibility = View.VISIBLE
                // The version check runs each time the dashboard is shown, including right after a
                // successful login.
                fetchLatestVersion()
                // Logout clears the flag and AGENT_ID but leaves name and phone stored; the
                // repeated call then fails the flag test and shows the login form, so it does not
                // recurse further.
                binding.ivLogout.setOnClickListener {
                    PreferenceHelper.getEditableUserSP(this)
                        .putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false).commit()
                    PreferenceHelper.getEditableUserSP(this)
                        .putString(PreferenceHelper.AGENT_ID, "").commit()
                    setUpAgentLayout()
                }
                // Returning here skips the logged-out reset below, which would otherwise hide the
                // content just shown.
                return
            }
        }
        /*Logged Out*/
        binding.btnLogin.setOnClickListener { v ->
            AppUtil.hideKeyboardFrom(this, v)
            sendAgentLoginOtp()
        }

        binding.layoutContent.visibility = View.GONE
        binding.layoutLogin.visibility = View.VISIBLE
        binding.layoutLogout.visibility = View.GONE
        // Resets the form to the phone step and clears all three fields, so text from an earlier
        // attempt or session does not carry over.
        binding.llPhoneNumber.visibility = View.VISIBLE
        binding.llOtp.visibility = View.GONE

        binding.etPhoneNumber.setText("")
        binding.etAgentId.setText("")
        binding.etOtp.setText("")
    }

    /**
     * Sends the role "sub_agent" with the phone and agent id exactly as typed, with no local
     * validation. On a "true" flag it switches to the OTP step and binds the verify button. The
     * server message is shown as a toast whether or not the call succeeded.
     */
    private fun sendAgentLoginOtp() {
        showProgressBar()
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.agentLoginRequestOtp(
                "sub_agent",
                binding.etPhoneNumber.text.toString(),
                binding.etAgentId.text.toString()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    hideProgressBar()
                    if (response.success == "true") {
                        binding.llPhoneNumber.visibility = View.GONE
                        binding.llOtp.visibility = View.VISIBLE
                        binding.etOtp.requestFocus()
                        // Before the first successful send, this code sets no listener on
                        // btnVerify; each later success rebinds it.
                        binding.btnVerify.setOnClickListener { verifyAgentLoginOtp() }
                    }
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }) { throwable ->
                    hideProgressBar()
                    throwable.printStackTrace()
                    Toast.makeText(this, "Unable to send OTP", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * On a "true" flag this stores the login flag, the agent id as typed in the form, the name as
     * first_name plus a space plus last_name (for example "A" and "B" give "A B"), the phone from
     * the response and the login time in milliseconds. It then calls setUpAgentLayout to show the
     * dashboard. Each commit() is a separate synchronous write.
     */
    private fun verifyAgentLoginOtp() {
        showProgressBar()
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.agentLoginVerifyOtp("sub_agent", binding.etPhoneNumber.text.toString(),
                binding.etAgentId.text.toString(), binding.etOtp.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: AgentLoginResponse ->
                    hideProgressBar()
                    if (response.success == "true") {
                        PreferenceHelper.getEditableUserSP(this)
                            .putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true).commit()
                        PreferenceHelper.getEditableUserSP(this)
                            .putString(PreferenceHelper.AGENT_ID, binding.etAgentId.text.toString()).commit()
                        PreferenceHelper.getEditableUserSP(this)
                            .putString(PreferenceHelper.AGENT_NAME,response.data.first_name+ " " + response.data.last_name).commit()
                        PreferenceHelper.getEditableUserSP(this)
                            .putString(PreferenceHelper.AGENT_PHONE_NUMBER, response.data.mobile_no).commit()

                        // Wrapping the time in a Date adds nothing; date.time equals
                        // System.currentTimeMillis().
                        val date = Date(System.currentTimeMillis())
                        PreferenceHelper.getEditableUserSP(this)
                            .putLong(PreferenceHelper.AGENT_ID_SESSION, date.time).commit()
                        setUpAgentLayout()
                    } else {
                        Toast.makeText(this, "OTP incorrect", Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable ->
                    hideProgressBar()
                    throwable.printStackTrace()
                    Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * Fetches a number from agentAppVersion and parses it with toInt. A value above 7084, such as
     * 7085, hides the login and content layouts and shows layoutUpdate. 7084 or less changes
     * nothing. layoutLogout is left as it was, and the update button opens the store listing with
     * ACTION_VIEW.
     */
    private fun fetchLatestVersion() {
        showProgressBar()
        val apiService = ApiService.Factory.createApiService(
            AppConstants.BASE_URL
        )
        disposable.add(
            apiService.agentAppVersion().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe({ response ->
                hideProgressBar()
                if (response.success == "true") {
                    if (response.data.toInt() > 7084) {
                        binding.layoutLogin.visibility = View.GONE
                        binding.layoutContent.visibility = View.GONE
                        binding.layoutUpdate.visibility = View.VISIBLE
                        binding.btnUpdate.setOnClickListener {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse
                                        (
                                        "https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN"
                                    )
                                )
                            )
                        }
                    }
                }
            }) { throwable -> hideProgressBar()
                throwable.printStackTrace() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling pending calls here keeps their callbacks from touching the binding or
        // starting activities after this activity is destroyed.
        disposable.clear()
    }

    /**
     * The single overlay shared by every network call in this activity; nothing counts callers, so
     * any hide call removes it for all of them.
     */
    fun showProgressBar() {
        binding.flProgressbar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.flProgressbar.visibility = View.GONE
    }

    /**
     * Wrapping the base context makes every layout inflated by this activity pass through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
