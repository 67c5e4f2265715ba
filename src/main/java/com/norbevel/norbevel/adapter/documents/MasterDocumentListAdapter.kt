/*
 * Lists the document types for a vehicle, each row showing a name, an icon and an upload button.
 * Tapping the button hands the whole document entry to the host DocumentListActivity to open its
 * upload page.
 */
package com.norbevel.norbevel.adapter.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DocumentListActivity
import com.norbevel.norbevel.model.vehicle_service.MasterDocumentsData
import com.squareup.picasso.Picasso

class MasterDocumentListAdapter(
    var items: List<MasterDocumentsData>,
    var context: Context,
    var vehicleId: String
) :
    RecyclerView.Adapter<MasterDocumentListAdapter.ImageHolder>() {
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDocumentName: TextView = itemView.findViewById(R.id.tvDocumentName)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val ivUpload: ImageView = itemView.findViewById(R.id.ivUpload)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivDocIcon)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val data = items[position]
        holder.tvDocumentName.setText(data.name)
        holder.tvDescription.setText(data.description)
        // Picasso loads the icon from iconUrl asynchronously into this row's icon view.
        Picasso.with(context)
            .load(data.iconUrl).into(holder.ivIcon)
        // This fixed hint overwrites the description set above, so rows show the hint, not
        // data.description.
        holder.tvDescription.setText("Upload PDF / Image here")
        // The cast requires the adapter's context to be a DocumentListActivity.
        holder.ivUpload.setOnClickListener {
            (context as DocumentListActivity).openUploadPage(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_master_document, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
