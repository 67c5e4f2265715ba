/*
 * Lists a reminder's service history entries as rows showing a date, an odometer figure and a
 * delete button. onCreateViewHolder inflates each row and caches its views in ImageHolder, and
 * onBindViewHolder refills them for each position in items. Deleting passes serviceHistoryId to
 * the host ReminderDetailsActivity, so context must be that activity.
 */
package com.norbevel.norbevel.adapter.documents

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.ReminderDetailsActivity
import com.norbevel.norbevel.model.vehicle_service.ReminderDetails
import com.norbevel.norbevel.util.AppUtil

class ReminderDetailsListAdapter(var items: List<ReminderDetails>,
                                 var context : Context)
    : RecyclerView.Adapter<ReminderDetailsListAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        var reminderDetails = items.get(position)
        // The listener is set again on every bind, so a recycled row deletes the entry it now
        // shows.
        holder.btnDelete.setOnClickListener {
            (context as ReminderDetailsActivity).deleteReminder(reminderDetails.serviceHistoryId)
        }

        // Any other type, including null, is shown as a past service on the smoke background.
        if (reminderDetails.type == "UPCOMING") {
            holder.llContainer.background = holder.defaultBackground
            holder.tvDate.text = AppUtil.convertUtcToIstDate(reminderDetails.expectedServiceDate)
            // Shows the reading at which the service falls due: an interval of 5000 over an
            // initial reading of 12000 shows 17000.
            holder.tvKms.text = (reminderDetails.intervalInKms + reminderDetails.initialOdometerReading).toString()
        } else {
            holder.llContainer.background = context.getDrawable(R.drawable.all_bg_smoke_5)
            holder.tvDate.text = AppUtil.convertUtcToIstDate(reminderDetails.serviceDate)
            holder.tvKms.text = reminderDetails.odometerReading.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder_details, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate : TextView = itemView.findViewById(R.id.tvDate)
        val tvKms : TextView = itemView.findViewById(R.id.tvKms)
        val llContainer: LinearLayout = itemView.findViewById(R.id.llContainer)
        /**
         * Read once from the freshly inflated layout, so UPCOMING rows can restore it after the
         * row was reused with the smoke background.
         */
        val defaultBackground: Drawable? = llContainer.background
        val btnDelete : Button = itemView.findViewById(R.id.btnDelete)
    }
}
