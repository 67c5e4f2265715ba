/*
 * Holds an item's name and description; toString uses a fixed label.
 */
package com.norbevel.norbevel.model

data class ItemDescriptor(
    val description: String,
    val name: String
) {
    override fun toString(): String =
        "DataXXXXXXXXXXXX(description=$description, name=$name)"
}
