package com.norbevel.norbevel.model

/**
 * Field names keep capitalised forms, unlike the snake_case names in other models.
 */
data class RegionDetail(
    val RegionID: Int,
    val RegionName: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_regionID") val regionID get() = RegionID
    @get:JvmName("alias_regionName") val regionName get() = RegionName
}
