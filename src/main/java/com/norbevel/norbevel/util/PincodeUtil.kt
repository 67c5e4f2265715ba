/*
 * Fixed lookup tables that turn an Indian state name into a region id and a state id. regionData
 * names the five region ids. stateRegionMap keys upper-case state names, with words separated by
 * spaces, to both ids. withoutSpace handles names written with no spaces, some of which contain
 * AND, and gives back the matching stateRegionMap key together with the same ids. Lookups compare
 * keys exactly and case-sensitively, so callers must upper-case input first, and a name that isn't
 * a key returns null from get.
 */
package com.norbevel.norbevel.util

object PincodeUtil {

    /**
     * regionId is a key of regionData, and stateId identifies the state among the entries of
     * stateRegionMap.
     */
    data class StateRegionModel(val regionId: Int, val stateId: Int)

    /**
     * name is the spaced key that the same state has in stateRegionMap, so a caller can move on to
     * that map.
     */
    data class WithoutSpaceData(val name: String, val regionId: Int, val stateId: Int)

    /**
     * Keys 1 to 5 are the regionId values used in both state maps.
     */
    val regionData = mapOf<Int, String>(
        1 to "East India",
        2 to "North India",
        3 to "Northeast India",
        4 to "South India",
        5 to "West India"
    )

    /**
     * Example: WEST BENGAL gives region 1, which regionData names East India, and state 24.
     * UTTARANCHAL and UTTARAKHAND both give state 8, so one state id can belong to more than one
     * key. A spaced name from withoutSpace, such as ANDAMAN NICOBAR for ANDAMANANDNICOBARISLANDS,
     * has the same ids here, 1 and 26.
     */
    val stateRegionMap = mapOf<String, StateRegionModel>(
        "WEST BENGAL" to StateRegionModel(1, 24),
        "ANDAMAN NICOBAR" to StateRegionModel(1, 26),
        "ORISSA" to StateRegionModel(1, 27),
        "BIHAR" to StateRegionModel(1, 35),
        "JHARKHAND" to StateRegionModel(1, 36),
        "DELHI" to StateRegionModel(2, 1),
        "HARYANA" to StateRegionModel(2, 2),
        "PUNJAB" to StateRegionModel(2, 3),
        "CHANDIGARH" to StateRegionModel(2, 4),
        "HIMACHAL PRADESH" to StateRegionModel(2, 5),
        "JAMMU KASHMIR" to StateRegionModel(2, 6),
        "UTTAR PRADESH" to StateRegionModel(2, 7),
        "UTTARANCHAL" to StateRegionModel(2, 8),
        "UTTARAKHAND" to StateRegionModel(2, 8),
        "RAJASTHAN" to StateRegionModel(2, 9),
        "SIKKIM" to StateRegionModel(3, 25),
        "ASSAM" to StateRegionModel(3, 28),
        "ARUNACHAL PRADESH" to StateRegionModel(3, 29),
        "MEGHALAYA" to StateRegionModel(3, 30),
        "MANIPUR" to StateRegionModel(3, 31),
        "MIZORAM" to StateRegionModel(3, 32),
        "NAGALAND" to StateRegionModel(3, 33),
        "TRIPURA" to StateRegionModel(3, 34),
        "TAMILNADU" to StateRegionModel(4, 20),
        "TELANGANA" to StateRegionModel(4, 17),
        "ANDHRA PRADESH" to StateRegionModel(4, 18),
        "KARNATAKA" to StateRegionModel(4, 19),
        "KERALA" to StateRegionModel(4, 22),
        "PONDICHERRY" to StateRegionModel(4, 21),
        "LAKSHADWEEP" to StateRegionModel(4, 23),
        "GUJARAT" to StateRegionModel(5, 10),
        "DAMAN DIU" to StateRegionModel(5, 11),
        "DADAR NAGAR HAVELI" to StateRegionModel(5, 12),
        "MAHARASHTRA" to StateRegionModel(5, 13),
        "GOA" to StateRegionModel(5, 14),
        "MADHYA PRADESH" to StateRegionModel(5, 15),
        "CHHATTISGARH" to StateRegionModel(5, 16)
    )

    // State names written without spaces, mapped to their canonical name with region and state ids
    val withoutSpace = mapOf<String, WithoutSpaceData>(
        "WESTBENGAL" to WithoutSpaceData("WEST BENGAL", 1, 24),
        "ANDAMANANDNICOBARISLANDS" to WithoutSpaceData("ANDAMAN NICOBAR", 1, 26),
        "HIMACHALPRADESH" to WithoutSpaceData("HIMACHAL PRADESH", 2, 5),
        "JAMMUANDKASHMIR" to WithoutSpaceData("JAMMU KASHMIR", 2, 6),
        "UTTARPRADESH" to WithoutSpaceData("UTTAR PRADESH", 2, 7),
        "ARUNACHALPRADESH" to WithoutSpaceData("ARUNACHAL PRADESH", 3, 29),
        "ANDHRAPRADESH" to WithoutSpaceData("ANDHRA PRADESH", 4, 18),
        "DAMANANDDIU" to WithoutSpaceData("DAMAN DIU", 5, 11),
        "DADRAANDNAGARHAVELI" to WithoutSpaceData("DADAR NAGAR HAVELI", 5, 12),
        "MADHYAPRADESH" to WithoutSpaceData("MADHYA PRADESH", 5, 15)
    )


}
