package com.norbevel.norbevel.model

/**
 * Equality and hashing cover both fields, so one TypeID with different TypeValue strings gives
 * unequal objects.
 */
data class AddressProofTypeDetail(
    val TypeID: Int,
    val TypeValue: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_typeID") val typeID get() = TypeID
    @get:JvmName("alias_typeValue") val typeValue get() = TypeValue
}
