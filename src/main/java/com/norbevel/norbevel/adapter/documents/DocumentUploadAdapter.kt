/*
 * Holds the images picked for a new document upload, each item showing a local Uri or a remote
 * URL, and passes delete and image taps to the host DocumentUploadActivity. addItem and removeAt
 * change the backing list and notify; updateItems just redraws after outside changes. Holders are
 * never recycled and every position is its own view type.
 */
package com.norbevel.norbevel.adapter.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DocumentUploadActivity
import com.norbevel.norbevel.model.vehicle_service.UploadListItem
import com.squareup.picasso.Picasso

class DocumentUploadAdapter(
    var items: ArrayList<UploadListItem>,
    var context: Context
) : RecyclerView.Adapter<DocumentUploadAdapter.ImageHolder>() {
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnDelete: Button = itemView.findViewById(R.id.btnDelete)
        val btnReplace: Button = itemView.findViewById(R.id.btnReplace)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = items[position]
        holder.setIsRecyclable(false)

        holder.btnDelete.setOnClickListener {
            (context as DocumentUploadActivity).removeItem(position)
        }
        holder.btnReplace.setOnClickListener {

        }

        // A URL set alongside a Uri wins, because Picasso loads it into the same view after the
        // Uri is shown.
        if (item.imageUri != null) {
            holder.ivImage.setImageURI(item.imageUri)
        }
        if (item.imageUrl != null) {
            Picasso.with(context)
                .load(item.imageUrl).into(holder.ivImage)
        }
        holder.ivImage.setOnClickListener {
            (context as DocumentUploadActivity).showImagePickerDialog(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_document_image, parent, false)
        )
    }

    // Stable ids are always kept on
    override fun setHasStableIds(hasStableIds: Boolean) {
        // RecyclerView throws if this runs while observers are registered, so it has to be called
        // before the adapter is set on a list.
        super.setHasStableIds(hasStableIds)
        super.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(uploadListItem: UploadListItem) {
        items.add(uploadListItem)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun updateItems() {
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // With position as the id, removing item 1 of three gives the old item 2 id 1.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}
