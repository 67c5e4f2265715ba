/*
 * Backs a view-only grid of document thumbnails with a BaseAdapter over a fixed list, reusing
 * convertView when one is given. The item layout's delete and replace buttons are hidden, and
 * Picasso loads each upload's iconUrl into its image.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.vehicle_service.UploadX
import com.squareup.picasso.Picasso

/**
 * The grid of DocumentPreviewActivity: one thumbnail (iconUrl) per upload of a document.
 */
class DocumentGridAdapter(private val uploads: List<UploadX>, private val context: Context) : BaseAdapter() {

    override fun getCount(): Int = uploads.size

    override fun getItem(position: Int): Any = uploads[position]

    /**
     * Positions double as ids, so an id is tied to where an upload sits in the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_document_image, parent, false)
        view.findViewById<View>(R.id.btnDelete).visibility = View.GONE
        view.findViewById<View>(R.id.btnReplace).visibility = View.GONE
        val image = view.findViewById<ImageView>(R.id.ivImage)
        // An empty iconUrl skips loading, since Picasso rejects an empty path.
        if (uploads[position].iconUrl.isNotEmpty()) Picasso.with(context).load(uploads[position].iconUrl).into(image)
        return view
    }
}
