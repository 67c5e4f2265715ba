/*
 * Wraps a ProgressDialog that back presses cannot cancel; show creates it already shown, and
 * dismiss closes it. The private constructor keeps callers from wrapping a dialog of their own.
 */
package com.syrazo

import android.app.ProgressDialog
import android.content.Context

/** The progress dialog shown while a request runs. */
class LoadingDialog private constructor(private val dialog: ProgressDialog) {
    companion object {
        fun show(context: Context, title: String?, message: String?): LoadingDialog {
            val dialog = ProgressDialog(context)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(false)
            dialog.show()
            return LoadingDialog(dialog)
        }

        /**
         * Takes null or an already closed dialog without effect, and logs any exception that
         * dismiss raises instead of throwing it.
         */
        fun dismiss(loadingDialog: LoadingDialog?) {
            try {
                if (loadingDialog != null && loadingDialog.dialog.isShowing) loadingDialog.dialog.dismiss()
            } catch (e: Exception) {
                AppUtils2.log("dismiss", e.toString())
            }
        }
    }
}
