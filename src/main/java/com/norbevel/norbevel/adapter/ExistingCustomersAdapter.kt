/*
 * Shows existing customers as name and customer-id rows using the item_customer_id layout. A
 * tapped row's custId and name are reported to the hosting IdfcV4Step2Actviity through
 * onCustomerIdSelected.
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
import com.norbevel.norbevel.activity.IdfcV4Step2Actviity
import com.norbevel.norbevel.model.ExistingCustomer

class ExistingCustomersAdapter(
    private val context: Context,
    orders: List<ExistingCustomer>
) :
    RecyclerView.Adapter<ExistingCustomersAdapter.MyViewHolder>() {

    /**
     * Rows are read from the list passed to the constructor; the adapter offers no way to replace
     * it.
     */
    private val data = orders

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates with the adapter's context instead of the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.item_customer_id, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val customer = data[position]

        holder.name.text = data[position].name
        holder.customerId.text = data[position].custId

        // The cast means the context must be an IdfcV4Step2Actviity; the customer is captured at
        // bind time.
        holder.container.setOnClickListener {
            (context as IdfcV4Step2Actviity).onCustomerIdSelected(customer.custId, customer.name)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val customerId: TextView = itemView.findViewById(R.id.item_cusid_tv_id)
        val name: TextView = itemView.findViewById(R.id.item_cusid_tv_name)
        val container: LinearLayout = itemView.findViewById(R.id.item_cusid_ll_container)
    }


}
