/*
 * Holds a subheading and its description lines; @Parcelize generates the Parcel code, so instances
 * can go into Bundles or Intents.
 */
package com.norbevel.norbevel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(
    val subDescription: List<String>,
    val subHeading: String,
) : Parcelable
