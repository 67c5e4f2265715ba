package com.norbevel.norbevel.model

/**
 * The HD record fastagUpdateHd stores for an issued tag; its id is the record the fitment challan
 * is generated for.
 */
data class FastagNewUserRegisterHdModel(
    val id: Int
)
