/*
 * Wraps the list of MetaDataModel entries held in the establishments field.
 */
package com.norbevel.norbevel.model

data class MetaDataListResponse(
    val establishments: ArrayList<MetaDataModel>
)
