/*
 * Pairs an integer TypeID with its text TypeValue to describe one occupation option.
 */
package com.norbevel.norbevel.model

data class Occupation(
    val TypeID : Int,
    val TypeValue : String
)
