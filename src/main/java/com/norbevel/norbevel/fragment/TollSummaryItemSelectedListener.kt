/*
 * Totals the one-way and return toll fares for the vehicle class chosen in the spinner, across
 * every toll on the route, and writes the sums into the summary popup's two labels. A fee counts
 * only when its name equals the chosen class and its value is non-null, non-empty and not "NA".
 * For example, Car single fares of 65, "NA" and 90 give "Rs. 155".
 */
package com.norbevel.norbevel.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.OutletModel

class TollSummaryItemSelectedListener(private val tollList: MutableList<OutletModel>,
                                      private val vehicleTypeList: ArrayList<String>,
                                      private val view: View?): AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        var singleTotal = 0
        var returnTotal = 0
        for(toll in tollList){
            for(fees in toll.fees){
                if(fees.name==vehicleTypeList[position]){
                    if(fees.single!=""&&fees.single!="NA"&&fees.single!=null){
                        // toInt throws NumberFormatException on any other non-integer text, such
                        // as "65.5".
                        singleTotal += fees.single!!.toInt()
                    }
                    if(fees.returnfare!=""&&fees.returnfare!="NA"&&fees.returnfare!=null){
                        returnTotal += fees.returnfare!!.toInt()
                    }
                }
            }
        }
        // The view is the popup's root, which holds both total labels.
        view!!.findViewById<TextView>(R.id.pop_toll_tv_single).text = "Rs. $singleTotal"
        view.findViewById<TextView>(R.id.pop_toll_tv_double).text = "Rs. $returnTotal"
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
