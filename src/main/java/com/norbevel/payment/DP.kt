package com.norbevel.payment

/**
 * A length in density-independent pixels.
 */
data class DP(val dp: Float)
