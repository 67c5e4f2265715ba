/*
 * Result of checking a vpa: holder name, status text and a Boolean valid flag.
 */
package com.norbevel.norbevel.model

data class UpiValidationModel(val name : String, val status : String,
                              val valid: Boolean, val vpa: String)
