/*
 * Wraps a reply as success and message strings plus a non-null FastagNewUserRegisterHdModel
 * payload.
 */
package com.norbevel.norbevel.model

data class FastagNewUserRegisterHdResponse(
 val success:String,
 val message: String,
 val data : FastagNewUserRegisterHdModel
)
