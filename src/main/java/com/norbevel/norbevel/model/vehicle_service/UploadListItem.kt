/*
 * Mutable holder for one upload list entry, with one group of fields for an upload in progress and
 * another for an existing upload.
 */
package com.norbevel.norbevel.model.vehicle_service

import android.net.Uri
import java.io.File

class UploadListItem {
    // in progress upload
    var uploadUrl: String = ""
    var fileKey: String = ""
    var contentType: String = "JPG"
    var imageFile: File? = null
    var imageUri: Uri? = null

    // existing
    var uploadId: String? = null
    var imageUrl: String? = null
}
