/*
 * Lists UPI transactions in the same fastag_transaction_item layout used for the other transaction
 * list, filling only the date, reference, amount and type views. Every row is labelled "Credit"
 * whatever the model holds, and the row footer is hidden. ImageHolder binds just the five views
 * this list uses.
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
import com.norbevel.norbevel.model.UpiFastagTxnModel

class FastagUpiTransactionsAdapter : RecyclerView.Adapter<FastagUpiTransactionsAdapter.ImageHolder> {

    var transactions:List<UpiFastagTxnModel>
    var context:Context


    //: Constructor to pass list of transactions as parameter
    constructor(transactions:List<UpiFastagTxnModel>,context:Context){
        this.transactions = transactions
        this.context = context
    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        val model = transactions[position]
        holder.txnDt.text = model.created_at
        holder.txnNo.text = model.txn_ref
        // An amount of "500" shows as "Rs.500", with no space after the prefix.
        holder.amount.text = "Rs."+model.amount
        holder.txnType.text = "Credit"
        // The footer is hidden on every bind, so recycled holders never show it in this list.
        holder.footer.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fastag_transaction_item, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return transactions!!.size
    }
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txnDt :TextView
        val txnNo :TextView
        val txnType :TextView
        val amount :TextView
        /**
         * Only the footer container is looked up here, and it is hidden wholesale in every row.
         */
        val footer :LinearLayout

        init {
            txnDt = itemView.findViewById(R.id.fastag_txn_item_tv_date) as TextView
            txnNo = itemView.findViewById(R.id.fastag_txn_item_tv_txnnumber) as TextView
            txnType = itemView.findViewById(R.id.fastag_txn_item_tv_txntype) as TextView
            amount = itemView.findViewById(R.id.fastag_txn_item_tv_amount) as TextView
            footer = itemView.findViewById(R.id.fastag_txn_item_ll_footer) as LinearLayout
        }

    }
}
