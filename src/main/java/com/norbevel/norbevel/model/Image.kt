/*
 * Wraps one imageUrl string, so equal URLs give equal Image values.
 */
package com.norbevel.norbevel.model

data class Image(val imageUrl: String)
