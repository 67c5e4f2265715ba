package com.norbevel.norbevel.model

// ── Request OTP ───────────────────────────────────────────────────────────────
data class IndusRequestOtpResponse(val data: IndusRequestOtpData)
