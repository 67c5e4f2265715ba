/*
 * Feeds a ViewPager one page per drawable id in images. instantiateItem inflates a page, shows
 * images[position] and attaches it, then returns the view itself as the page key. isViewFromObject
 * matches that key by identity, and destroyItem detaches it.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.norbevel.norbevel.R

/**
 * The insurance overview's banner pager: one item_insurance_slider page per drawable.
 */
class InsuranceBannerAdapter(private val context: Context, private val images: IntArray) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_insurance_slider, container, false)
        view.findViewById<ImageView>(R.id.item_insurance_slider_iv_image).setImageResource(images[position])
        // The page is inflated with attachToRoot false, so it has to be added here. The returned
        // view is the object destroyItem later casts and removes.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
