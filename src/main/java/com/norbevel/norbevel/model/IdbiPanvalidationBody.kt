/*
 * Carries a single non-null panNumber string; equal strings give equal instances.
 */
package com.norbevel.norbevel.model

data class IdbiPanvalidationBody(
    val panNumber:String
)
