/*
 * One rating factor with an integer id, a name, and a type_id kept as a string.
 */
package com.norbevel.norbevel.model

data class ReviewCategory(val factor_name: String,
                          val id: Int,
                          val type_id: String)
