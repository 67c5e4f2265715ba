/*
 * Mutable Parcelable holder for optional pan, adhaar and gst strings.
 */
package com.selviLix.android.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalInfo(
    var pan: String?,
    var adhaar: String?,
    var gst: String?

) : Parcelable
