/*
 * Immutable value holder for a referral code, partner name, integer fastag_price and string-typed
 * amounts.
 */
package com.norbevel.norbevel.model

data class ValidateFastagReferralModel(val referral_code:String, val partner_name:String, val fastag_price:Int, val idfc_product_id:String, val idfc_initial_amount:String, val total_amount:String)
