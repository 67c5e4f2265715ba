/*
 * Wraps a possibly empty list of ValidateGpsReferralData entries with a message and a string
 * success field.
 */
package com.norbevel.norbevel.model

data class ValidateGpsReferralResponse(val data:List<ValidateGpsReferralData>,val message:String,val success:String)
