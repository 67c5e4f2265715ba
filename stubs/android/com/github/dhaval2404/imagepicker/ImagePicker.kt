// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker builder), which Maven Central does not
// serve. Only the members the app calls. The camera/gallery is a device: ImagePickerActivity stands in
// for it and hands back an image file it draws itself.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

/** Where the image comes from. */
enum class ImageProvider { GALLERY, CAMERA, BOTH }

class ImagePicker {
    companion object {
        const val RESULT_ERROR = 64
        internal const val EXTRA_ERROR = "extra.error"
        internal const val EXTRA_PROVIDER = "extra.image_provider"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"

        fun with(activity: Activity): Builder = Builder(activity)

        /** The error message an ImagePickerActivity result carries. */
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        private var provider = ImageProvider.BOTH
        private var maxWidth = 0
        private var maxHeight = 0
        private var interceptor: ((ImageProvider) -> Unit)? = null

        fun cameraOnly(): Builder { provider = ImageProvider.CAMERA; return this }
        fun galleryOnly(): Builder { provider = ImageProvider.GALLERY; return this }
        fun maxResultSize(width: Int, height: Int): Builder { maxWidth = width; maxHeight = height; return this }
        fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit): Builder {
            this.interceptor = interceptor; return this
        }

        /** Hands the intent that opens the picker to onResult. */
        fun createIntent(onResult: (Intent) -> Unit) {
            // No chooser is shown here: with BOTH set, the interceptor and the intent get BOTH at
            // once, where the library first asks the user for camera or gallery.
            interceptor?.invoke(provider)
            onResult(Intent(activity, ImagePickerActivity::class.java)
                .putExtra(EXTRA_PROVIDER, provider.name)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight))
        }
    }
}
