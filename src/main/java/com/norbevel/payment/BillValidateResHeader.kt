/*
 * Wraps BillValidateResData under the single JSON key "validation" for Gson parsing.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillValidateResHeader (
    @SerializedName("validation") val validation: BillValidateResData
)
