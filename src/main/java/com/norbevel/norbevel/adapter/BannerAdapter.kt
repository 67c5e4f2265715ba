/*
 * Shows each banner of a list as a full page in a ViewPager, loading its image with Picasso and
 * opening its redirect link on a tap. instantiateItem inflates a page, adds it to the container
 * and returns the view itself as the page key, which isViewFromObject and destroyItem rely on. A
 * tap records the click through BannerAnalytics the first time per adapter and hands the link to
 * AppUtil.openBrowser, adding encoded user data only for the app's own domain.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.BannerResponseItem
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.BannerAnalytics
import com.norbevel.norbevel.util.PreferenceHelper
import com.squareup.picasso.Picasso

import org.json.JSONObject

class BannerAdapter(private val context: Context, private val bannerList: List<BannerResponseItem>) :
        PagerAdapter() {

        override fun isViewFromObject(
            p0: View,
            p1: Any
        ): Boolean {
            // Pages are keyed by their own view, so a page matches only the object instantiateItem
            // returned for it.
            return p0.equals(p1)
        }

    /**
     * Holds banner ids already sent to analytics for this adapter; a new adapter starts empty, so
     * its banners are counted again.
     */
    val bannerClickIdList = ArrayList<String>()
    override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            val bannerResponse = bannerList[position]
            // Inflated without a parent; the container.addView below is what attaches it to the
            // pager.
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_banner, null)

            Picasso.with(context).load(bannerResponse.image.imageUrl).fit().into(
                (view.findViewById<View>(R.id.ivBanner) as ImageView))

            container.addView(view)
            view.setOnClickListener {

                // Each banner click is recorded only once per adapter
                if (!bannerClickIdList.contains(bannerResponse.bannerId)) {
                    bannerClickIdList.add(bannerResponse.bannerId)
                    BannerAnalytics().recordBannerClick(context, bannerResponse.bannerId)
                }

                // ctx carries the user's details, so only the app's own pages (its domain) get it
                val host = Uri.parse(bannerResponse.redirectUrl).host ?: ""
                // Drops the first label of the base host, e.g. api.example.com gives example.com,
                // so shop.example.com and example.com pass while example.com.other.net does not; a
                // base URL without a host throws here.
                val ownDomain = Uri.parse(AppConstants.BASE_URL).host!!.substringAfter('.')
                val redirectUrl = if (host == ownDomain || host.endsWith(".$ownDomain"))
                    bannerResponse.redirectUrl + "&ctx=" + getUserData() else bannerResponse.redirectUrl
                AppUtil.openBrowser(context, redirectUrl)
            }
            return view
        }

    // User details as URL-safe Base64 encoded JSON
    private fun getUserData(): String {
        val jsonObject = JSONObject()
        jsonObject.put("userId", PreferenceHelper.getUserId(context))
        jsonObject.put("lat", PreferenceHelper.getLat(context))
        jsonObject.put("lng", PreferenceHelper.getLng(context))
        jsonObject.put("mobile", PreferenceHelper.getPhoneNumber(context))
        jsonObject.put("name", PreferenceHelper.getName(context))
        val jsonString = jsonObject.toString()
        val data = jsonString.toByteArray()
        // URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the output on one line so it can
        // follow ctx= in the query string.
        val encode = Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP)
        return encode
    }

    // Opens the link in a custom tab, preferring Chrome when it is installed
    private fun openUrl(navLink: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(Color.parseColor("#000000"))
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        val intent = customTabsIntent.intent
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse(navLink)
        val resolveInfoList = context.packageManager.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resolveInfoList) {
            // Picks Chrome only if it is among the activities that can handle the tab intent;
            // otherwise the system chooses the handler.
            if (TextUtils.equals(resolveInfo.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }
        val uri = customTabsIntent.intent.data ?: return
        customTabsIntent.launchUrl(context, uri)
    }

        override fun getCount(): Int {
            return bannerList.size
        }


        /**
         * Removes the same view instantiateItem added, since that view is the page's key object.
         */
        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            (container as ViewPager).removeView(`object` as View)
        }

    }
