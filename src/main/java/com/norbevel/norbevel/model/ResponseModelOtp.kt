/*
 * Adds a ResponseModelData payload with id and phone number to the success-and-message reply
 * shape.
 */
package com.norbevel.norbevel.model

data class ResponseModelOtp(val success:String,
                         val message:String,
                         val data: ResponseModelData)
