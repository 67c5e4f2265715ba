/*
 * Pairs a success string with a list of QfoOutletModel outlets.
 */
package com.norbevel.norbevel.model

data class QfoMenuResponse(
    val success:String,
    val data : List<QfoOutletModel>

)
