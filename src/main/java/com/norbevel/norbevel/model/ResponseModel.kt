/*
 * Simplest reply shape: a success value and a message, both plain strings.
 */
package com.norbevel.norbevel.model

data class ResponseModel(val success:String,val message:String)
