/*
 * Value type pairing a state's id and name with its photos.
 */
package com.norbevel.norbevel.model

data class StateModel(val id: String, val name: String, val photos: List<PhotoModel>)
