/*
 * Shows vehicle FASTag history records in a RecyclerView, copying each record's fields as text
 * into one row per item.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.NPCIVehicleDetailX

class VehicleHistoryAdapter(var items: List<NPCIVehicleDetailX>, var context: Context) :
        RecyclerView.Adapter<VehicleHistoryAdapter.ImageHolder>() {
    /**
     * Each field is copied as-is; no formatting or empty-value handling is done here.
     */
    override fun onBindViewHolder(holder: VehicleHistoryAdapter.ImageHolder, position: Int) {

        val x = items[position]

        holder.tagId.text = x.TAGID
        holder.regNumber.text = x.REGNUMBER
        holder.npci_vehicleClass.text = x.VEHICLECLASS
        holder.npci_TagStatus.text = x.TAGSTATUS
        holder.bankName.text = x.BANKNAME
        holder.npci_IssueDate.text = x.ISSUEDATE
        holder.npci_ExcCode.text = x.EXCCODE
        holder.npci_BankId.text = x.BANKID
        holder.npci_CommVehical.text = x.COMVEHICLE
        // RESDTSTAMP is what fills the close date field of the row.
        holder.closeDt.text = x.RESDTSTAMP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_history, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Item ids are the list positions, so they identify slots rather than records and change if
     * the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder created for one position at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Holds the row's text views from item_vehicle_history, found once when the holder is created.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tagId: TextView = itemView.findViewById(R.id.veh_status_tv_tagid) as TextView
        val regNumber: TextView =
                itemView.findViewById(R.id.veh_status_tv_vehno) as TextView
        val npci_vehicleClass: TextView =
                itemView.findViewById(R.id.veh_status_tv_veh_class) as TextView
        val npci_TagStatus: TextView =
                itemView.findViewById(R.id.veh_status_tv_tag_status) as TextView
        val bankName: TextView =
                itemView.findViewById(R.id.veh_status_tv_bank_name) as TextView
        val npci_IssueDate: TextView =
                itemView.findViewById(R.id.veh_status_tv_issue_date) as TextView
        val npci_ExcCode: TextView =
                itemView.findViewById(R.id.veh_status_tv_exc_code) as TextView
        val npci_BankId: TextView = itemView.findViewById(R.id.veh_status_tv_bank_id) as TextView
        val npci_CommVehical: TextView =
                itemView.findViewById(R.id.veh_status_tv_commveh) as TextView
        val closeDt: TextView =
                itemView.findViewById(R.id.veh_status_tv_close_date) as TextView
    }
}
