/*
 * Shows BBPS transaction records as RecyclerView rows, one row per BBPSTxnResData. Each new list
 * goes to ListAdapter, which diffs it against the old one using TRANSACTION_COMPARATOR and updates
 * only the rows that changed. onCreateViewHolder inflates a row and onBindViewHolder fills it
 * through the view holder. The view holder copies the biller id, amount, date, reference id and
 * status into the row's text views, and formats the amount and the date first.
 */
package com.norbevel.payment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.payment.BBPSTxnResHeader
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.databinding.ItemBbpsTransactionBinding
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.extensions.toDDMMMYYYYHHMMZorEmpty

class BBPSTransactionAdapter(val onClickListener: (TransactionsResHeader.TransactionData)-> Unit): ListAdapter<BBPSTxnResHeader.BBPSTxnResData, BBPSTransactionAdapter.TransactionViewHolder>(TRANSACTION_COMPARATOR) {

    inner class TransactionViewHolder(private val binding: ItemBbpsTransactionBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(transaction: BBPSTxnResHeader.BBPSTxnResData) {
            binding.apply {
                txtBillerId.text = transaction.billerId
                // The raw amount is passed through the paise2Rupee extension, and its result is
                // what the row shows.
                txtAmount.text = transaction.amount.paise2Rupee()
                // The date goes through toDDMMMYYYYHHMMZorEmpty rather than being shown as stored.
                txtTxnDate.text = transaction.txnDate.toDDMMMYYYYHHMMZorEmpty()
                txtTxnRefId.text = transaction.txnReferenceId
                txtStatus.text = transaction.txnStatus
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // Inflating against the parent with attachToParent false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        val binding = ItemBbpsTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = getItem(position)
        if(transaction != null) {
            holder.bind(transaction)
        }
    }

    companion object {
        private val TRANSACTION_COMPARATOR = object : DiffUtil.ItemCallback<BBPSTxnResHeader.BBPSTxnResData>() {
            override fun areItemsTheSame(oldItem: BBPSTxnResHeader.BBPSTxnResData, newItem: BBPSTxnResHeader.BBPSTxnResData): Boolean {
                // Rows are matched by txnReferenceId, so two records with the same reference id
                // count as one row that is updated in place, not removed and re-added.
                return oldItem.txnReferenceId == newItem.txnReferenceId
            }

            override fun areContentsTheSame(oldItem: BBPSTxnResHeader.BBPSTxnResData, newItem: BBPSTxnResHeader.BBPSTxnResData): Boolean {
                // Content is compared with equals, so a matched row is rebound only when equals
                // reports a difference between the old and new record.
                return oldItem == newItem

            }
        }
    }

    interface OnClickListener{
        fun onClick(transaction: TransactionsResHeader.TransactionData)
    }
}
