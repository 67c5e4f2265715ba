// Stand-in for florent37 camerafragment's CameraFragment (com.github.florent37:camerafragment, not
// served). The camera is a device this build does not drive: the viewfinder is a plain view, a
// photo is a plain image (one solid colour) written as a JPEG file and then shown in the
// viewfinder, and a video "recording" of the configured length is a plain file; each capture's
// path goes back to the listener, as the camera's would.
package com.github.florent37.camerafragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener
import java.io.File

class CameraFragment : Fragment(), CameraFragmentApi {
    private var configuration: Configuration? = null
    private var frontCamera = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply { setBackgroundColor(Color.DKGRAY) }

    /**
     * The file is written and reported at once. A video here is a short text naming the camera and
     * configured duration, and nothing is recorded or waited for, where the library starts a
     * recording that a later call or the duration ends.
     */
    override fun takePhotoOrCaptureVideo(resultListener: CameraFragmentResultListener, directoryPath: String, fileName: String) {
        val video = (configuration?.mediaAction ?: Configuration.MEDIA_ACTION_VIDEO) == Configuration.MEDIA_ACTION_VIDEO
        val dir = File(directoryPath).apply { mkdirs() }
        val file = File(dir, fileName + System.currentTimeMillis() + if (video) ".mp4" else ".jpg")
        if (video) {
            file.writeBytes(("video camera=" + (if (frontCamera) "front" else "back") + " duration=" + configuration?.videoDuration).toByteArray())
        } else {
            val photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888)
            photo.eraseColor(Color.rgb(0x50, 0x80, 0xa0))
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        Handler(Looper.getMainLooper()).post {
            if (video) resultListener.onVideoRecorded(file.absolutePath) else {
                (view as? ImageView)?.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
                resultListener.onPhotoTaken(file.readBytes(), file.absolutePath)
            }
        }
    }

    /**
     * Only flips the flag that the video file's text reports; the viewfinder and photos stay the
     * same.
     */
    override fun switchCameraTypeFrontBack() {
        frontCamera = !frontCamera
    }

    companion object {
        @JvmStatic
        fun newInstance(configuration: Configuration): CameraFragment =
            CameraFragment().apply { this.configuration = configuration }
    }
}
