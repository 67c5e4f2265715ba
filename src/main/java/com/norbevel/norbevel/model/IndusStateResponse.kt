package com.norbevel.norbevel.model

// ── Get State ─────────────────────────────────────────────────────────────────
data class IndusStateResponse(val data: IndusStateData)
