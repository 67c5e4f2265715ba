/*
 * Wraps one integer request id, carried as the data field of RequestIdResponse.
 */
package com.norbevel.norbevel.model

data class RequestIdModel(
val request_id:Int
)
