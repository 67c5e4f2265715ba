/*
 * Shows pending-consent customers in a RecyclerView, one row per customer with name, mobile number
 * and an underlined resend link. onCreateViewHolder inflates item_pending_customer for each new
 * row, and onBindViewHolder hands the hosting activity and the customer at that position to the
 * holder's bind. A tap on the link calls createConsentLink on the activity with that row's
 * customer. setCustomers swaps in a new list and redraws every row.
 */
package com.syrazo

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.PendingConsentCustomer
import com.android.verismart_kotak.ui.PendingConsentListActivity

class PendingConsentAdapter(activity: Activity) : RecyclerView.Adapter<PendingConsentAdapter.PendingConsentViewHolder>() {

    private var context = activity

    private var customers: ArrayList<PendingConsentCustomer> = ArrayList<PendingConsentCustomer>()

    class PendingConsentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        lateinit var nameTV: TextView
        lateinit var mobileTV: TextView
        lateinit var resendLinkTV: TextView
        // Looks up the three views on every bind rather than once per holder, then fills them. The
        // click handler casts the activity to PendingConsentListActivity, so an adapter built with
        // any other activity throws ClassCastException when the link is tapped.
        fun bind(
            activity:Activity,
            pendingConsentCustomer: com.android.verismart_kotak.models.PendingConsentCustomer){
            nameTV = itemView.findViewById(R.id.nameTV)
            mobileTV = itemView.findViewById(R.id.mobileTV)
            resendLinkTV = itemView.findViewById(R.id.resendLinkTV)


            // OR-ing the flag keeps any paint flags already set and adds underline; doing it again
            // on a recycled row changes nothing.
            resendLinkTV.paintFlags =
                resendLinkTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            nameTV.text = pendingConsentCustomer.customerName
            mobileTV.text = pendingConsentCustomer.mobileNumber
            resendLinkTV.setOnClickListener {
                (activity as PendingConsentListActivity).createConsentLink(pendingConsentCustomer)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingConsentAdapter.PendingConsentViewHolder {
        return PendingConsentAdapter.PendingConsentViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_pending_customer,parent,false)
        )
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(
        holder: PendingConsentAdapter.PendingConsentViewHolder,
        position: Int
    ) {
        holder.bind(context,customers.get(position))
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits by the caller
     * appear only after another notify call; notifyDataSetChanged rebinds all rows.
     */
    fun setCustomers(list:ArrayList<PendingConsentCustomer>) {
        customers = list
        notifyDataSetChanged()
    }
}
