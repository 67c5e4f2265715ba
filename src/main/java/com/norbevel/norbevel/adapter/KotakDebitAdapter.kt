/*
 * Shows TRANSACTIONDETAILS entries in item_kotak_debit rows, one per list entry.
 * onCreateViewHolder inflates a row and ImageHolder finds its six text views once.
 * onBindViewHolder copies the plaza name, debit amount, date, transaction ID, wallet balance and
 * vehicle number into them unchanged.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.TRANSACTIONDETAILS

class KotakDebitAdapter(var transactionList: List<TRANSACTIONDETAILS>, var context: Context) :
    RecyclerView.Adapter<KotakDebitAdapter.ImageHolder>() {


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        /**
         * tvTxnId is bound to the layout's tvDetails view.
         */
        val tvTxnId: TextView = itemView.findViewById(R.id.tvDetails)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvPlaza: TextView = itemView.findViewById(R.id.tvPlazaName)
        val tvVrn: TextView = itemView.findViewById(R.id.tvVrn)
        val tvBalance: TextView = itemView.findViewById(R.id.tvBalance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kotak_debit, parent, false)
        return ImageHolder(v)
    }

    /**
     * All six fields are set on every bind, so recycled rows show nothing from their earlier
     * entry. The values are strings shown as received, with no currency prefix.
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = transactionList[position]
        holder.tvPlaza.text = item.PLAZANAME
        holder.tvAmount.text = item.DEBITAMT
        holder.tvDate.text = item.TRANSACTIONDATE
        holder.tvTxnId.text = item.TRANSACTIONID
        holder.tvBalance.text  = item.WALLETBALANCE
        holder.tvVrn.text = item.VEHICLENUMBER
    }


    override fun getItemCount(): Int {
        return transactionList.size
    }
}
