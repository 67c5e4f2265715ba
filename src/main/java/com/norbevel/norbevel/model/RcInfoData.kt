/*
 * Groups a list of GroupData entries under a single groupName string label.
 */
package com.norbevel.norbevel.model

data class RcInfoData(
    val `data`: List<GroupData>,
    val groupName: String
)
