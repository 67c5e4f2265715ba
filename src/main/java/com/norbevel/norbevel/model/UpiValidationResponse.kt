/*
 * Pairs one UpiValidationModel with a message and a success value held as text.
 */
package com.norbevel.norbevel.model

data class UpiValidationResponse(val data : UpiValidationModel, val message : String,
                                 val success : String)
