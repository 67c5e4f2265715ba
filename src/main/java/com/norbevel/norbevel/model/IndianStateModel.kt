/*
 * Pairs a state name with a mutable ArrayList of district strings.
 */
package com.norbevel.norbevel.model

data class IndianStateModel(
    val state: String,
    val districts: ArrayList<String>
)
