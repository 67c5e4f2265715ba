/*
 * Pairs a path with a thumb string; implementing java.io.Serializable lets instances pass through
 * Java serialization.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

data class PhotoModel(
    val path: String,
    val thumb: String
) : Serializable
