/*
 * Forwards a category tag's click to OutletMapFragment.handleOutletClick, together with the marker
 * and outlet lists it was given. The lists are held by reference, so a click sees whatever the
 * fragment has refilled them with since.
 */
package com.norbevel.norbevel.fragment

import android.view.View

import com.google.android.gms.maps.model.MarkerOptions

class OutletMapClickListener(private val fragment: OutletMapFragment,
                             private val markerList: MutableList<MarkerOptions>,
                             private val idList: ArrayList<String>,
                             private val nameList: ArrayList<String>,
                             private val typeList: ArrayList<String>,
                             private val tagList: ArrayList<String>,
                             private val distanceList: ArrayList<String>,
                             private val builderList: ArrayList<String>): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.handleOutletClick(markerList, idList, nameList, typeList, tagList, distanceList, builderList, view)
    }
}
