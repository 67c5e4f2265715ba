/*
 * A hub screen that sends the user to other screens and runs several phone-and-OTP popup flows
 * against remote services. Most buttons only log an analytics event and start another activity,
 * often BarcodeValidationActivity with a FLOW_TYPE extra that selects its flow. The multi-step
 * flows chain RxJava calls that run network work on the io scheduler and handle results on the
 * main thread, moving each popup from its phone-number section to its OTP section. The stored
 * agent login flag decides which section of the layout is visible, and setUpAgentLayout re-applies
 * it after login or logout. Agent-only buttons, the loan and certificate buttons and the update
 * banner are shown only when the server responses allow them.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.IndusUserExistBody
import com.norbevel.norbevel.model.KotakExistingRequestOtpBody
import com.norbevel.norbevel.model.KotakGetCustomerBody
import com.norbevel.norbevel.model.KotakSendOtpBody
import com.norbevel.norbevel.model.KotakVerifyOtpBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlinx.android.synthetic.main.activity_fastag_intro.*

class FastagIntroActivity : AppCompatActivity() {
    // Set only when the location flow runs, each time just before it is read, so nothing else may
    // read it before a location button has been tapped.
    lateinit var manager: LocationManager
    // Collects the subscriptions of the calls that add to it, so they can be disposed together;
    // the calls of the two existing-customer lookup chains are not added.
    var disposable = CompositeDisposable()

    // Sets the layout, applies the agent or customer view state, wires every button, then asks the
    // server whether the loan button should appear.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_intro)
        // Runs before the listeners are wired, so the correct section is visible on first draw; it
        // also assigns the login button's listener.
        setUpAgentLayout()

        // Calls the superclass directly, so any back handling this class adds later would be
        // skipped by this button.
        fastag_intro_iv_back.setOnClickListener {
            super.onBackPressed()
        }

        // Opens a full-screen, focusable popup with two choices: onboarding a new agent through
        // the location flow, or the provide-tag screen.
        fastag_intro_btn_onboard.setOnClickListener {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.pop_onboard_options, null)

            popupView.findViewById<TextView>(R.id.pop_onboard_options_new_agent).setOnClickListener {
                // The GPS check happens here and again inside enableMyLocationIfPermitted, so with
                // GPS off and permission granted the enable dialog can be created twice.
                manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    buildAlertMessageNoGps()
                }
                enableMyLocationIfPermitted()
            }

            popupView.findViewById<TextView>(R.id.pop_onboard_options_provide_fastag).setOnClickListener {
                val intent = Intent(this, ProvideFastagActivity::class.java)
                startActivity(intent)
            }

            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popupWindow.animationStyle = R.style.popup_window_animation
            // Posting defers showAtLocation until the parent view is attached and laid out,
            // because a PopupWindow needs the anchor's window token to show.
            fastag_intro_ll_parent.post { popupWindow.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }

        }

        fastag_intro_btn_credit_card.setOnClickListener {
            val intent = Intent(this, ApplyCreditCardActivity::class.java)
            // ROOT tells the credit-card screen it was opened from the agent side.
            intent.putExtra("ROOT","AGENT")
            startActivity(intent)
        }

        fastag_intro_btn_tag_replacement.setOnClickListener {

            // The event is logged with an empty Bundle, so only the event name is recorded.
            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_replacement_viewed", this)

            val intent = Intent(this, TagReplacementVerificationActivity::class.java)
            startActivity(intent)
        }

        fastag_intro_btn_indus_fastag.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_indus_ind_activation_viewed", this)

            val intent = Intent(this, BarcodeValidationActivity::class.java)
            // BarcodeValidationActivity serves several flows, and the FLOW_TYPE string is the only
            // thing here that tells them apart.
            intent.putExtra("FLOW_TYPE", "INDUS_NEW")
            startActivity(intent)
        }

        fastag_intro_btn_indus_existing.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_indus_ind_existing_viewed", this)

            // Starts the existing-customer lookup popup instead of a screen; the clicked view is
            // passed only so the keyboard can be hidden.
            checkIfUserExist(it)
        }

        fastag_intro_btn_register.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_order_online_viewed", this)

            val intent = Intent(this, OnlineFastagRegistrationActivity::class.java)
            startActivity(intent)
        }

        fastag_intro_btn_insurance_acko.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "insurance_acko_agent_viewed", this)

            fetchFeatureUrl("Acko")
        }

        fastag_intro_btn_v4_activation.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_idfc_activation_viewed", this)

            val intent = Intent(this, BarcodeValidationActivity::class.java)
            intent.putExtra("FLOW_TYPE", "IDFC_NEW")
            startActivity(intent)
        }

        fastag_intro_btn_insurance_hd_partner.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "insurance_agent_purchase_viewed", this)

            val intent = Intent(this, PurchaseInsuranceActivity::class.java)
            intent.putExtra("TYPE", "Agent")
            startActivity(intent)
        }

        fastag_intro_btn_hd_products.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "common_features_viewed", this)

            val intent = Intent(this, BuyCommonFeatureActivity::class.java)
            startActivity(intent)
        }

        fastag_intro_btn_kotak_new_customer.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_kotak_new_customer_viewed", this)

            val intent = Intent(this, BarcodeValidationActivity::class.java)
            intent.putExtra("FLOW_TYPE", "KOTAK_NEW")
            // The intent is not started here; the vehicle-type popup adds a TYPE extra of CHASSIS
            // or VRN and starts it when one of its buttons is tapped.
            showVehicleTypePopup(intent)

        }

        fastag_intro_btn_existing_customer.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_kotak_existing_customer_viewed", this)

            // Begins the chain getCustomerDetails → getCustomerId → validateAgentId → getOtp →
            // existingCustomerVerifyOtp, where each step runs only if the previous response
            // succeeds.
            getCustomerDetails(it)

        }

        fastag_intro_btn_idbi_fastag.setOnClickListener {
             val intent = Intent(this, BarcodeValidationActivity::class.java)
             intent.putExtra("FLOW_TYPE", "IDBI")
             // Uses the same vehicle-type popup as the other new-tag flows, so the two feature
             // flags read there also hide buttons for this flow.
             showVehicleTypePopup(intent)


        }

        fastag_intro_btn_raksha_qr.setOnClickListener {
            // The stored agent ID goes into the query string as is, so a user who is not logged in
            // gets an empty agentId value.
            openBrowser("https://preprod.tollapp.example/#/raksha-agent-order?agentId=${PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")}")
        }

        fastag_intro_btn_sales_report.setOnClickListener {
            // The report address is not fixed in the app; fetchFeatureUrl asks the server for it
            // by feature name and opens it only on success.
            fetchFeatureUrl("Agent Report")
        }

        fastag_intro_btn_inventory_report.setOnClickListener {
            fetchFeatureUrl("Inventory Report")
        }

        // Repeats the logic of openBrowser with a fixed address instead of calling it, so changes
        // to tab styling must be made in both places.
        fastag_intro_btn_m2p.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "m2p_tags_viewed", this)

            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(Color.parseColor("#000000"))
            builder.addDefaultShareMenuItem()
            builder.setShowTitle(true)

            val customTabsIntent = builder.build()
            customTabsIntent.intent.data = Uri.parse("https://fleet.livquik.com")
            val pm = packageManager
            // Lists every activity that can open the address, to find out whether the preferred
            // browser package is installed.
            val activityInfoList = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (activityInfo in activityInfoList) {
                if (TextUtils.equals(activityInfo.activityInfo.packageName, "com.android.chrome")) {
                    // Pins the Custom Tab to that package only when it appears in the list;
                    // otherwise the system picks the handler.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                }
            }

            val uri = customTabsIntent.intent.data
            if (uri != null) {
                customTabsIntent.launchUrl(this, uri)
            }
        }

        fastag_intro_btn_fkyc.setOnClickListener {

            val params = Bundle()
            AppUtil.logFirebaseEvent(params, "fastag_kotak_fkyc_viewed", this)

            showKotakOtpPopup(it, "FKYC")
        }

        fastag_intro_btn_veh_status.setOnClickListener {

            val params =  Bundle()
            AppUtil.logFirebaseEvent(params,"fastag_check_vehicle_status",this)

            startActivity(Intent(this,VehicleStatusActivity::class.java))
        }

        // Runs on every creation; the loan and certificate buttons stay hidden unless the response
        // turns them on.
        checkAutoLoan()

    }

    // Reuses the OTP popup layout but relabels its first button and wires only that one, so this
    // flow never shows the OTP section.
    private fun checkIfUserExist(view: View) {
        AppUtil.hideKeyboardFrom(this, view)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_kotak_otp, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupView.findViewById<Button>(R.id.btnLogin).let {
            it.text = "SUBMIT"
        }
        popupView.findViewById<Button>(R.id.btnLogin).let {
            it.setOnClickListener {
                // Only the length is checked, so ten characters of any kind pass; shorter or
                // longer input gets the toast.
                if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                    val phoneNumber = popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString()
                    // Returning the Unit result of getHdUserId ends the listener early, so the
                    // error toast below runs only on invalid input.
                    return@setOnClickListener getHdUserId(phoneNumber, popupView)
                }
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()

            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        fastag_intro_ll_parent.post { popupWindow.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }
    }

    // Asks the service whether the number already belongs to a verified customer and, if so, opens
    // barcode validation with the phone and the returned record ID.
    private fun getHdUserId(phoneNumber: String, view: View) {
        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        // Uses the production base URL explicitly, unlike the other calls, which use
        // AppConstants.BASE_URL or other factory methods.
        ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL).indusCheckIfUserExist(IndusUserExistBody(phoneNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    // A response with otpVerified false produces only a toast and leaves the popup
                    // open for another try.
                    if (it.data.otpVerified) {
                        val intent = Intent(this, BarcodeValidationActivity::class.java)
                        intent.putExtra("FLOW_TYPE", "INDUS_EXISTING")
                        intent.putExtra("PHONE", phoneNumber)
                        intent.putExtra("HDRECORDID", it.data.hdRecordId)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Customer not onboarded, please initiate again", Toast.LENGTH_SHORT).show()
                    }

                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    // Errors go to the shared parser, which handles the toast or message shown for
                    // the failure.
                    AppUtil.errorParser(it, this)
                })
    }

    // Shows the phone-number step of the existing-customer flow; the popup view is passed down the
    // chain so getOtp can later switch it to the OTP section.
    private fun getCustomerDetails(view: View) {
        AppUtil.hideKeyboardFrom(this, view)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_kotak_otp, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupView.findViewById<Button>(R.id.btnLogin).let {
            it.setOnClickListener {
                if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                    val phoneNumber = popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString()
                    return@setOnClickListener getCustomerId(phoneNumber, popupView)
                }
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()

            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        fastag_intro_ll_parent.post { popupWindow.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }
    }

    // Looks up customers by phone and continues with the first match only; the two empty strings
    // fill the other fields of the request body.
    private fun getCustomerId(phoneNumber: String, popupView: View) {
        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val body = KotakGetCustomerBody(phoneNumber, "", "")

        ApiService.Factory_2.createKotakService().kotakGetCustomer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    // A status other than success produces no message at all, and only the
                    // progress bar is hidden.
                    if(it.status == "success") {
                        if(it.data.size > 0) {
                            fastag_intro_fl_progressbar.visibility = View.GONE

                            // With several records returned, only data[0] is used; its CUSTOMERID
                            // must be non-null or the not-null assertion throws.
                            validateAgentId(it.data[0].CUSTOMERID!!, phoneNumber, popupView)
                        } else {
                            Toast.makeText(this, "No record found. Please register first.", Toast.LENGTH_LONG).show()
                        }
                    }
                    }, {
                        fastag_intro_fl_progressbar.visibility = View.GONE

                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                    })

    }

    // Confirms the logged-in agent with the server and reads that agent's entity ID, which the OTP
    // request needs as the agent identifier.
    private fun validateAgentId(customerid: String, phoneNumber: String, popupView: View) {
        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.create()
        // The stored ID defaults to an empty string when no agent has logged in, so the call then
        // goes out with an empty agent ID.
        var agentId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")

        client.validateAgentId(agentId!!, "12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE

                    if(it.success == "true") {
                        // The not-null assertion means a successful response without an entity ID
                        // throws here instead of reaching getOtp.
                        val kotakAgentEntityId = it.data.agent_details.kotak_agent_entity_id!!
                        getOtp(customerid, phoneNumber, kotakAgentEntityId, popupView)
                    } else Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                }, {
                    Toast.makeText(this, "Error validating Agent ID", Toast.LENGTH_SHORT).show()
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                })
    }

    // Requests an OTP for the customer and, on success, turns the popup into its OTP section and
    // binds the verify button to continue the flow.
    private fun getOtp(customerid: String, phoneNumber: String, kotakAgentEntityId: String, popupView: View) {
        val client = ApiService.Factory_2.createKotakService()

        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val body = KotakExistingRequestOtpBody(phoneNumber, kotakAgentEntityId, "TAGREG", customerid)
        client.kotakExistingGenerateOtp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE

                    // Only a success status together with code 00 moves forward; codes 01 and 02
                    // show messages, and any other combination is ignored silently.
                    if (it.status == "success" && it.data[0].RESPONSECODE == "00") {
                        val orgreqid = it.data[0].ORGREQID
                        popupView.findViewById<LinearLayout>(R.id.llPhoneNumber).visibility = View.GONE
                        popupView.findViewById<LinearLayout>(R.id.llOtp).visibility = View.VISIBLE
                        popupView.findViewById<LinearLayout>(R.id.llOtp).requestFocus()

                        // The verify button is bound here rather than in getCustomerDetails, so it
                        // can capture the request ID returned by this call.
                        popupView.findViewById<Button>(R.id.btnVerify).setOnClickListener {
                            // This flow expects a 6-digit OTP, unlike the 4-digit checks in the
                            // agent login and the other OTP popup.
                            if (popupView.findViewById<EditText>(R.id.etOtp).text.length == 6) {
                                existingCustomerVerifyOtp(phoneNumber, orgreqid, kotakAgentEntityId, popupView.findViewById<EditText>(R.id.etOtp).text.toString())
                            } else Toast.makeText(this, "Enter valid OTP", Toast.LENGTH_LONG).show()
                        }
                    } else if(it.data[0].RESPONSECODE == "01") Toast.makeText(this, it.data[0].STATUS, Toast.LENGTH_LONG).show()
                    else if(it.data[0].RESPONSECODE == "02") {
                        // A non-empty server MESSAGE wins; a null or empty one falls back to the
                        // fixed already-registered text.
                        if(it.data[0].MESSAGE != null && it.data[0].MESSAGE?.length!! > 0) {
                            Toast.makeText(this, it.data[0].MESSAGE, Toast.LENGTH_LONG).show()
                        } else Toast.makeText(this, "Customer already registered", Toast.LENGTH_LONG).show()
                    }
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE

                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                })
    }

    // Verifies nothing itself: it packs the request ID and OTP into one extra, for example "ABC"
    // and "123456" become "ABC:123456", and leaves checking to the barcode screen.
    private fun existingCustomerVerifyOtp(phoneNumber: String, orgreqId: String?, kotakAgentEntityId: String, otp: String) {
        val intent = Intent(this, BarcodeValidationActivity::class.java)
        // orgreqId is nullable, so string concatenation would produce the text "null" before the
        // colon if the server left it out.
        intent.putExtra("ORGREQID",  orgreqId + ":" + otp)
        intent.putExtra("FLOW_TYPE", "KOTAK_EXISTING")
        showVehicleTypePopup(intent)
    }

    // Asks the server for a feature's link by name and opens it in a Custom Tab; failures show a
    // single generic toast.
    private fun fetchFeatureUrl(featureName: String) {
        val client = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(client.fetchFeatureUrl(featureName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // nav_link is read before success is checked, so the response must carry data
                    // even when success is not "true".
                    val purchaseUrl = it.data.nav_link
                    if(it.success == "true") {
                        // The agent ID is appended with a leading &, which assumes the returned
                        // link already has a query string.
                        if(featureName == "Acko") openBrowser(purchaseUrl + "&utm_term=${PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")}")
                        else openBrowser(purchaseUrl)
                    }
                }, {
                    Toast.makeText(this, "Unable to fetch URL", Toast.LENGTH_SHORT).show()
                }))
    }

    // Shows the loan button, and the certificate button nested inside it, only when the server
    // allows them, and binds each to a link carrying the agent ID.
    fun checkAutoLoan() {
        val client = ApiService.Factory_2.createApiService(AppConstants.AUTO_LOAN_BASE_URL)
        disposable.add(client.loanButton()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.showLoanBtn) {
                        fastag_intro_btn_auto_loan.visibility = View.VISIBLE
                        fastag_intro_btn_auto_loan.setOnClickListener {
                            val intent = Intent(this, AutoLoanActivity::class.java)
                            intent.putExtra("URL",  response.baseUrl + "?agentId=${PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")}")
                            startActivity(intent)
                        }
                        // The certificate button is checked only inside the loan branch, so it
                        // stays hidden whenever showLoanBtn is false.
                        if(response.threeM.showBtn) {
                            fastag_intro_btn_3m_cert.visibility = View.VISIBLE
                            fastag_intro_btn_3m_cert.setOnClickListener {

                                val params = Bundle()
                                AppUtil.logFirebaseEvent(params, "3m_certificate_viewed", this)

                                AppUtil.openBrowser(this,  response.threeM.baseUrl + "?agentId=${PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")}")
                            }
                        }
                    }

                }, {

                }))
    }

    // Opens any address in a black-toolbar Custom Tab with a title and share item, preferring the
    // same browser package as the fixed-address button.
    private fun openBrowser(purchaseUrl: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(Color.parseColor("#000000"))
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)

        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = Uri.parse(purchaseUrl)
        val pm = packageManager
        val activityInfoList = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (activityInfo in activityInfoList) {
            if (TextUtils.equals(activityInfo.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }

        val uri = customTabsIntent.intent.data
        if (uri != null) {
            customTabsIntent.launchUrl(this, uri)
        }
    }

    // Lets the user choose a chassis or VRN based flow, adds the choice as TYPE and starts the
    // intent it was given.
    fun showVehicleTypePopup(intent: Intent) {
        val inflater1 = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView1 = inflater1.inflate(R.layout.pop_registeration_type, null)

        // Both flags default to true, so a button is hidden only when its preference was stored
        // explicitly as false.
        val vrnFeature = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_VEHICLE_KOTAK)

        if (vrnFeature != null) {
            if(!vrnFeature) {
                popupView1.findViewById<Button>(R.id.pop_reg_type_btn_vrn).visibility = View.GONE
            }
        }

        val chassisFeature = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_CHASSIS_KOTAK)

        if (chassisFeature != null) {
            if (!chassisFeature) {
                popupView1.findViewById<Button>(R.id.pop_reg_type_btn_chassis).visibility = View.GONE
            }
        }

        // The popup is not dismissed after a choice, so it is still there when the user comes back
        // from the started screen.
        popupView1.findViewById<Button>(R.id.pop_reg_type_btn_chassis).setOnClickListener {
            // The caller's intent object is reused, so a later tap overwrites TYPE instead of
            // adding a second value.
            intent.putExtra("TYPE", "CHASSIS")
            startActivity(intent)
        }

        popupView1.findViewById<Button>(R.id.pop_reg_type_btn_vrn).setOnClickListener {
            intent.putExtra("TYPE", "VRN")
            startActivity(intent)
        }

        val popupWindow1 = PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)


        popupWindow1.animationStyle = R.style.popup_window_animation
        fastag_intro_ll_parent.post { popupWindow1.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }
    }

    // Shows a non-cancelable prompt that opens the system location settings; the Enable button
    // leaves this screen in place.
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled. Enable it to proceed further.")
                .setCancelable(false)
                .setPositiveButton("Enable") { dialog, _ -> run {
                    startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                }


        val alert: AlertDialog = builder.create()
        // The listener returns true for every key, so each key is consumed; back also finishes
        // this activity, not just the dialog.
        alert.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //Handling back keypress
                    finish()
                }
                return true //Key event handled
            }
        })
        alert.show()
    }

    // The request code used to match this screen's permission result in
    // onRequestPermissionsResult.
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    // Requests fine and coarse location when fine is missing; when it is granted, opens the map
    // screen if GPS is on, or the enable prompt if it is off.
    private fun enableMyLocationIfPermitted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_PERMISSION_REQUEST_CODE)
        } else {
            manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val intent = Intent(this, DragMapActivity::class.java)
                startActivity(intent)
            } else buildAlertMessageNoGps()
        }
    }

    // On a grant the request is run again, which now reaches the granted branch; a denial shows a
    // dialog whose Allow button requests permission again.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result, fine location, is checked, because that is the permission
            // enableMyLocationIfPermitted tests.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocationIfPermitted()
            } else {
                AlertDialog.Builder(this)
                        .setTitle("Location permission not granted")
                        .setMessage("HD needs to access your current location to proceed further")
                        .setPositiveButton("Allow")
                        { dialog, which -> enableMyLocationIfPermitted() }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
        }
    }

    // Agent login popup: the phone and agent ID step calls sendOtp, then a 4-digit OTP calls
    // verifyOtp, which reads the phone and ID fields again.
    private fun showOtpPopup(v: View) {

        AppUtil.hideKeyboardFrom(this, v)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_agent_login, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupView.findViewById<Button>(R.id.btnLogin).let {
            it.setOnClickListener {
                if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                    val agentIdText = popupView.findViewById<EditText>(R.id.etAgentId).text
                    // Both conditions must hold to reach sendOtp; failing either one falls through
                    // to the single invalid-details toast.
                    if (agentIdText.isNotEmpty()) {
                        val phoneNumber = popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString()
                        val agentId = popupView.findViewById<EditText>(R.id.etAgentId).text.toString()
                        AppUtil.hideKeyboardFrom(this, it)
                        return@setOnClickListener sendOtp(phoneNumber, agentId, popupWindow, popupView)
                    }
                }
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()

            }
        }

        popupView.findViewById<Button>(R.id.btnVerify).let {
            it.setOnClickListener {
                if (popupView.findViewById<EditText>(R.id.etOtp).text.length == 4) {
                    AppUtil.hideKeyboardFrom(this, it)

                    return@setOnClickListener verifyOtp(popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString(), popupView.findViewById<EditText>(R.id.etAgentId).text.toString(), popupView.findViewById<EditText>(R.id.etOtp).text.toString(), popupWindow)
                }
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        fastag_intro_ll_parent.post { popupWindow.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }
    }

    // Requests a login OTP for a sub-agent and switches the popup to its OTP section on success;
    // the server message is shown in both cases.
    private fun sendOtp(phoneNumber: String, agentId: String, popupWindow: PopupWindow, view: View) {

        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.create()
        disposable.add(client.agentLoginRequestOtp("sub_agent", phoneNumber, agentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    if (it.success == "true") {
                        view.findViewById<LinearLayout>(R.id.llPhoneNumber).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llOtp).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(R.id.llOtp).requestFocus()
                    }
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, "Unable to send OTP", Toast.LENGTH_SHORT).show()
                }))
    }

    // On success it stores the login flag, agent ID and login time in preferences, closes the
    // popup, and redraws the layout through setUpAgentLayout.
    private fun verifyOtp(phoneNumber: String, agentId: String, otp: String, popupWindow: PopupWindow) {

        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.create()
        disposable.add(client.agentLoginVerifyOtp("sub_agent", phoneNumber, agentId, otp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    if (it.success == "true") {
                        popupWindow.dismiss()
                        // Three separate commit calls write synchronously on the main thread, one
                        // after another.
                        PreferenceHelper.getEditableUserSP(this).putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true).commit()
                        PreferenceHelper.getEditableUserSP(this).putString(PreferenceHelper.AGENT_ID, agentId).commit()
                        val timestamp = Date(System.currentTimeMillis())
                        // Stores the session start as epoch milliseconds; wrapping it in a Date
                        // gives the same value as currentTimeMillis.
                        PreferenceHelper.getEditableUserSP(this).putLong(PreferenceHelper.AGENT_ID_SESSION, timestamp.time).commit()
                        setUpAgentLayout()
                    } else Toast.makeText(this, "OTP incorrect", Toast.LENGTH_SHORT).show()
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
                }))
    }

    // Switches between the agent and customer sections and rebinds the login button each time; it
    // is called from onCreate, after login and after logout.
    private fun setUpAgentLayout() {
        if (PreferenceHelper.getUserSP(this).getBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false)) {
            findViewById<RelativeLayout>(R.id.rl_customer).visibility = View.GONE
            fastag_intro_ll_agent.visibility = View.VISIBLE
            fastag_intro_btn_agent_login.text = "Logout As Agent"
            // The version check runs on every agent-mode layout pass, including right after a
            // login.
            fetchLatestVersion()
            fastag_intro_btn_agent_login.setOnClickListener {
                // Logout clears the flag and the agent ID but leaves the stored session timestamp.
                PreferenceHelper.getEditableUserSP(this).putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false).commit()
                PreferenceHelper.getEditableUserSP(this).putString(PreferenceHelper.AGENT_ID, "").commit()
                setUpAgentLayout()
            }
        } else {
            fastag_intro_btn_agent_login.setOnClickListener {
                showOtpPopup(it)
            }
            fastag_intro_ll_agent.visibility = View.GONE
            fastag_intro_btn_agent_login.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_customer).visibility = View.VISIBLE
            fastag_intro_btn_agent_login.text = "Login As Agent"
        }
    }

    // When the server's agent version number is greater than the fixed threshold in the code, this
    // hides the agent section and shows an update banner that opens the store page.
    private fun fetchLatestVersion() {
        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(client.agentAppVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    // Show the update prompt when the server reports a newer agent build
                    if (it.success == "true" && it.data.toInt() > 7085) {
                        fastag_intro_ll_agent.visibility = View.GONE
                        fastag_intro_ll_update.visibility = View.VISIBLE
                        fastag_intro_btn_update.setOnClickListener {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN")))
                        }
                    }
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                }))
    }

    // OTP popup for the second service: a 10-digit phone calls sendKotakOtp, then a 4-digit OTP
    // calls verifyKotakOtp; the type is passed through to decide where to go next.
    private fun showKotakOtpPopup(v: View, type: String) {
        AppUtil.hideKeyboardFrom(this, v)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_kotak_otp, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupView.findViewById<Button>(R.id.btnLogin).let {
            it.setOnClickListener {
                if (popupView.findViewById<EditText>(R.id.etPhoneNumber).text.length == 10) {
                    val phoneNumber = popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString()
                    return@setOnClickListener sendKotakOtp(phoneNumber, popupWindow, popupView, type)
                }
                Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_SHORT).show()

            }
        }

        popupView.findViewById<Button>(R.id.btnVerify).let {
            it.setOnClickListener {
                if (popupView.findViewById<EditText>(R.id.etOtp).text.length == 4) {
                    return@setOnClickListener verifyKotakOtp(popupView.findViewById<EditText>(R.id.etPhoneNumber).text.toString(), popupView.findViewById<EditText>(R.id.etOtp).text.toString(), popupWindow, type)
                }
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        fastag_intro_ll_parent.post { popupWindow.showAtLocation(fastag_intro_ll_parent, Gravity.CENTER, 10, 10) }
    }

    // Sends an OTP to the phone and, on success, moves the popup from the phone section to the OTP
    // section; the type and popup window parameters are not used here.
    private fun sendKotakOtp(phoneNumber: String, popupWindow: PopupWindow, view: View, type: String) {

        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.createKotakService()
        disposable.add(client.kotakSendOtp(KotakSendOtpBody(phoneNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    if (it.status == "success") {
                        view.findViewById<LinearLayout>(R.id.llPhoneNumber).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.llOtp).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(R.id.llOtp).requestFocus()
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, "Unable to send OTP", Toast.LENGTH_SHORT).show()
                }))
    }

    // On success it closes the popup, and only the FKYC type then opens the next activity; other
    // types just close it.
    private fun verifyKotakOtp(phoneNumber: String, otp: String, popupWindow: PopupWindow, type: String) {

        fastag_intro_fl_progressbar.visibility = View.VISIBLE

        val client = ApiService.Factory_2.createKotakService()
        disposable.add(client.kotakVerifyOtp(KotakVerifyOtpBody(phoneNumber, otp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    if (it.status == "success") {
                        popupWindow.dismiss()
                        if(type == "FKYC")
                            startActivity(Intent(this, InitKotakSdkActivity::class.java))
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    fastag_intro_fl_progressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
                }))
    }



    // Wraps the base context with ViewPump so views inflated in this activity go through its
    // interceptors.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

}
