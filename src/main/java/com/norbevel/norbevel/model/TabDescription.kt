/*
 * A heading with its list of contents, made Parcelable through @Parcelize.
 */
package com.norbevel.norbevel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabDescription(
    val contents: List<Content>,
    val heading: String
) : Parcelable
