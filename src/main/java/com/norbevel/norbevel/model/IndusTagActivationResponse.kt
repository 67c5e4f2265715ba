package com.norbevel.norbevel.model

// ── Tag Activation ────────────────────────────────────────────────────────────
data class IndusTagActivationResponse(val data: IndusTagActivationData)
