/*
 * Wraps a list of ReviewCategory entries together with message and success strings.
 */
package com.norbevel.norbevel.model

data class ReviewCategoriesResponse(val data: List<ReviewCategory>,
                           val message: String,
                           val success: String)
