/*
 * Lists biker clubs in a RecyclerView, showing each club's first photo and its name. Tapping a row
 * opens a BikerClubDialog for that club. The dialog is shown through the hosting Context's support
 * fragment manager, so the Context given to the adapter must be an AppCompatActivity.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.dialog.BikerClubDialog
import com.norbevel.norbevel.model.BikerClubModel
import com.squareup.picasso.Picasso

class BikerClubAdapter(var bikerClubs: List<BikerClubModel>, var context: Context) :
    RecyclerView.Adapter<BikerClubAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.home_tv_name)
        val tvTheme = itemView.findViewById<TextView>(R.id.home_tv_theme)
        val ivImage = itemView.findViewById<ImageView>(R.id.home_iv_route)

        init {
            // adapterPosition is read when the click happens, so it points at the row's current
            // item and not at the item bound earlier.
            itemView.setOnClickListener {
                // The title and intro text are fixed strings. The club supplies the chapters,
                // name, description and url, and the last two arguments are always null.
                val bikerClubDialog = BikerClubDialog.newInstance(
                    "Join",
                    "We are riding from : ",
                    bikerClubs[adapterPosition].chapters,
                    bikerClubs[adapterPosition].name,
                    bikerClubs[adapterPosition].description,
                    bikerClubs[adapterPosition].url, null, null
                )
                // The dialog is added under the tag "bikerclub".
                bikerClubDialog.show((context as AppCompatActivity).supportFragmentManager, "bikerclub")
            }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        // Only photos[0] is ever shown. A club with no photos, or whose first photo has a null
        // path, falls back to the app icon.
        if (bikerClubs[position].photos.size > 0 && bikerClubs[position].photos[0].path != null) {
            Picasso.with(context).load(bikerClubs[position].photos[0].path)
                .into(holder.ivImage)
        } else {
            // Loading the fallback also replaces any image a recycled holder still shows.
            Picasso.with(context).load(R.drawable.ic_app_icon)
                .into(holder.ivImage)
        }
        holder.tvName.text = bikerClubs[position].name

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.all_item, parent, false)
        )
    }

    override fun getItemCount() = bikerClubs.size
}
