/*
 * Collects a vehicle registration number in four parts and, unless the screen was opened as
 * "Customer", an agent id, then lists insurance partners in a spinner. Picking a partner loads
 * that partner's vehicle types as tappable images. Tapping one validates the fields, checks the
 * agent id with the server for non-customers, posts a purchase order, and opens the returned URL
 * in a Custom Tab. Every request comes from ApiService, runs on the io scheduler, delivers on the
 * main thread, and is held in one CompositeDisposable that is cleared in onDestroy. The
 * insurancePartners list stored by the partner load is read later, by spinner position when
 * loading vehicle types and by name when building the order.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagAgentIdResponse
import com.norbevel.norbevel.model.InsuranceEnquiryResponse
import com.norbevel.norbevel.model.InsurancePartnersData
import com.norbevel.norbevel.model.InsurancePartnersResponse
import com.norbevel.norbevel.model.InsuranceVehTypeModel
import com.norbevel.norbevel.model.InsuranceVehTypeResponse
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_insurance_purchase.*
import kotlinx.android.synthetic.main.item_credit_card_bank.view.*
import kotlinx.android.synthetic.main.pop_pb_disclaimer.view.*

import java.util.ArrayList

class PurchaseInsuranceActivity : AppCompatActivity() {

    /**
     * Assigned only in the success branch of getInsuranceProviders, in the same order as the
     * spinner's adapter strings, so a spinner position indexes it directly.
     */
    lateinit var insurancePartners: List<InsurancePartnersData>
    /**
     * Holds the required "TYPE" extra; "Customer" hides the agent row, skips agent validation and
     * sends the stored name and phone, while any other value follows the agent flow.
     */
    lateinit var type: String
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_purchase)
        type = intent.getStringExtra("TYPE")!!
        if (type == "Customer") {
            purchase_ins_ll_agent_id.visibility = View.GONE
        }
        // Pre-filled from preferences with an empty default, and filled even for Customer, so the
        // hidden field can still carry a stored id that createPurchaseOrder sends.
        purchase_ins_et_agent_id.setText(
            PreferenceHelper.getUserSP(
                this
            ).getString(PreferenceHelper.AGENT_ID, "")
        )
        // Its success handler selects the first partner, and that selection is what triggers the
        // first vehicle-type load.
        getInsuranceProviders()
        purchase_ins_iv_back.setOnClickListener { onBackPressed() }
        // Each watcher moves focus only when the length equals the target exactly, for example
        // typing "MH" here jumps to the second part; pasting text longer than the target does not
        // move focus.
        purchase_ins_et_veh_no_1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.length == 2) {
                    purchase_ins_et_veh_no_2.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        purchase_ins_et_veh_no_2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.length == 2) {
                    purchase_ins_et_veh_no_3.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        purchase_ins_et_veh_no_3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.length == 2) {
                    purchase_ins_et_veh_no_4.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The last part waits for four characters, and then focus goes to the provider spinner
        // rather than to another text field.
        purchase_ins_et_veh_no_4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.length == 4) {
                    purchase_ins_spinner_provider.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Runs on every partner selection; each vehicle type becomes one inflated image whose click
     * handler captures that type's id and name for the order.
     */
    internal fun getVehTypes(id: Int) {
        purchase_ins_fl_progressbar.visibility = View.VISIBLE
        var api = ApiService.create()
        disposables.add(api.getInsurancePartnerVehicleTypes(id.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: InsuranceVehTypeResponse ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                mutableListOf<InsuranceVehTypeModel>().addAll(response.data)
                // Each selection reruns this method, so the previous partner's images are removed
                // first; without this, types from several partners would pile up.
                purchase_ins_ll_vehicle_type.removeAllViews()
                var stringList = mutableListOf<String>()
                response.data.forEach { item ->
                    stringList.add(item.veh_type_name)
                    val view = layoutInflater.inflate(R.layout.item_credit_card_bank, null)
                    Picasso.with(this).load(item.banner_url).into(view.iv_image)
                    view.iv_image.setOnClickListener {
                        // Validation runs at tap time, so the order uses whatever the fields hold
                        // at that moment.
                        if (validate()) {
                            if (type == "Customer") {
                                createPurchaseOrder(item.veh_type_id, item.veh_type_name)
                            } else {
                                validateAgentId(item.veh_type_id, item.veh_type_name)
                            }
                        }
                    }
                    purchase_ins_ll_vehicle_type.addView(view)
                }

            }, { error ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
            })
        )
    }

    /**
     * Fills the spinner from the partners response and wires selection to getVehTypes.
     */
    private fun getInsuranceProviders() {
        val api = ApiService.create()
        purchase_ins_fl_progressbar.visibility = View.VISIBLE
        disposables.add(api.getInsurancePartners()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: InsurancePartnersResponse ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                // success is compared as a string; any value other than exactly "true" shows the
                // server's message and leaves the spinner empty.
                if (response.success == "true") {
                    insurancePartners = response.data
                    var strings: ArrayList<String> = ArrayList<String>()
                    response.data.forEach {
                        strings.add(it.name)
                    }
                    val arrayAdapter =
                        ArrayAdapter(this, R.layout.spinner_item, strings)
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    purchase_ins_spinner_provider.adapter = arrayAdapter
                    purchase_ins_spinner_provider.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parentView: AdapterView<*>?,
                                selectedItemView: View,
                                position: Int,
                                id: Long
                            ) {
                                // position maps straight into insurancePartners because the
                                // adapter strings were built from response.data in the same order.
                                getVehTypes(insurancePartners.get(position).id)
                            }

                            override fun onNothingSelected(parentView: AdapterView<*>?) {
                            }
                        }
                    // Selects the first partner; the listener set just above receives that
                    // selection and loads its vehicle types.
                    purchase_ins_spinner_provider.setSelection(0)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }

            }, { error ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
            })
        )
    }

    /**
     * Sends the current agent field text; only a "true" success continues to the order with the
     * vehicle type passed through unchanged, and anything else shows the server message.
     */
    private fun validateAgentId(vehTypeId: String, vehTypeName: String) {
        var api = ApiService.create()
        purchase_ins_fl_progressbar.visibility = View.VISIBLE
        disposables.add(api.fastagValidateAgentId(purchase_ins_et_agent_id.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: FastagAgentIdResponse ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    createPurchaseOrder(vehTypeId, vehTypeName)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                purchase_ins_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
            })
        )
    }

    private fun createPurchaseOrder(vehTypeId: String, vehTypeName: String) {
        // Customers send their stored phone and name; agents send empty strings for both, and the
        // agent id is sent in every case.
        val mobileNumber = if (type == "Customer") {
            PreferenceHelper.getPhoneNumber(this)
        } else {
            ""
        }
        var id = ""

        val name = if (type == "Customer") {
            PreferenceHelper.getName(this)
        } else {
            ""
        }
        // The partner id is found by matching the spinner's displayed text against names; if two
        // partners share a name the last match wins, and if none match, id stays empty and is sent
        // as is.
        insurancePartners.forEach {
            if (it.name == purchase_ins_spinner_provider.selectedItem.toString()) {
                id = it.id.toString()
            }
        }
        purchase_ins_fl_progressbar.visibility = View.VISIBLE
        var api = ApiService.create()
        // Arguments go in this order: agent id, name, mobile, joined vehicle number, vehicle type
        // id, vehicle type name, partner id.
        disposables.add(
            api.purchaseInsurance(
                purchase_ins_et_agent_id.text.toString(),
                name, mobileNumber, getVehNum(), vehTypeId, vehTypeName, id
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: InsuranceEnquiryResponse ->
                    purchase_ins_fl_progressbar.visibility = View.GONE
                    // When success is not "true", only the progress overlay is hidden; no message
                    // is shown.
                    if (response.success == "true") {
                        openBrowser(response.data.purchase_url, id)
                    }
                }, { error ->
                    purchase_ins_fl_progressbar.visibility = View.GONE
                    Toast.makeText(this, "Error submitting data", Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Hides the keyboard, then shows a focusable full-screen popup whose close button dismisses it
     * and whose continue button opens the purchase URL.
     */
    private fun showDisclaimer(purchaseUrl: String, id: String) {
        AppUtil.hideKeyboardFrom(this, purchase_ins_cl_parent)
        val inflater: LayoutInflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.pop_pb_disclaimer, null)
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            true
        )
        popupView.pop_pb_close.setOnClickListener { popupWindow.dismiss() }
        popupView.pop_pb_continue.setOnClickListener {
            openBrowser(purchaseUrl, id)
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        // Posting delays the popup until the parent view is attached, since showAtLocation needs
        // the parent's window token.
        purchase_ins_cl_parent.post(Runnable {
            popupWindow.showAtLocation(
                purchase_ins_cl_parent, Gravity.CENTER, 10,
                10
            )
        })
    }

    /**
     * Builds a Custom Tab with a black toolbar, a share item and the page title shown, then asks
     * the package manager which activities can open the URL.
     */
    private fun openBrowser(url: String?, id: String) {
        var customTabsIntent = CustomTabsIntent.Builder()
        customTabsIntent.setToolbarColor(Color.parseColor("#000000"))
        customTabsIntent.addDefaultShareMenuItem()
        customTabsIntent.setShowTitle(true)
        var intent = customTabsIntent.build()
        val pm = packageManager
        intent.intent.data = Uri.parse(url)
        val activityList: MutableList<ResolveInfo> =
            pm.queryIntentActivities(intent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Prefer Chrome for the custom tab when it is installed
        for (app in activityList) {
            // If Chrome is among the handlers, the tab is pinned to that package; otherwise the
            // system default handler opens it.
            if (TextUtils.equals(app.activityInfo.packageName, "com.android.chrome")) {
                intent.intent.setPackage("com.android.chrome")
            }
        }
        var uri = intent.intent.data
        // The URL is launched only when parsing left a non-null data Uri on the intent.
        if (uri != null) intent.launchUrl(this, uri)
    }

    /**
     * Wrapping the base context lets ViewPump's interceptors act on every view this activity
     * inflates.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    /**
     * Both checks always run, so the agent and vehicle errors can appear together in one pass.
     */
    private fun validate(): Boolean {
        var valid = true

        val agentId = purchase_ins_et_agent_id.text
        val veh_1 = purchase_ins_et_veh_no_1.text
        val veh_2 = purchase_ins_et_veh_no_2.text
        val veh_3 = purchase_ins_et_veh_no_3.text
        val veh_4 = purchase_ins_et_veh_no_4.text
        // The agent id is required only outside the Customer flow, matching the row hidden in
        // onCreate.
        if (agentId.isEmpty() && type != "Customer") {
            purchase_ins_et_agent_id.error = "Please fill this field"
            valid = false
        }
        // Whichever part is empty, the error is shown on the first part's field.
        if (veh_1.isEmpty() || veh_2.isEmpty() || veh_3.isEmpty() || veh_4.isEmpty()) {
            purchase_ins_et_veh_no_1.error = "Please enter valid vehicle number"
            valid = false
        }
        return valid
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any request still in flight, so its callbacks do not touch the views
        // of a destroyed activity.
        disposables.clear()
    }

    /**
     * Joins the four parts with hyphens, for example "MH", "12", "AB", "1234" gives
     * "MH-12-AB-1234"; an empty part leaves two adjacent hyphens.
     */
    fun getVehNum(): String {
        return purchase_ins_et_veh_no_1.text.toString() + "-" + purchase_ins_et_veh_no_2.text.toString() + "-" + purchase_ins_et_veh_no_3.text.toString() + "-" + purchase_ins_et_veh_no_4.text.toString()
    }
}
