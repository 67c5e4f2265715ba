/*
 * Shows WALLETLOADINGDETAILS entries in item_kotak_credit rows. onCreateViewHolder inflates each
 * row and ImageHolder finds its four text views once. onBindViewHolder copies the entry's
 * description, amount, date and transaction ID into them as given, with no formatting.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.WALLETLOADINGDETAILS

class KotakCreditAdapter(var transactionList: List<WALLETLOADINGDETAILS>, var context: Context) :
    RecyclerView.Adapter<KotakCreditAdapter.ImageHolder>() {


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvTxnId: TextView = itemView.findViewById(R.id.tvTxnNumber)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val ivDetails: TextView = itemView.findViewById(R.id.tvDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kotak_credit, parent, false)
        return ImageHolder(v)
    }

    /**
     * Every field is assigned on each bind, so a recycled row never keeps text from the entry it
     * showed before.
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = transactionList[position]
        holder.ivDetails.text = item.DESCRIPTION
        holder.tvAmount.text = item.AMOUNT
        holder.tvDate.text = item.TRANSACTIONDATE
        holder.tvTxnId.text  = item.TRANSACTIONID
    }

    /**
     * The count is read from transactionList each time, so after swapping in a new list the
     * RecyclerView needs a notify call to refresh.
     */
    override fun getItemCount(): Int {
        return transactionList.size
    }
}
