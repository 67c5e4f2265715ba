/*
 * Carries five strings; req_date_time is plain text with no format check.
 */
package com.norbevel.norbevel.model

data class IdfcinitiateCustomerBody(
            val mobile_no:String,
            val reg_type:String,
            val req_date_time:String,
            val vrn:String,
            val engine_no:String
)
