/*
 * Wraps the response's reason field as a list of RouteAndOfferModel entries.
 */
package com.norbevel.norbevel.model

data class OfferResponseModel(
    val reason: List<RouteAndOfferModel>
)
