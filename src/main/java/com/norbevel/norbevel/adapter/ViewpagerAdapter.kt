/*
 * Supplies pages for a photo pager, one per PhotoModel. Each page loads the photo at that item's
 * path, with a placeholder until loading ends, and a tap asks the host DetailsActivity for a popup
 * at that position. Pages are added to and removed from the container directly.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.model.PhotoModel
import com.squareup.picasso.Picasso

class ViewpagerAdapter(
    private val context: Context,
    val photoList: ArrayList<PhotoModel>,
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null)
        val image = view.findViewById<ImageView>(R.id.image)

        Picasso.with(context)
            .load(getImageAt(position))
            .placeholder(R.drawable.all_ic_image_placeholder)
            .into(image)

        container.addView(view)

        // The cast needs the adapter's context to be a DetailsActivity; any other context throws
        // when an image is tapped.
        image.setOnClickListener {
            (context as DetailsActivity).showPopup(position, photoList)
        }
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return photoList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works because instantiateItem returns the inflated page view itself as the key
        // object.
        return `object` === view
    }

    private fun getImageAt(position: Int): String? {
        return photoList[position].path
    }
}
