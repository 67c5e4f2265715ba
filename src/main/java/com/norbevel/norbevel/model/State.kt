/*
 * Immutable value holding a state's background colour, location text, image, name and monuments.
 */
package com.norbevel.norbevel.model

data class State(
    val color_of_background: String,
    val location_text: String,
    val monument_list: List<Monument>,
    val state_image: String,
    val state_name: String
)
