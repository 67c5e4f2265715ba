/*
 * Supplies ViewPager pages by inflating one layout resource per list entry, so the page count
 * equals the list size and page n shows layoutList[n].
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class OnboardAdapter(
    private val context: Context,
    private val layoutList: List<Int>
) : PagerAdapter() {
    override fun isViewFromObject(p0: View, p1: Any): Boolean
    {
        // instantiateItem returns the page view itself as its key, so a view matches only the key
        // it was returned as.
        return p0 == p1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val view = LayoutInflater.from(context).inflate(layoutList.get(position), null)
        container.addView(view)
        return view
    }

    override fun getCount(): Int
    {
        return layoutList.count()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
