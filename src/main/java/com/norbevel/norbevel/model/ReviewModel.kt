/*
 * One review of an establishment on a single rating factor, with review text, rating, and the
 * reviewer's id and name.
 */
package com.norbevel.norbevel.model

/**
 * Only id is an Int; the other ids and rating are strings, so numeric use needs parsing.
 */
data class ReviewModel(val establishment_id: String,
                       val id: Int,
                       val rating_factor_id: String,
                       val rating_factor_name: String,
                       val review: String,
                       val user_id: String,
                       val user_name: String,
                       val rating: String
                       )
