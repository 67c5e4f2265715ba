/*
 * Carries steps as an ordered list of plain strings, with order preserved.
 */
package com.norbevel.norbevel.model

data class RedemptionSteps(
    val steps: List<String>
)
