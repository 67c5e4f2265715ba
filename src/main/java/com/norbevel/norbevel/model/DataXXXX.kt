/*
 * Pairs one ReferralDetails with a list of linked VehicleClassModel entries.
 */
package com.norbevel.norbevel.model

data class DataXXXX(
    val referral_details: ReferralDetails,
    val vehicle_classes_linked: List<VehicleClassModel>
)
