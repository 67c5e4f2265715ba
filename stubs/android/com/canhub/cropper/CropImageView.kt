// Stand-in for the old CanHub cropper API (com.canhub.cropper, options{} form, not served): the crop
// result and the guideline setting the KYC SDK uses.
package com.canhub.cropper

import android.content.Context
import android.net.Uri

/**
 * Unlike the library's, this CropImageView is no View, just nested types.
 */
class CropImageView {
    enum class Guidelines { OFF, ON_TOUCH, ON }

    open class CropResult(
        val uriContent: Uri?,
        val error: Exception?,
    ) {
        val isSuccessful: Boolean get() = error == null && uriContent != null

        /** The cropped file's path (the result is always a file: URI here). */
        fun getUriFilePath(context: Context, uniqueName: Boolean = false): String? = uriContent?.path
    }
}
