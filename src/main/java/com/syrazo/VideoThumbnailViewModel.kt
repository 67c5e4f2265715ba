/*
 * Takes a saved video file, grabs one frame from about three seconds in, saves it as a JPEG and
 * posts the image file, the video file and the caller's request code through thumbnailData.
 * extractThumbnail starts the work on an IO coroutine, so results arrive through postValue, and
 * observers watch getThumbnailData. Any exception is only logged, so a failure posts no value.
 */
package com.syrazo

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrazo.AppUtils2
import com.syrazo.ImageFileSaver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoThumbnailViewModel : ViewModel() {
    var scope = CoroutineScope(Dispatchers.IO)
    @JvmField
    var thumbnailData = MutableLiveData<Triple<File,File, Int>>()

    fun getThumbnailData(): MutableLiveData<Triple<File,File, Int>> {
        return thumbnailData
    }

    fun extractThumbnail(filePath: String, requestCode: Int, authority:String, context: Context) {
        AppUtils2.log("thread-before", Thread.currentThread().name)
        scope.launch {
            try {
                AppUtils2.log("thread-after", Thread.currentThread().name)
                AppUtils2.log("filepath activity result",filePath)
                val file = File(filePath)
                // getUriForFile needs an authority that matches a FileProvider set up for the
                // file's directory; otherwise it throws IllegalArgumentException, which the catch
                // below only logs.
                val fileUri: Uri = FileProvider.getUriForFile(
                    context,
                    authority,
                    file
                )

                context.grantUriPermission(
                    context.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                context.grantUriPermission(
                    context.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                var mediaMetadataRetriever = MediaMetadataRetriever()
                // The retriever reads from a Uri parsed from the raw absolute path, not the
                // content Uri granted above.
                mediaMetadataRetriever.setDataSource(
                    context,
                    Uri.parse(file.absolutePath)
                )
                // getFrameAtTime takes microseconds, so 3000000 is 3 seconds; OPTION_CLOSEST_SYNC
                // picks the sync frame nearest that point, which can fall before or after it.
                val time = 3000000L
                val bitmap = mediaMetadataRetriever.getFrameAtTime(
                    time,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                var ImageFile: File? = null
                if (bitmap != null) {
                    // The image name is always image.jpg, so every extraction saves under the same
                    // name.
                    ImageFile = ImageFileSaver.saveBitmapToFile(context,"image.jpg",bitmap,false)
                }
                // Integer division truncates, so a 1500-byte video logs as 1 KB; the toString and
                // toInt round trip gives the same number as an Int.
                val KB: Int = (file.length() / 1024).toString().toInt()
                AppUtils2.log("VideoOriginalSize ","" + KB)
                // When no frame was decoded, ImageFile is still null and !! throws
                // NullPointerException. The catch swallows it, so nothing is posted.
                getThumbnailData().postValue(Triple(ImageFile!!,file, requestCode))
            } catch (e: Exception) {
                AppUtils2.log("exception-vewimodel",e.toString())
            }
        }
    }
}
