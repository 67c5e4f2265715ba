package com.norbevel.payment.fragments

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbevel.payment.databinding.FragmentUpiListBinding
import com.norbevel.payment.databinding.UpiListItemBinding
import com.norbevel.payment.extensions.beVisibleIf
import timber.log.Timber

class UpiListFragment : DialogFragment() {
	private var _binding: FragmentUpiListBinding? = null
	private val binding get() = _binding!!

	private fun getInstalledUPIApps(): ArrayList<String> {
		val arrayList = arrayListOf<String>()
		val url = String.format("%s://%s", "upi", "pay")
		val i = Intent()
		i.data = Uri.parse(url)
		val packageManager = requireActivity().packageManager
		val list = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)
		for (resolveInfo in list) {
			arrayList.add(resolveInfo.activityInfo.packageName)
		}
		return arrayList
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = activity?.let {
			_binding = FragmentUpiListBinding.inflate(it.layoutInflater)

			//Find Installed UPI apps.
			var noApps = true
			val upiApps = getInstalledUPIApps().apply {
				// Orders by position in allUpiApps. Unknown packages get index -1 and sort first,
				// but they are dropped below.
				sortBy { appPackage -> allUpiApps.keys.indexOf(appPackage) }
			}
			Timber.d("$upiApps")

			//Add/Inflate UPI Apps.
			upiApps.forEach { packageName ->
				val (packageIcon, packageTitle) = allUpiApps[packageName]?.also { noApps = false } ?: return@forEach
				UpiListItemBinding.inflate(it.layoutInflater, binding.listContainer, false)
					.apply {
						logo.setImageResource(packageIcon)
						title.text = packageTitle
						parent.setOnClickListener {
							// Returns the chosen package name to the previous screen under
							// "upi-listing-dialog" before closing the dialog.
							findNavController().previousBackStackEntry?.savedStateHandle?.set("upi-listing-dialog", packageName)
							findNavController().popBackStack()
						}
					}
					.also { binding.listContainer.addView(it.root) }
			}

			//If There is no UPI App visible.
			binding.apply {
				// The message and the list are never visible together.
				noAppMsg.beVisibleIf(noApps)
				upiListParent.beVisibleIf(noApps.not())
			}

			val builder = MaterialAlertDialogBuilder(it)
			builder.setView(binding.root)
			builder.create()
		}
		// Without an attached activity there is no inflater or context, so the dialog cannot be
		// built.
		return dialog ?: throw IllegalStateException("Activity cannot be null")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, reading binding throws until onCreateDialog inflates it again.
		_binding = null
	}

}
