package com.selviLix.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A number with its unit, e.g. 16 A or 30 min. */
@Parcelize
data class UnitValue(
    @SerializedName("value") val value: Double?,
    @SerializedName("unit") val unit: String?
) : Parcelable
