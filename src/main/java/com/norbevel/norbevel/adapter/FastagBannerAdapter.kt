/*
 * Pages through banners in a ViewPager, loading each image from AppConstants.BASE_URL joined with
 * the banner's path. Tapping a banner logs an analytics event named after its feature, then either
 * opens its nav_link in a custom tab or starts an in-app screen chosen by activity_link.
 * instantiateItem builds and adds each page view and returns that view as its key, which
 * isViewFromObject and destroyItem both rely on.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.PurchaseInsuranceActivity
import com.norbevel.norbevel.model.BannerData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

class FastagBannerAdapter(private val context:Context,private val bannerList:List<BannerData>) : PagerAdapter() {
    /**
     * instantiateItem returns the page view itself as the key, so the match is the view compared
     * with its key.
     */
    override fun isViewFromObject(p0: View, p1: Any): Boolean {
       return p0.equals(p1)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner, null)
        val data = bannerList[position]
        Picasso.with(context)
            .load(AppConstants.BASE_URL + data.banner_url)
            .fit()
            .into(view.findViewById<ImageView>(R.id.ivBanner))

        view.setOnClickListener {
            val mFirebaseAnalytics = Bundle()
            AppUtil.logFirebaseEvent(mFirebaseAnalytics, "banner_" + data.feature_name + "_viewed", context)
            // A non-empty nav_link takes priority, and activity_link is only read when nav_link is
            // null or empty.
            if (data.nav_link != null && data.nav_link != "") {
                openUrl(data.nav_link)
            } else if (data.activity_link != null && data.activity_link != "") {
                // Both "insurance" and "raksha" start PurchaseInsuranceActivity with TYPE set to
                // "Customer"; any other activity_link value does nothing after the event is
                // logged.
                if(data.activity_link == "insurance") {
                    val intent = Intent(context, PurchaseInsuranceActivity::class.java)
                    intent.putExtra("TYPE", "Customer")
                    context.startActivity(intent)
                }else if(data.activity_link == "raksha"){

                    val intent = Intent(context, PurchaseInsuranceActivity::class.java)
                    intent.putExtra("TYPE", "Customer")
                    context.startActivity(intent)

                }

            }
        }

        container!!.addView(view)
        return view
    }

    /**
     * Builds a black-toolbar custom tab with a share item and page title, and then opens navLink
     * in it.
     */
    private fun openUrl(navLink: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(Color.parseColor("#000000"))
        builder.addDefaultShareMenuItem()
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        val intent = customTabsIntent.intent
        // NEW_TASK lets startActivity succeed when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse(navLink)
        val pm = context.packageManager
        // Lists every activity that can handle the link; when Chrome is among them, the tab is
        // pinned to Chrome, otherwise the system picks a handler.
        val activities = pm.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Prefer Chrome for the custom tab when it is installed
        for (info in activities) {
            if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }
        // Uri.parse does not return null for a string, so this check only guards the launch call.
        val uri = customTabsIntent.intent.data
        if (uri != null)
            customTabsIntent.launchUrl(context, uri)
    }

    override fun getCount(): Int {
        return bannerList.size
    }

    /**
     * The key is the view returned by instantiateItem, so removing it detaches that page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)

    }
}
