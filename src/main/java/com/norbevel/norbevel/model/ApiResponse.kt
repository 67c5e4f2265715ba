package com.norbevel.norbevel.model

/**
 * A simple model class for parsing standard API responses.
 *
 * @param message A message from the server.
 * @param success A string indicating the success or failure of the API call.
 */
data class ApiResponse(
    val message: String,
    val success: String
)
