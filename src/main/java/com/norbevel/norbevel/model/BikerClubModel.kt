/*
 * Holds a club's text fields and photo list; every scalar, even id, is a String.
 */
package com.norbevel.norbevel.model

data class BikerClubModel (
    val id:String,
    val name:String,
    val description:String,
    val city:String,
    val chapters:String,
    val orderid:String,
    val url:String,
    val photos:List<PhotoModel>

        )
