/*
 * Immutable holder for a PAN verification result with name parts, card and seeding status, and
 * result strings. Four fields are typed Any and need a type check before use.
 */
package com.norbevel.norbevel.model

data class PanVerificationResponse(
    val aadharSeedingStatus: String,
    val code: Any,
    val firstName: String,
    val hash: String,
    val lastName: String,
    val lastUpdateDate: Any,
    val message: Any,
    val middleName: String,
    val nameOnCard: String,
    val panNo: String,
    val panStatus: String,
    val panTitle: String,
    val resCode: String,
    val resMsg: String,
    val type: Any
)
