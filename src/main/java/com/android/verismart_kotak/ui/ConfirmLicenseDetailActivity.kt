/*
 * Shows a screen whose proceed button opens a non-cancelable dialog, on either a tap or a long
 * press. The dialog is titled with the name_does_not_match_pan string and has a single "Click
 * Min-KYC" button. showDialog builds it from GenericAlertDialogBinding and hides each title,
 * description or button whose argument is null. The positive button calls onNoOpClick, which does
 * nothing, so its only effect is to close the dialog.
 */
package com.android.verismart_kotak.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.ConfirmLicenseDetailBinding
import com.syrazo.GenericAlertDialogBinding

class ConfirmLicenseDetailActivity : AppCompatActivity() {
    lateinit var binding: ConfirmLicenseDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfirmLicenseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnProceed.setOnClickListener {
            showDialog(
                getString(R.string.name_does_not_match_pan),
                null,
                "Click Min-KYC",
                null,
                false
            )
        }

        // Returning true consumes the long press, so no click follows it.
        binding.btnProceed.setOnLongClickListener {
            showDialog(
                getString(R.string.name_does_not_match_pan),
                null,
                "Click Min-KYC",
                null,
                false
            )
            true
        }

    }

    /**
     * Each null argument hides its view with GONE, so the calls from onCreate show a title and the
     * positive button only, with no description or negative button.
     */
    private fun showDialog(
        title: String?,
        description: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        cancelable: Boolean
    ) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root)

        // The dialog is created before the listeners are set so both button handlers can capture
        // it and dismiss it.
        val dialog = builder.create()

        if (title == null) {
            dialogBinding.tvTitle.visibility = View.GONE
        } else {
            dialogBinding.tvTitle.text = title
            dialogBinding.tvTitle.visibility = View.VISIBLE
        }

        if (description == null) {
            dialogBinding.tvDescription.visibility = View.GONE
        } else {
            dialogBinding.tvDescription.text = description
            dialogBinding.tvDescription.visibility = View.VISIBLE
        }

        if (positiveButtonText == null) {
            dialogBinding.btnPositive.visibility = View.GONE
        } else {
            dialogBinding.btnPositive.text = positiveButtonText
            dialogBinding.btnPositive.visibility = View.VISIBLE
            // The positive button runs onNoOpClick and then dismisses the dialog.
            dialogBinding.btnPositive.setOnClickListener {
                onNoOpClick(it)
                dialog.dismiss()
            }
        }

        if (negativeButtonText == null) {
            dialogBinding.btnNegative.visibility = View.GONE
        } else {
            dialogBinding.btnNegative.text = negativeButtonText
            dialogBinding.btnNegative.visibility = View.VISIBLE
            // The negative button dismisses the dialog.
            dialogBinding.btnNegative.setOnClickListener { dialog.dismiss() }
        }

        // Clearing the window background leaves only the inflated layout drawn; the window exists
        // once create has run.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelable false the back key cannot close it, and outside touches never do, so for
        // the calls from onCreate the positive button is the only way out.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Ignores the clicked view and returns Unit; it takes the view only to match the listener
     * call.
     */
    fun onNoOpClick(view: View) = Unit
}
