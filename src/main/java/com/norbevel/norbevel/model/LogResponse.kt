/*
 * Holds a response with string data, a message and a success string.
 */
package com.norbevel.norbevel.model

data class LogResponse(val data: String, val message: String, val success: String)
