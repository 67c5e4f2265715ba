/*
 * Groups one FeatureDetails with its list of FeatureProduct entries.
 */
package com.norbevel.norbevel.model

data class FeatureDetailsData(
    val feature_details: FeatureDetails,
    val feature_products: List<FeatureProduct>
)
