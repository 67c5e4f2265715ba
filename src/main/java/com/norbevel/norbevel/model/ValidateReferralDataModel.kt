/*
 * Combines one ReferralDetailsModel with a list of VehicleClassModel entries held in
 * vehicle_classes_linked.
 */
package com.norbevel.norbevel.model

data class ValidateReferralDataModel(val referral_details: ReferralDetailsModel,
                                     val vehicle_classes_linked: List<VehicleClassModel>)
