/*
 * Holds a mutable ArrayList of IndianStateModel entries under the name states.
 */
package com.norbevel.norbevel.model

data class IndianPlacesObject(val states:ArrayList<IndianStateModel>)
