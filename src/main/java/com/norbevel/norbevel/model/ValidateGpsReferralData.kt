/*
 * Immutable record of one GPS referral entry, where id and is_active are Int and every other
 * field, including hd_gps_price, is a String.
 */
package com.norbevel.norbevel.model

data class ValidateGpsReferralData(val created_at:String,val device_type:String,val device_type_id:String,val hd_gps_price:String,
                                   val id:Int,val is_active:Int,val referral_code:String,val referral_id:String,val updated_at:String)
