/*
 * Lists plain strings as tappable rows, each inflated from adapter_selection_item with the string
 * shown in textTV. onBindViewHolder passes the hosting activity and the string at that position to
 * the holder's bind. A tap is forwarded to onOptionSelected only when that activity is a
 * ConfirmFinalDetailsActivity; with any other activity, taps do nothing.
 */
package com.syrazo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.verismart_kotak.R
import com.android.verismart_kotak.ui.ConfirmFinalDetailsActivity

class SelectionAdapter(activity: Activity) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    private var context = activity
    private var items  = ArrayList<String>()

    class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        lateinit var textTV: TextView
        fun bind(activity: Activity, title: String){
            textTV = itemView.findViewById(R.id.textTV)
            textTV.text = title
            // Each bind replaces the row's previous listener, so a recycled row reports the text
            // it now shows rather than its earlier item.
            itemView.setOnClickListener {
                if (activity is ConfirmFinalDetailsActivity) {
                    activity.onOptionSelected(textTV.text as String)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectionAdapter.SelectionViewHolder {
        return SelectionViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.adapter_selection_item,parent,false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: SelectionAdapter.SelectionViewHolder,
        position: Int
    ) {
        holder.bind(context,items.get(position))
    }

    /**
     * Keeps the caller's list itself, not a copy, then rebinds every row.
     */
    fun setItems(list: ArrayList<String>) {
        items = list
        notifyDataSetChanged()
    }

}
