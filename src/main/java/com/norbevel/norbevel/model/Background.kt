/*
 * A Parcelable subHeading with its subDescription list; @Parcelize generates the parcel code.
 */
package com.norbevel.norbevel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Background(
    val subDescription: List<String>,
    val subHeading: String
) : Parcelable
