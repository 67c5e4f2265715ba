/*
 * Holds one tag record as eighteen read-only String fields, and exposes nine of them again under
 * lowerCamelCase names.
 */
package com.norbevel.norbevel.model

data class TagInfo(
    val ChassisNumber: String,
    val ClosingRequestRemark: String,
    val IssuanceDate: String,
    val JoiningFee: String,
    val MinAmount: String,
    val NPCIClassID: String,
    val RegisteredType: String,
    val RemarksForUnRegisteredVRN: String,
    val SecurityDeposit: String,
    val SerialNo: String,
    val Status: String,
    val StatusCode: String,
    val TagAccountNo: String,
    val TagID: String,
    val VRN: String,
    val VehicleClassDescription: String,
    val VehicleClassID: String,
    val VehicleType: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_chassisNumber") val chassisNumber get() = ChassisNumber
    @get:JvmName("alias_minAmount") val minAmount get() = MinAmount
    @get:JvmName("alias_serialNo") val serialNo get() = SerialNo
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
    @get:JvmName("alias_tagAccountNo") val tagAccountNo get() = TagAccountNo
    @get:JvmName("alias_tagID") val tagID get() = TagID
    @get:JvmName("alias_vrn") val vrn get() = VRN
    @get:JvmName("alias_vehicleType") val vehicleType get() = VehicleType
}
