package com.syrazo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.florent37.camerafragment.CameraFragmentApi
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener
import java.io.File

/**
 * The liveness camera. The camera is a device this build does not drive: this plain stand-in
 * "records" by writing a capture file (video for MEDIA_ACTION_VIDEO, else a photo) of the
 * configured length into the given folder and hands its path back, as the camera would.
 */
class CameraFragment : Fragment(), CameraFragmentApi {
    private var configuration: Configuration? = null
    private var frontCamera = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun takePhotoOrCaptureVideo(resultListener: CameraFragmentResultListener, directoryPath: String, fileName: String) {
        val video = (configuration?.mediaAction ?: Configuration.MEDIA_ACTION_VIDEO) == Configuration.MEDIA_ACTION_VIDEO
        val dir = File(directoryPath).apply { mkdirs() }
        val file = File(dir, fileName + System.currentTimeMillis() + if (video) ".mp4" else ".jpg")
        val bytes = ("capture camera=" + (if (frontCamera) "front" else "back") + " duration=" + configuration?.videoDuration).toByteArray()
        file.writeBytes(bytes)
        Handler(Looper.getMainLooper()).post {
            if (video) resultListener.onVideoRecorded(file.absolutePath) else resultListener.onPhotoTaken(bytes, file.absolutePath)
        }
    }

    override fun switchCameraTypeFrontBack() {
        frontCamera = !frontCamera
    }

    companion object {
        fun newInstance(configuration: Configuration): CameraFragment =
            CameraFragment().apply { this.configuration = configuration }
    }
}
