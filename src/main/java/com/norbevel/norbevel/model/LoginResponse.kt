/*
 * Holds a login response's success string, message and integer error code.
 */
package com.norbevel.norbevel.model

data class LoginResponse(val success: String, val message: String, val error_code: Int)
