/*
 * Groups a theme's photos and verified routes under one id, and can be passed as Serializable.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

data class ThemeRouteModel(val id:String,val theme:String,val photos: List<PhotoModel>,val verifiedroutes: ArrayList<RouteModel>): Serializable {
}
