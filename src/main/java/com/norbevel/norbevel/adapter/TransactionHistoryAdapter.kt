/*
 * Lists past transactions with merchant, amount, creation time and transaction id. The status
 * picks a green or red card and a matching icon. This adapter keeps the default single view type,
 * so holders are recycled across positions and each bind must reset every view it changes.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.TransactionModel

class TransactionHistoryAdapter(
    var transactions: List<TransactionModel>,
    var context: Context
) :
    RecyclerView.Adapter<TransactionHistoryAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.transaction_item_history, parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = transactions[position]
        holder.tvMerchant.text = model.mercname
        holder.tvAmount.text = "Rs. " + model.amount
        // The creation time is shown exactly as stored, with no date parsing or formatting.
        holder.tvDate.text = model.created_at
        holder.tvTxnId.text = "TXN ID : " + model.transactionid
        // Only the exact string "1" counts as success. Any other status, including null, falls to
        // the red card and cancel icon. Both branches set the background and the icon, so a
        // recycled row never keeps the previous transaction's look.
        if (model.status == "1") {
            holder.llCard.setBackgroundColor(context.resources.getColor(R.color.green))
            holder.ivStatus.setImageDrawable(context.resources.getDrawable(R.drawable.transaction_ic_success))                    } else {
            holder.llCard.setBackgroundColor(context.resources.getColor(R.color.red))
            holder.ivStatus.setImageDrawable(context.resources.getDrawable(R.drawable.transaction_ic_cancel))                    }
    }

    override fun getItemCount(): Int {
        return transactions.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvMerchant: TextView = itemView.findViewById(R.id.transaction_item_tv_merchant)
        val tvDate: TextView = itemView.findViewById(R.id.transaction_item_tv_date)
        val tvTxnId: TextView = itemView.findViewById(R.id.transaction_item_tv_txn_id)
        val tvAmount: TextView = itemView.findViewById(R.id.transaction_item_tv_amount)
        val ivStatus: AppCompatImageView = itemView.findViewById(R.id.transaction_item_iv_status)
        val llCard : LinearLayout = itemView.findViewById(R.id.transaction_item_ll_card)

        init {
            itemView.setOnClickListener {

            }
        }
    }
}
