/*
 * Holds one ID-proof lookup result: lists of reference entries per category, plus a status string
 * and a status code, with lowercase read-only aliases for some capitalized properties.
 */
package com.norbevel.norbevel.model

data class IndusIdProofData(
    val AddressProofTypeDetails: List<AddressProofTypeDetail>,
    val AddressProofTypeNonIndividual: List<AddressProofTypeNonIndividual>,
    val AnnualIncome: List<AnnualIncome>,
    val Constitution: List<Constitution>,
    val EntityNonIndividual: List<EntityNonIndividual>,
    val IDProofTypeDetails: List<IDProofTypeDetail>,
    val KYCProofTypeNonIndividual: List<KYCProofTypeNonIndividual>,
    val NatureofActivity: List<NatureofActivity>,
    val Occupation: List<Occupation>,
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_addressProofTypeDetails") val addressProofTypeDetails get() = AddressProofTypeDetails
    /**
     * Each alias sets its own JVM getter name because the default name would clash with the
     * capitalized property's getter and fail to compile.
     */
    @get:JvmName("alias_iDProofTypeDetails") val iDProofTypeDetails get() = IDProofTypeDetails
    /**
     * Both spellings return the same list.
     */
    @get:JvmName("alias_idProofTypeDetails") val idProofTypeDetails get() = IDProofTypeDetails
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
