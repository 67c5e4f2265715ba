package com.norbevel.norbevel.model

// ── Tag Replacement ───────────────────────────────────────────────────────────
data class IndusTagReplacementBody(
    val hd: HdXX,
    val oldSerialNumber: String, val oldTagId: String,
    val otp: String, val reason: String,
    val replacementSerialNumber: String,
    val tagAccountNumber: String, val tagCost: Int
)
