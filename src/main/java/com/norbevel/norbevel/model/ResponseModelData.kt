/*
 * Holds an integer id and a phone number string, nested as ResponseModelOtp's data.
 */
package com.norbevel.norbevel.model

data class ResponseModelData(val id: Int,val phone_no: String)
