/*
 * Lists TagInfo entries for IndusTagReplacementActivity and lets the user start a tag replacement
 * from a row. Each bound row shows the vehicle identifier and status. Its Replace button hands the
 * entry back to the activity through onFastagSelected only when the status is Active. Other
 * statuses get an explanatory toast instead.
 */
package com.norbevel.norbevel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.IndusTagReplacementActivity
import com.norbevel.norbevel.model.TagInfo

import java.util.Locale

class IndusVehicleListAdapter(var fastagList: List<TagInfo>, var context: IndusTagReplacementActivity) :
    RecyclerView.Adapter<IndusVehicleListAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvVrn: TextView = itemView.findViewById(R.id.tvVrn)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val btnReplace: Button = itemView.findViewById(R.id.btn_replace)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_indus_tag, parent, false)

        return ImageHolder(v)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = fastagList[position]
        // A tag with an empty VRN is shown by its chassis number.
        holder.tvVrn.text = if(item.VRN.isEmpty()) item.chassisNumber else item.VRN
        holder.tvStatus.text = item.status
        // The listener is set again on every bind so a recycled row always acts on the entry it
        // now shows.
        holder.btnReplace.setOnClickListener {

            // Replace only if tag status = Active
            if(item.status == "Active") {
                context.onFastagSelected(item)
            }
            else {
                // Tag status not active
                if(item.status == "Low Balance") {
                    Toast.makeText(context,"Please recharge your fastag with sufficient balance",Toast.LENGTH_SHORT).show()
                }
                else {
                    // Lowercasing with the default locale makes this match case-insensitive, so a
                    // status such as BlackListed or BLACKLIST takes this branch.
                    if(item.status.lowercase(Locale.getDefault()).contains("blacklist")) {
                        Toast.makeText(context,"Please contact bank customer care",Toast.LENGTH_SHORT).show()
                    }
                    else {
                        // Every remaining status, including an empty one, gets this generic
                        // message.
                        Toast.makeText(context,"Tag status not Active",Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return fastagList.size
    }


}
