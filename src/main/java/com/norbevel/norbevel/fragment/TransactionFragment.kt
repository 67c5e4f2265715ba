/*
 * Shows a transaction history list filled from the hosting TransactionActivity's response, picking
 * one of two lists by the "INDEX" argument: 0 selects PAYTM and any other value selects UPI. An
 * adapter is set only when the chosen list has items; otherwise the no-result layout is made
 * visible. The host must be a TransactionActivity, since every access casts the activity to it.
 */
package com.norbevel.norbevel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.TransactionActivity
import com.norbevel.norbevel.adapter.TransactionHistoryAdapter
import kotlinx.android.synthetic.main.fragment_transaction.view.*

class TransactionFragment : Fragment() {

    var index = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_transaction, container, false)

        v.frag_transaction_rv_history.layoutManager = LinearLayoutManager(activity)
        // With no arguments, or arguments lacking "INDEX", index stays 0 because getInt falls back
        // to 0, so the PAYTM list is shown.
        if (arguments!=null) index = arguments!!.getInt("INDEX")

        // Only exactly 0 picks PAYTM; 1, 2 or any other number all fall through to UPI.
        if (index==0) {
            if ((activity as TransactionActivity).getResponse().PAYTM.size > 0) {
                val adapter = TransactionHistoryAdapter(
                    (activity as TransactionActivity).getResponse().PAYTM,
                    context = activity as TransactionActivity
                )
                v.frag_transaction_rv_history.adapter = adapter
            } else {
                v.frag_transaction_layout_no_result.visibility = View.VISIBLE
            }
        } else {
            if ((activity as TransactionActivity).getResponse().UPI.size > 0) {
                val adapter = TransactionHistoryAdapter(
                    (activity as TransactionActivity).getResponse().UPI, context = activity as TransactionActivity
                )
                v.frag_transaction_rv_history.adapter = adapter
            } else {
                v.frag_transaction_layout_no_result.visibility = View.VISIBLE
            }
        }

        return v
    }
}
