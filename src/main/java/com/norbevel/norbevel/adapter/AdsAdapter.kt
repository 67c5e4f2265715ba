/*
 * Fills a ViewPager with ad banners. Each page inflates the banner layout and loads the ad image
 * from BASE_URL plus the ad's banner_url. Tapping a page opens AdLeadActivity with that ad's id
 * and name. instantiateItem returns the inflated view itself as the page key, so isViewFromObject
 * compares the view to that key and destroyItem removes that same object from the pager.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AdLeadActivity
import com.norbevel.norbevel.model.Ads
import com.norbevel.norbevel.util.AppConstants
import com.squareup.picasso.Picasso

class AdsAdapter(private val context: Context, private val bannerList: List<Ads>) :
        PagerAdapter() {

        override fun isViewFromObject(
            p0: View,
            p1: Any
        ): Boolean {
            // This is true only for the page's own view, because instantiateItem hands back that
            // view as its key.
            return p0.equals(p1)
        }

    override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {

            // The view is inflated with no parent, so it gets its layout params when addView
            // attaches it to the container below.
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_banner, null)

            // banner_url is joined to BASE_URL as it stands. fit() scales the image to the
            // ImageView's measured size.
            Picasso.with(context).load(AppConstants.BASE_URL+bannerList[position].banner_url).fit().into(
                (view.findViewById<View>(R.id.ivBanner) as ImageView))

            view.setOnClickListener {
                val intent=Intent(context,AdLeadActivity::class.java)
                // The id is sent as a String extra, so whoever reads DEALERID must read it as a
                // String, not as an Int.
                intent.putExtra("DEALERID",bannerList[position].id.toString())
                intent.putExtra("DEALERNAME",bannerList[position].name)
                context.startActivity(intent)
            }
            // PagerAdapter needs the page attached here, and destroyItem detaches it again.
            container.addView(view)
            return view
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
         * The container is cast to ViewPager, and the object is the view that instantiateItem
         * returned.
         */
        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            (container as ViewPager).removeView(`object` as View)
        }

    }
