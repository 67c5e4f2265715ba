/*
 * Holds one GST entry whose min, max and gst values are all kept as strings.
 */
package com.norbevel.norbevel.model

data class GstModel(
    val id: Int,
    val type: String,
    val min: String,
    val max: String,
    val gst: String
)
