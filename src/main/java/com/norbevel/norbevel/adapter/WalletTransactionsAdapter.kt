/*
 * Binds wallet transactions to list rows: source, amount, status, merchant reference and a
 * reformatted date, plus a letter icon whose border color depends on the status. Row views are
 * looked up once in the holder and reused as RecyclerView rebinds them to other positions.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.ivbaranov.mli.MaterialLetterIcon
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.WalletTransactionsData
import java.text.SimpleDateFormat

class WalletTransactionsAdapter(
    var transactionList: List<WalletTransactionsData>,
    var context: Context
) :
    RecyclerView.Adapter<WalletTransactionsAdapter.ImageHolder>() {
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)
        val tvStauts: TextView = itemView.findViewById(R.id.tvStatus)
        val tvMerchantId: TextView = itemView.findViewById(R.id.tvMerchantId)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val ivLabel: MaterialLetterIcon = itemView.findViewById(R.id.ivLabel)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val data = transactionList[position]
        holder.tvCategory.setText(data.source)
        holder.tvAmount.setText("Rs. "+data.amount)
        holder.tvStauts.setText(data.status)
        // The underline flag is OR-ed into the existing flags, so other paint flags stay set and
        // repeating it on every bind changes nothing.
        holder.tvStauts.paintFlags = holder.tvStauts.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.tvMerchantId.setText(data.merchantReference)
        // The icon shows the status's first character, so "Debit" gives "D"; the status must be
        // non-empty or substring throws.
        holder.ivLabel.setLetter(data.status.substring(0,1))
        // The comparison is exact and case-sensitive; any other status leaves the border color as
        // the holder last had it.
        if(data.status=="Debit"){
            holder.ivLabel.setBorderColor(ContextCompat.getColor(context,R.color.quantum_vanillaredA100))
        }else if(data.status=="Credit"){
            holder.ivLabel.setBorderColor(ContextCompat.getColor(context,R.color.teal_200))
        }
        try {
            // The input pattern takes an ISO-8601 time with an offset such as "Z" or "+05:30". The
            // output uses a 12-hour clock in the device's time zone, so hour 14 shows as 02 with
            // PM.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            val dateFormat = SimpleDateFormat("hh:mm aa dd/MM/yyyy")

            val date = format.parse(data.date)
            holder.tvDate.text = dateFormat.format(date)
        } catch (e: Exception) {
            println(e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }
}
