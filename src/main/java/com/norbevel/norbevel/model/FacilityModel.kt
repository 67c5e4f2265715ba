/*
 * Holds a facility id and name, plus a mutable checked flag that starts false unless given.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

data class FacilityModel(
    val id: Int,
    val name: String,
    var checked: Boolean = false
) : Serializable
