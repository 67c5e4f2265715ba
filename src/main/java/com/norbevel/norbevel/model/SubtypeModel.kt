/*
 * Data class pairing an Int id with a name; equality compares both.
 */
package com.norbevel.norbevel.model

data class SubtypeModel(val id: Int, val name: String)
