package com.norbevel.norbevel.model

/**
 * The registration record created by the first upload step; its id is sent with the later steps.
 */
data class FastagRegisterDataModel(
    val id: String
)
