/*
 * Shows paged transaction history through PagingDataAdapter, which receives PagingData and loads
 * further pages as the list scrolls. Each bound row shows the biller name and category, a status
 * label reduced to one of three words, and the formatted date. Tapping a row passes its
 * TransactionData to onClickListener. Diffing between page updates matches rows by id and compares
 * their contents with equals.
 */
package com.norbevel.payment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.databinding.RecyclerTransactionItemBinding
import com.norbevel.payment.extensions.toDDMMMYYYYHHMMZorEmpty

class TransactionAdapter(val onClickListener: (TransactionsResHeader.TransactionData)-> Unit): PagingDataAdapter<TransactionsResHeader.TransactionData, TransactionAdapter.TransactionViewHolder>(TRANSACTION_COMPARATOR) {

    inner class TransactionViewHolder(private val binding: RecyclerTransactionItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(transaction: TransactionsResHeader.TransactionData) {
            binding.apply {
                // The click listener is set on each bind, so a recycled row reports the
                // transaction it currently displays.
                itemParent.setOnClickListener {
                    onClickListener(transaction)
                }
                // The string template joins the two fields, so billerName "Power Co" and category
                // "Electricity" display as "Power Co - Electricity".
                txtTransactionName.text = "${transaction.billerName} - ${transaction.billerCategory}"
                // Only the exact strings "SUCCESS" and "FAILURE" pass through unchanged. Any other
                // value, such as "success" or "PROCESSING", is shown as "PENDING".
                txtTransactionStatus.text = when(transaction.status){
                    "SUCCESS" -> "SUCCESS"
                    "FAILURE" -> "FAILURE"
                    else -> "PENDING"
                }
                txtTransactionDate.text = transaction.date.toDDMMMYYYYHHMMZorEmpty()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = RecyclerTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = getItem(position)
        // PagingDataAdapter's getItem can return null for a position whose page has not loaded
        // yet. That row is skipped here and is bound once its item arrives.
        if(transaction != null) {
            holder.bind(transaction)
        }
    }

    companion object {
        private val TRANSACTION_COMPARATOR = object : DiffUtil.ItemCallback<TransactionsResHeader.TransactionData>() {
            override fun areItemsTheSame(oldItem: TransactionsResHeader.TransactionData, newItem: TransactionsResHeader.TransactionData): Boolean {
                // Rows keep their identity by id across page refreshes, so a transaction that
                // reappears with new data updates in place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TransactionsResHeader.TransactionData, newItem: TransactionsResHeader.TransactionData): Boolean {
                return oldItem == newItem

            }
        }
    }

    interface OnClickListener{
        fun onClick(transaction: TransactionsResHeader.TransactionData)
    }
}
