/*
 * Describes one track with its name, duration, source, ad photo and images.
 */
package com.norbevel.norbevel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Play(

    val number: Int,

    val photoAd: String,

    val source: String,

    val trackDescription: String,

    val trackDuration: String,

    val trackImage: String,

    val trackImages: List<String>,

    val trackName: String

) : Parcelable
