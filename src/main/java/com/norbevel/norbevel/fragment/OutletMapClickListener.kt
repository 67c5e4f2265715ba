package com.norbevel.norbevel.fragment

import android.view.View

import com.google.android.gms.maps.model.MarkerOptions

/**
 * Holds the seven lists by reference, not as copies. A click therefore passes on their contents at
 * click time.
 */
class OutletMapClickListener(private val fragment: OutletMapFragment,
                             private val first: MutableList<MarkerOptions>,
                             private val second: ArrayList<String>,
                             private val third: ArrayList<String>,
                             private val fourth: ArrayList<String>,
                             private val fifth: ArrayList<String>,
                             private val sixth: ArrayList<String>,
                             private val seventh: ArrayList<String>): View.OnClickListener {
    override fun onClick(view: View?) {
        // Passes the lists and the clicked view straight to the fragment, in the same order they
        // were given.
        fragment.handleOutletClick(first, second, third, fourth, fifth, sixth, seventh, view)
    }
}
