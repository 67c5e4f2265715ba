/*
 * Immutable holder for one offer's text, validity window, reward cap and redemption steps.
 */
package com.norbevel.norbevel.model

/**
 * Validity dates stay unparsed strings, and no checks run on them.
 */
data class Offer(
    val banners: List<String>,
    val brief: String,
    val coupons_downloadable: Boolean,
    val currency: String,
    val description: String,
    val redemption_link: String,
    val redemption_steps: RedemptionSteps,
    val reward_max_savings_value: Int,
    val reward_tnc: String,
    val title: String,
    val tnc_field_type: String,
    val valid_from: String,
    val valid_till: String
)
