/*
 * Lists a vehicle's service reminders, each row showing the service name, its due date and a
 * delete icon. Rows are inflated in onCreateViewHolder and filled for each position in
 * onBindViewHolder. Deleting asks for confirmation and then hands serviceReminderId to the host
 * ReminderListActivity. Tapping a row opens ReminderDetailsActivity for that reminder and
 * vehicleId.
 */
package com.norbevel.norbevel.adapter.documents

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.ReminderDetailsActivity
import com.norbevel.norbevel.activity.ReminderListActivity
import com.norbevel.norbevel.model.vehicle_service.Reminders
import com.norbevel.norbevel.util.AppUtil

class RemindersAdapter(var items: List<Reminders>,
                       var context : Context,
                       var vehicleId: String)
    : RecyclerView.Adapter<RemindersAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        var reminders = items.get(position)
        holder.tvReminderName.text = reminders.serviceName
        // A reminder without expectedServiceDate gets fixed text instead of a converted date.
        if (reminders.expectedServiceDate != null) {
            holder.tvDescription.text = "Service due ${AppUtil.convertUtcToIstDate(reminders.expectedServiceDate)}"
        } else {
            holder.tvDescription.text = "Upcoming service not added"
        }

        holder.ivDelete.setOnClickListener {

            val builder = AlertDialog.Builder(context)
            builder.setTitle("Confirmation")
            builder.setMessage("Do you want to delete the reminder?")

            // Only Yes deletes, and the cast requires context to be a ReminderListActivity.
            builder.setPositiveButton("Yes") { dialog, which ->
                (context as ReminderListActivity).deleteReminder(reminders.serviceReminderId)
            }

            // No only closes the dialog and leaves the reminder in place.
            builder.setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }

            builder.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvReminderName : TextView = itemView.findViewById(R.id.tvReminderName)
        val tvDescription : TextView = itemView.findViewById(R.id.tvDescription)
        val ivDelete: ImageView = itemView.findViewById(R.id.ivDDelete)

        /**
         * The listener is registered once per holder. The click reads adapterPosition when tapped
         * rather than capturing a bound item, which keeps a recycled row pointed at the reminder
         * it currently shows.
         */
        init {
            itemView.setOnClickListener {
                var intent = Intent(context, ReminderDetailsActivity::class.java)
                // VEHICLEID comes from the constructor, not from the item, so every row passes the
                // same vehicle.
                intent.putExtra("VEHICLEID", vehicleId)
                intent.putExtra("REMINDERID", items[adapterPosition].serviceReminderId)
                intent.putExtra("REMINDERNAME", items[adapterPosition].serviceName)
                context.startActivity(intent)
            }
        }
    }
}
