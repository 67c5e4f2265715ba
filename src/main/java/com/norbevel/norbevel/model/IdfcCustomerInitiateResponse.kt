/*
 * Groups a customer-initiate reply's correlation id, data, message, payload and success text.
 */
package com.norbevel.norbevel.model

data class IdfcCustomerInitiateResponse(
    val correlation_id: String,
    val data: IdfcCustomerInitiateData,
    val message: String,
    val payload: PayloadXX,
    val success: String
)
