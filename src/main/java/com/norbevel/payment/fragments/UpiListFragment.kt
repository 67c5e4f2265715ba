package com.norbevel.payment.fragments

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentUpiListBinding
import com.norbevel.payment.databinding.UpiListItemBinding
import com.norbevel.payment.extensions.beVisibleIf
import timber.log.Timber

class UpiListFragment : DialogFragment() {
	private var _binding: FragmentUpiListBinding? = null
	/**
	 * Throws NullPointerException if read before onCreateDialog inflates the layout or after
	 * onDestroyView clears it.
	 */
	private val binding get() = _binding!!

	/**
	 * Returns one package name per resolved activity, in the order the package manager reports
	 * them.
	 */
	private fun getInstalledUPIApps(): ArrayList<String> {
		val arrayList = arrayListOf<String>()
		val url = String.format("%s://%s", "upi", "pay")
		val i = Intent()
		i.data = Uri.parse(url)
		val packageManager = requireActivity().packageManager
		// MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what an
		// implicit launch would reach.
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
				// Sort key is the package's index in allUpiApps keys, so PhonePe (1) comes before
				// BHIM (3), and listed extras follow the five featured apps; unknown packages get
				// -1 and sort first but are skipped below.
				sortBy { appPackage -> allUpiApps.keys.indexOf(appPackage) }
			}
			Timber.d("$upiApps")

			//Add/Inflate UPI Apps.
			upiApps.forEach { packageName ->
				val (packageIcon, packageTitle) = allUpiApps[packageName]?.also { noApps = false } ?: return@forEach
				// Inflated without attaching so the row can be configured first, then added to
				// listContainer in also.
				UpiListItemBinding.inflate(it.layoutInflater, binding.listContainer, false)
					.apply {
						logo.setImageResource(packageIcon)
						title.text = packageTitle
						parent.setOnClickListener {
							// Safe calls mean that with no previous entry nothing is stored, but
							// the dialog is still popped.
							findNavController().previousBackStackEntry?.savedStateHandle?.set("upi-listing-dialog", packageName)
							findNavController().popBackStack()
						}
					}
					.also { binding.listContainer.addView(it.root) }
			}

			//If There is no UPI App visible.
			binding.apply {
				// noApps is still true only if no installed package matched allUpiApps; it chooses
				// between the message and the list.
				noAppMsg.beVisibleIf(noApps)
				upiListParent.beVisibleIf(noApps.not())
			}

			val builder = MaterialAlertDialogBuilder(it)
			builder.setView(binding.root)
			builder.create()
		}
		// Creating the dialog needs a host activity for the inflater and builder.
		return dialog ?: throw IllegalStateException("Activity cannot be null")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view references so the destroyed layout is not held by the fragment.
		_binding = null
	}

}

/**
 * Extra UPI packages without dedicated artwork; each is merged into allUpiApps with the generic
 * UPI logo.
 */
private val otherUpiApps = listOf(
    "com.paytmmall" to "Paytm Mall",
    "com.csam.icici.bank.imobile" to "ICICI Imobile",
    "com.sbi.upi" to "SBI",
    "com.myairtelapp" to "MyAirtel App",
    "com.icicibank.pockets" to "ICICI Pockets",
    "com.snapwork.hdfc" to "HDFC Snapwork",
    "com.enstage.wibmo.hdfc" to "HDFC Wibmo",
    "com.mobikwik_new" to "Mobikwik",
    "com.upi.axispay" to "Axis Pay",
    "com.axis.mobile" to "Axis Mobile",
    "com.freecharge.android" to "Freecharge",
    "com.samsung.android.spaymini" to "Samsung SPayMini",
    "com.samsung.android.spay" to "Samsung SPay",
    "com.dreamplug.androidapp" to "Cred",
    "com.bankofbaroda.upi" to "Bank of Baroda",
    "com.whatsapp.w4b" to "WhatsApp Business",
    "com.fss.pnbpsp" to "PNB",
    "com.fss.unbipsp" to "UNBI",
    "com.mycompany.kvb" to "KVB MyCompany",
    "com.fss.vijayapsp" to "Vijaya Bank",
    "com.dena.upi.gui" to "Dena",
    "com.fss.jnkpsp" to "Jammu and Kashmir",
    "com.olive.kotak.upi" to "Kotak",
    "com.bsb.hike" to "Hike",
    "com.fss.idfcpsp" to "IDFC PSP",
    "com.YesBank" to "Yes Bank",
    "com.abipbl.upi" to "ABIPBL",
    "com.microsoft.mobile.polymer" to "Polymer",
    "com.finopaytech.bpayfino" to "Fino",
    "com.mgs.obcbank" to "Oriental Bank of Commerce",
    "com.upi.federalbank.org.lotza" to "Federal Bank",
    "com.mgs.induspsp" to "Indus Bank",
    "ai.wizely.android" to "Wizely",
    "com.olive.dcb.upi" to "DCB",
    "com.mgs.yesmerchantnative.prod" to "Yes Merchant",
    "com.dbs.in.digitalbank" to "DBS",
    "com.rblbank.mobank" to "RBL MoBank",
    "in.chillr" to "Chillr",
    "com.citrus.citruspay" to "CitrusPay",
    "com.SIBMobile" to "South Indian Bank",
    "com.mipay.wallet.in" to "MI Pay",
    "com.whatsapp" to "WhatsApp",
    "com.truecaller" to "Truecaller",
    "com.olacabs.customer" to "Ola",
    "com.gbwhatsapp" to "GB WhatsApp",
    "com.msf.angelmobile" to "Angel Mobile",
    "com.fundsindia" to "Funds India",
    "com.muthootfinance.imuthoot" to "iMuthoot",
    "com.angelbroking.angelwealth" to "Angel Wealth",
    "org.altruist.BajajExperia" to "Bajaj Finserv - Instant Loans,Credit Card,EMI Card",
    "in.bajajfinservmarkets.app" to "Bajaj Finserv MARKETS"
)

/**
 * Maps package name to (drawable, display title). mutableMapOf keeps insertion order and toMap
 * preserves it, and that order drives the sorting in onCreateDialog.
 */
internal val allUpiApps = mutableMapOf(
    "com.google.android.apps.nbu.paisa.user" to (R.drawable.ic_upi_google_pay to "Google Pay"),
    "com.phonepe.app" to (R.drawable.ui_phonepe_icon to "PhonePe"),
    "net.one97.paytm" to (R.drawable.ic_bbps_upi_paytm to "PayTM"),
    "in.org.npci.upiapp" to (R.drawable.upi_logo to "BHIM"),
    "in.amazon.mShop.android.shopping" to (R.drawable.ic_bbps_upi_amazon to "Amazon Pay"),
).apply {
    // A key repeated here would replace the earlier value but keep its original position.
    otherUpiApps.forEach {
        put(it.first, R.drawable.upi_logo to it.second)
    }
}.toMap()
