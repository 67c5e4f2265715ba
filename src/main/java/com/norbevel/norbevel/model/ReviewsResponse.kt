/*
 * Wraps a list of ReviewModel entries together with message and success strings.
 */
package com.norbevel.norbevel.model

data class ReviewsResponse(val data: List<ReviewModel>,
                           val message: String,
                           val success: String)
