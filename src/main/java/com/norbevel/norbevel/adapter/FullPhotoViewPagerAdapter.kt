/*
 * Backs a ViewPager of full-screen PhotoView pages, one per PhotoModel path. instantiateItem
 * inflates each page, adds it and returns it as its own key object. So isViewFromObject compares
 * by identity, and destroyItem removes that same view.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.PhotoModel
import com.squareup.picasso.Picasso

/**
 * The full-screen photo pager of DetailsActivity's photo popup: one zoomable page per photo.
 */
class FullPhotoViewPagerAdapter(
    private val context: Context,
    val photoList: ArrayList<PhotoModel>
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_full_screen_image, container, false)
        // The placeholder shows until the photo loads, and PhotoView makes the loaded image
        // zoomable.
        Picasso.with(context)
            .load(photoList[position].path)
            .placeholder(R.drawable.all_ic_image_placeholder)
            .into(view.findViewById<PhotoView>(R.id.item_fullscreen_iv))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * The page count follows photoList. Changes to the list reach the pager only after
     * notifyDataSetChanged.
     */
    override fun getCount(): Int {
        return photoList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` === view
    }
}
