/*
 * Wraps a list of GstModel entries, carried in the field named message.
 */
package com.norbevel.norbevel.model

data class Gstresponse(
    val message: List<GstModel>
)
