/*
 * When its button is tapped, asks the backend for a single-sign-on token for the stored user id
 * and opens the URL from the reply in a Custom Tab. The request runs on an io thread and the reply
 * is handled on the main thread. A failed reply or error is shown as a toast. The pending request
 * is held in a CompositeDisposable that is cleared when the view goes away.
 */
package com.norbevel.norbevel.fragment

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OfferFragment: Fragment() {

    /**
     * Holds each in-flight token request; clearing it in onDestroyView disposes them, so a late
     * reply does not reach a fragment without a view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_offer, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.evPoints).setOnClickListener {
            // The user id falls back to an empty string when none is stored. The position of
            // subscribeOn in the chain does not matter: the request still runs on Schedulers.io.
            // Success is decided by the success field being the string "true", and anything else
            // shows the server's message.
            disposables.add(ApiService.createApiService(AppConstants.BASE_URL).evSsoToken(PreferenceHelper.getUserSP(requireActivity()).getString(PreferenceHelper.KEY_USER_ID,"")!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {response->
                        if(response.success == "true"){
                            openBrowser(response.data.url)
                        }else{
                            Toast.makeText(activity,response.message,Toast.LENGTH_SHORT).show()
                        }
                    },
                    {error->
                        Toast.makeText(activity,"Unable to fetch sso token",Toast.LENGTH_SHORT).show()
                    }
                ))
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that no callback runs against a view being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Builds a Custom Tab with a black toolbar, a share item and the page title shown, then
     * launches it on the given URL.
     */
    private fun openBrowser(purchaseUrl: String) {

        val customTabsIntentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        customTabsIntentBuilder.setToolbarColor(Color.parseColor("#000000"))
        customTabsIntentBuilder.addDefaultShareMenuItem()
        customTabsIntentBuilder.setShowTitle(true)

        val customTabsIntent: CustomTabsIntent = customTabsIntentBuilder.build()
        customTabsIntent.intent.data = Uri.parse(purchaseUrl)
        val packageManager = requireActivity().packageManager
        // Lists every app able to open the URL. If Chrome is among them, the intent is pinned to
        // Chrome; otherwise the system picks the handler.
        val activities: List<ResolveInfo> = packageManager.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Prefer Chrome when it can handle the custom tab
        for(info in activities){
            if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }

        val uriToTab = customTabsIntent.intent.data


        if (uriToTab != null) {

            customTabsIntent.launchUrl(requireActivity(), uriToTab)
        }
    }
}
