/*
 * Lists account transactions, one fastag_transaction_item row per FastagTransactionModel. Dates,
 * transaction number, details and running balance are copied straight from the model, and the
 * balance gets a "Rs." prefix. txnType picks the amount field, the label and the background: "C"
 * shows creditAmt on a green gradient, and "D" shows debitAmt on a red one. ImageHolder looks up
 * its views once, when the holder is created.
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
import com.norbevel.norbevel.model.FastagTransactionModel

class FastagTransactionsAdapter : RecyclerView.Adapter<FastagTransactionsAdapter.ImageHolder> {

    var transactions:List<FastagTransactionModel>
    var context:Context


    //: Constructor to pass list of transactions as parameter
    constructor(transactions:List<FastagTransactionModel>,context:Context){
        this.transactions = transactions
        this.context = context
    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        val model = transactions[position]
        holder.txnDt.text = model.txnDt
        holder.processDt.text = model.processingDt
        // A balance of "1500.00" shows as "Rs.1500.00"; the prefix is joined with no space.
        holder.balance.text = "Rs." + model.balance
        holder.txnNo.text = model.txnNo
        holder.txnDetails.text = model.txnDetails

        // For txnType "C" with creditAmt "200", the row reads "Rs.200" and "Credit" on green. Any
        // other type sets none of the amount, label or background, so those views keep what the
        // recycled holder showed last.
        if (model.txnType == "C") {
            holder.amount.text = "Rs." + model.creditAmt
            holder.txnType.text = "Credit"
            holder.txnContainer.background = context.getDrawable(R.drawable.bg_gradient_green)
        } else if (model.txnType == "D") {
            holder.amount.text = "Rs." + model.debitAmt
            holder.txnContainer.background = context.getDrawable(R.drawable.bg_gradient_red)
            holder.txnType.text = "Debit"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fastag_transaction_item, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return transactions!!.size
    }
    /**
     * The field lookups run once per holder, not per bind, and each id must exist in
     * fastag_transaction_item or the cast fails.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txnDt :TextView
        val processDt :TextView
        val txnNo :TextView
        val txnType :TextView
        val amount :TextView
        val balance :TextView
        val txnDetails :TextView
        val txnContainer :LinearLayout

        init {
             txnDt = itemView.findViewById(R.id.fastag_txn_item_tv_date) as TextView
            processDt = itemView.findViewById(R.id.tvProcessingDate) as TextView
            txnNo = itemView.findViewById(R.id.fastag_txn_item_tv_txnnumber) as TextView
            txnType = itemView.findViewById(R.id.fastag_txn_item_tv_txntype) as TextView
            amount = itemView.findViewById(R.id.fastag_txn_item_tv_amount) as TextView
            balance  = itemView.findViewById(R.id.fastag_txn_item_tv_balance) as TextView
            txnDetails  = itemView.findViewById(R.id.fastag_txn_item_tv_details) as TextView
            txnContainer  = itemView.findViewById(R.id.fastag_txn_ll_container) as LinearLayout

        }

    }
}
