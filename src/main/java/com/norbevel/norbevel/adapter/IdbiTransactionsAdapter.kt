/*
 * Shows IdbiTransactionData entries as rows inflated from fastag_transaction_item.
 * onCreateViewHolder inflates a row, and ImageHolder looks up its views once. onBindViewHolder
 * then fills them for the entry at the given position. While doing so it shortens the date and
 * picks a label and colour from txnType.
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
import com.norbevel.norbevel.model.IdbiTransactionData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class  IdbiTransactionsAdapter(var transactions: List<IdbiTransactionData>, var context: Context) : RecyclerView.Adapter<IdbiTransactionsAdapter.ImageHolder>() {

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    inner class ImageHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val txnDt: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_date)
        val txnNo: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_txnnumber)
        val txnType: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_txntype)
        val amount: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_amount)
        val balanceLayout: LinearLayout = itemView.findViewById(R.id.llBalance)

        val txnDetails: TextView = itemView.findViewById(R.id.fastag_txn_item_tv_details)
        val txnContainer: LinearLayout = itemView.findViewById(R.id.fastag_txn_ll_container)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fastag_transaction_item, parent, false)

        return ImageHolder(v)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = transactions[position]

        // Both formatters are built on every bind with the default locale. sdf reads the full
        // timestamp and sdf1 keeps only the day, so a txnDate in dd-MM-yyyy HH:mm:ss form is shown
        // as just its dd-MM-yyyy part. A date-only value fails to parse and is shown unchanged.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        val sdf1 = SimpleDateFormat("dd-MM-yyyy")
        var d: Date? = try {
            sdf.parse(item.txnDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // Fall back to the raw value when the date cannot be parsed
        holder.txnDt.text = if (d != null) sdf1.format(d) else item.txnDate
        // This adapter has no balance to show, so the balance row is hidden on every bind.
        holder.balanceLayout.visibility = View.GONE
        holder.txnNo.text = item.txnId
        holder.txnDetails.text = item.narration

        // The match is exact and case-sensitive: Credit rows get a green background and Debit rows
        // a red one.
        if(item.txnType == "Credit") {
            holder.amount.text = "Rs." + item.amt
            holder.txnType.text = "Credit"
            holder.txnContainer.background =
                context.getDrawable(R.drawable.bg_gradient_green)
        }
        else if(item.txnType == "Debit") {
            holder.amount.text = "Rs." + item.amt
            holder.txnContainer.background =
                context.getDrawable(R.drawable.bg_gradient_red)
            holder.txnType.text = "Debit"
        }
    }

    override fun getItemCount(): Int {
        return transactions.size
    }


}
