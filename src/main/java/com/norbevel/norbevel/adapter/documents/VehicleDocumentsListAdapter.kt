/*
 * Lists a vehicle's documents, each row showing the document name, a remotely loaded icon and an
 * edit icon. Rows are inflated in onCreateViewHolder and filled for each position in
 * onBindViewHolder. Editing hands the whole VehicleDocumentOverview to the host
 * DocumentListActivity, so context must be that activity. Tapping the row opens
 * DocumentPreviewActivity.
 */
package com.norbevel.norbevel.adapter.documents

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DocumentListActivity
import com.norbevel.norbevel.activity.DocumentPreviewActivity
import com.norbevel.norbevel.model.vehicle_service.VehicleDocumentOverview
import com.squareup.picasso.Picasso

class VehicleDocumentsListAdapter(var items: List<VehicleDocumentOverview>,
                                  var context : Context,
                                  var vehicleId: String)
    : RecyclerView.Adapter<VehicleDocumentsListAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        var vehicleDocument = items.get(position)
        holder.tvDocumentName.text = vehicleDocument.documentName
        // Picasso loads iconUrl asynchronously and, for a recycled ImageView, drops the request
        // started by the previous bind.
        Picasso.with(context).load(vehicleDocument.iconUrl).into(holder.ivIcon)

        // Both listeners are bound per position, so the edit and open actions always use the
        // document this row currently shows.
        holder.ivEdit.setOnClickListener {
            (context as DocumentListActivity).openEditPage(vehicleDocument)
        }

        holder.rlContainer.setOnClickListener {
            // The preview receives the vehicle from the constructor, this document's name as its
            // title and its documentId.
            var intent = Intent(context, DocumentPreviewActivity::class.java)
            intent.putExtra("VEHICLEID", vehicleId)
            intent.putExtra("TITLE", vehicleDocument.documentName)
            intent.putExtra("DOCUMENTID", vehicleDocument.documentId)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_document, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDocumentName : TextView = itemView.findViewById(R.id.tvDocumentName)
        val tvDescription : TextView = itemView.findViewById(R.id.tvDescription)
        val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
        val rlContainer: RelativeLayout = itemView.findViewById(R.id.rlContainer)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivDocIcon)
    }
}
