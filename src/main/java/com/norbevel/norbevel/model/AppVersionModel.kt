/*
 * Holds one app version record; active and mandatory_update are Ints, version_code a String.
 */
package com.norbevel.norbevel.model

data class AppVersionModel(
    val active: Int,
    val created_at: String,
    val description: String,
    val mandatory_update: Int,
    val id: Int,
    val updated_at : String,
    val version_code: String,
    val versionName: String
)
