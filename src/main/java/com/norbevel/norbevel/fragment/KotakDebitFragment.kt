/*
 * Shows a list of transaction records in a RecyclerView. The layout manager is attached once the
 * view exists, and the records arrive later when a caller passes them to showList. showList
 * replaces the fragment's own copy of the records, then either builds a new adapter over that copy
 * or reveals the empty-state text.
 */
package com.norbevel.norbevel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.KotakDebitAdapter
import com.norbevel.norbevel.model.TRANSACTIONDETAILS

class KotakDebitFragment : Fragment() {
    lateinit var adapter: KotakDebitAdapter
    val transactions: ArrayList<TRANSACTIONDETAILS> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_kotak_transaction, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Must run after onViewCreated, since requireView throws before the view exists. The caller's
     * list is copied into transactions, so the adapter reads that copy and not the caller's list.
     */
    fun showList(debitTxns: java.util.ArrayList<TRANSACTIONDETAILS>){
        transactions.clear()
        transactions.addAll(debitTxns)
        if(transactions.isNotEmpty()){
            adapter = KotakDebitAdapter(transactions, requireActivity())
            requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        }else{
            requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
        }
    }
}
