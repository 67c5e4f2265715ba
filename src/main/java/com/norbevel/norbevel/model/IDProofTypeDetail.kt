package com.norbevel.norbevel.model

/**
 * Pairs an integer TypeID with a string TypeValue; both are required.
 */
data class IDProofTypeDetail(
    val TypeID: Int,
    val TypeValue: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_typeID") val typeID get() = TypeID
    @get:JvmName("alias_typeValue") val typeValue get() = TypeValue
}
