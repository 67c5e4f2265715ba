/*
 * Lists customers whose consent is still pending and lets the agent resend a consent link to one
 * of them. Opening the screen first posts the stored cpId and agentId to the authenticate
 * endpoint. Only when the reply carries a token does it request the pending list, because the list
 * and link calls both send that token. Every request answers through the ApiObserver callbacks,
 * which tell replies apart by API index. A single progressDialog field holds the current loading
 * dialog, and each callback dismisses it before any next request replaces it.
 */
package com.android.verismart_kotak.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.PendingConsentCustomer
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.PendingConsentAdapter
import com.syrazo.PendingConsentListBinding
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject

class PendingConsentListActivity : AppCompatActivity(), ApiObserver {

    private lateinit var binding: PendingConsentListBinding
    private var progressDialog: LoadingDialog? = null
    private var selectedCustomer: PendingConsentCustomer? = null
    /**
     * The token is empty until the auth reply arrives, and the list and link requests send it, so
     * they must run after it is set.
     */
    private var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PendingConsentListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        PreferenceStore.setContext(this)
        binding.imageView.setOnClickListener {view -> onBackClick(view) }
        fetchAuthToken()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun fetchAuthToken() {
        progressDialog = LoadingDialog.show(this, "Please Wait...", "...")

        val jsonObject = JSONObject()
        jsonObject.put("cpId", PreferenceStore.getString2(AppConstants.cpIdKey, ""))
        jsonObject.put("agentId", PreferenceStore.getString2(AppConstants.agentIdKey(), ""))

        ApiClient.getOrCreate(this).postJson(
            ApiConstants.authIndex(),
            this,
            UrlConstants.getAuthenticateUrl(),
            jsonObject
        )
    }

    /**
     * The success flag is not checked; the branch is chosen by apiIndex alone, and each handled
     * branch parses the body as JSON.
     */
    override fun onResponse(success: Boolean, apiIndex: Int, response: String?) {

        // The dialog is dismissed before branching, because an auth reply goes on to
        // fetchPendingConsentList, which shows a new dialog and overwrites this field.
        progressDialog?.let { LoadingDialog.dismiss(it) }


        if(apiIndex == ApiConstants.authIndex()) {

            val responseJson = JSONObject(response)

            if (responseJson.has("token")) {
                token = responseJson.getString("token")
                fetchPendingConsentList()
            }
        }

        // This is a separate if rather than an else-if, so an auth reply also enters this chain
        // and, matching neither index, reaches the final else.
        if (apiIndex == ApiConstants.pendingListIndex()) {

            val responseJson = JSONObject(response)

            val customers: ArrayList<PendingConsentCustomer> = Gson().fromJson(
                responseJson.getJSONObject("data").getJSONArray("customers").toString(),
                object : TypeToken<ArrayList<PendingConsentCustomer>>() {}.type
            )

            // An empty array hides the list and shows the no-customers text; for example, a body
            // whose data.customers is [] leaves only noCustomerTV visible.
            if (customers.size == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.noCustomerTV.visibility = View.VISIBLE
            } else {

                binding.noCustomerTV.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                // A new adapter, built with this activity, replaces any earlier one on every list
                // reply.
                val adapter = PendingConsentAdapter(this)
                binding.recyclerView.adapter = adapter
                adapter.setCustomers(customers)

            }

        }

        else if (apiIndex == ApiConstants.resendLinkIndex()) {
            AppUtils2.showToast(this, "Link Resent Successfully for Consent!")
        }
        else ApiConstants.unhandled()


    }


    private fun fetchPendingConsentList() {

        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Fetching list...")


        ApiClient.getOrCreate(this).getStringWithToken(
            ApiConstants.pendingListIndex(),
            UrlConstants.getPendingConsentListUrl() + PreferenceStore.getString2(AppConstants.agentIdKey(), "")!!,
            this,
            token
        )

    }

    /**
     * Any failed request, whatever its index, closes the current dialog and shows the same generic
     * toast.
     */
    override fun onError(apiIndex: Int, error: VolleyError?) {
        progressDialog?.let { LoadingDialog.dismiss(it) }
        AppUtils2.showToast(this, "Something went wrong, Please try again")
    }


    /**
     * Resends a consent link for the given customer by calling the link-by-mobile URL with the
     * customer's mobile number, then agentId and cpId appended as query text. The reply arrives
     * under resendLinkIndex and only shows a toast.
     */
    fun createConsentLink(pendingConsentCustomer: PendingConsentCustomer) {

        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Creating link...")

        selectedCustomer = pendingConsentCustomer

        ApiClient.getOrCreate(this).getWithAuth(
            ApiConstants.resendLinkIndex(),
            JSONObject(),
            this,
            UrlConstants.getLinkByMobileUrl() + pendingConsentCustomer.mobileNumber + "&agentId=" + PreferenceStore.getString2(AppConstants.agentIdKey(), "") + "&cpId=" + PreferenceStore.getString2(AppConstants.cpIdKey, ""),
            token
        )

    }






}
