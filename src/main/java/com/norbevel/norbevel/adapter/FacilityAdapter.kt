/*
 * Shows a list of checkboxes, one per FacilityModel, and keeps the selection in the models
 * themselves. Binding copies each model's name and checked flag into a recycled CheckBox. The
 * ViewHolder's listener writes every toggle back into the model at that holder's adapter position,
 * so callers read facilityList to learn what is ticked.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.FacilityModel

class FacilityAdapter(private val facilityList:List<FacilityModel> ,private val mContext : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    lateinit var dbFacilityList : ArrayList<String>

    /**
     * Stable ids let RecyclerView match holders to rows across data-set changes; getItemId
     * supplies them.
     */
    init {
        setHasStableIds(true)
    }
    override fun getItemCount(): Int {
        return facilityList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_facility, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val checkBox: FacilityModel = facilityList[position]

        if(holder is ViewHolder){
            holder.checkBox.text = checkBox.name
            // Setting isChecked fires the listener registered in the ViewHolder, which writes this
            // same value back to the model, so binding leaves the data unchanged.
            holder.checkBox.isChecked = checkBox.checked

        }

    }

    /**
     * Ids equal positions, so row 3 always has id 3, even if the list contents move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v),CompoundButton.OnCheckedChangeListener{
        internal val checkBox: CheckBox

        init {
            checkBox = v.findViewById(R.id.checkbox) as CheckBox
            checkBox.setOnCheckedChangeListener(this)
        }

        /**
         * The holder is recycled across rows, so the target model is looked up by its current
         * adapter position rather than by a stored index.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            facilityList[this.adapterPosition].checked = isChecked

        }
    }
}
