/*
 * Binds TransactionDetail entries into the same fastag_transaction_item row layout, one row per
 * list entry. ImageHolder keeps the row's views and onCreateViewHolder inflates a row.
 * onBindViewHolder writes the entry's fields into it, and getItemCount gives the list size. In
 * this adapter the balance area carries the transaction status instead of a balance.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.TransactionDetail

import kotlin.math.roundToLong

class  IndusTransactionsAdapter(var transactions: List<TransactionDetail>, var context: Context) : RecyclerView.Adapter<IndusTransactionsAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val txnDt: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_date)
        val txnNo: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_txnnumber)
        val txnType: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_txntype)
        val amount: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_amount)
        val balance: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_balance)

        val txnDetails: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_details)
        val txnContainer: LinearLayout = itemView.findViewById(R.id.fastag_txn_ll_container)

        /**
         * Caption above the balance text; every bind replaces it with STATUS.
         */
        val titleBalance: TextView = itemView.findViewById(R.id.tv_balance)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fastag_transaction_item, parent, false)

        return ImageHolder(v)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = transactions[position]


        holder.txnDt.text = item.transactionDate
        // The balance caption and value are both overwritten on every bind, so the status text
        // lands in the balance view after the Rs. prefix.
        holder.titleBalance.text = "STATUS"
        holder.balance.text = "Rs." + item.transactionStatus
        holder.txnNo.text = item.transactionID
        // The details line shows how the payment was made rather than a narration.
        holder.txnDetails.text = item.paymentthrough


        // Credit amounts are parsed as a Double and rounded to the nearest whole number, so an
        // amount of 149.6 shows as Rs.150. Debit amounts are shown exactly as received.
        if(item.transactionType == "Credit") {
            holder.amount.text = "Rs." + item.amount.toDouble().roundToLong().toString()
            holder.txnType.text = "Credit"
            holder.txnContainer.background =
                context.getDrawable(R.drawable.bg_gradient_green)
        }
        else if(item.transactionType == "Debit") {
            holder.amount.text = "Rs." + item.amount
            holder.txnContainer.background =
                context.getDrawable(R.drawable.bg_gradient_red)
            holder.txnType.text = "Debit"
        }
    }

    override fun getItemCount(): Int {
        return transactions.size
    }


}
